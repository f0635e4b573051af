/*
 * Keeps the fingers' positions from the previous event in fields, so each move changes the view's
 * translation, scale and rotation by the difference since that event.
 */
package com.ixnora.filter.bonso.collageviews;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves, scales and rotates the view it is set on. One finger drags it; two fingers scale it by
 * the change of their distance and rotate it by the change of their angle.
 */
public class MultiTouchListener implements View.OnTouchListener {

    private int lastPointerCount;
    private float lastX;
    private float lastY;
    private float lastDistance;
    private float lastAngle;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int pointerCount = event.getPointerCount();
        // The fingers in the parent's coordinates, which do not change as the view moves.
        float[] points = new float[4];
        for (int i = 0; i < Math.min(pointerCount, 2); i++) {
            points[2 * i] = event.getX(i);
            points[2 * i + 1] = event.getY(i);
        }
        view.getMatrix().mapPoints(points);
        // With one finger the second pair stays at the mapped origin, so distance and angle mean
        // nothing then, but they are only used when two or more fingers are down.
        float distance = (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
        float angle = (float) Math.toDegrees(Math.atan2(points[3] - points[1], points[2] - points[0]));
        // A move after a finger went up or down only takes the new positions as its start.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && pointerCount == lastPointerCount) {
            if (pointerCount == 1) {
                view.setTranslationX(view.getTranslationX() + points[0] - lastX);
                view.setTranslationY(view.getTranslationY() + points[1] - lastY);
            } else {
                // Three or more fingers also land here and only the first two count. For example,
                // fingers 40 apart moving to 80 apart double both scales, and a horizontal pair (0
                // degrees) turning vertical (90) adds 90 to the rotation, as the editor test
                // checks.
                view.setScaleX(view.getScaleX() * distance / lastDistance);
                view.setScaleY(view.getScaleY() * distance / lastDistance);
                view.setRotation(view.getRotation() + angle - lastAngle);
            }
        }
        // Stored after every event, including down, pointer down and up, so the next move measures
        // from the latest positions.
        lastPointerCount = pointerCount;
        lastX = points[0];
        lastY = points[1];
        lastDistance = distance;
        lastAngle = angle;
        return true;
    }
}
