/*
 * Drives the app under Robolectric. Every test starts with openEditor, which launches the start
 * screen, answers its photo request with a 200 by 200 PNG of one colour and builds the editor from
 * the intent that screen starts. Tests then click the editor's views, dispatch built touch events
 * and press dialog buttons, draining the main looper after steps that post work. They check
 * pixels, visibilities, the bitmap history, toasts and started intents. Colours are compared at
 * centres: colourOf reads the centre of an overlay drawable, and centre reads that of a shown or
 * saved bitmap.
 */
package com.ixnora.filter.bonso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class Men_Suit_ActivityTest {

    /**
     * Fills the whole test photo, so a pixel of this colour comes from the photo and not from an
     * overlay.
     */
    private static final int PHOTO_COLOUR = 0xFFFFEE88;

    @Test
    public void startOpensEditorOnPickedPhoto() throws Exception {
        Men_Suit_Activity editor = openEditor();
        // Both the editor's working bitmap and the drawable on screen must start from the picked
        // photo.
        assertEquals(PHOTO_COLOUR, editor.currentBitmap.getPixel(50, 50));
        Bitmap shown = ((BitmapDrawable) editor.selectedImageView.getDrawable()).getBitmap();
        assertEquals(PHOTO_COLOUR, shown.getPixel(50, 50));
    }

    @Test
    public void eachTabShowsExactlyItsPanel() throws Exception {
        Men_Suit_Activity editor = openEditor();
        int[] tabs = {R.id.image_1, R.id.image_2, R.id.image_3, R.id.image_4};
        View[] panels = {editor.framesLayout, editor.dressesLayout, editor.glassesLayout, editor.hatsLayout};
        // Clicks tabs from last to first, so each click must also hide the panel shown before it,
        // not just show its own. A tab and its panel share an index in the two arrays.
        for (int tab = 3; tab >= 0; tab--) {
            editor.findViewById(tabs[tab]).performClick();
            for (int panel = 0; panel < 4; panel++) {
                assertEquals(panel == tab, panels[panel].getVisibility() == View.VISIBLE);
            }
        }
    }

    @Test
    public void pickShowsItsOverlayAndDropsDoneIn() throws Exception {
        Men_Suit_Activity editor = openEditor();
        // Pairs of picker id and expected overlay drawable. The numbers differ within a group
        // (suit_dress_13 gives a11, suit_dress_22 gives a20), so the mapping is checked at each
        // group's edges.
        int[][] picks = {{R.id.suit_dress_1, R.drawable.a1}, {R.id.suit_dress_10, R.drawable.a10},
                {R.id.suit_dress_13, R.drawable.a11}, {R.id.suit_dress_22, R.drawable.a20},
                {R.id.glass_1, R.drawable.a21}, {R.id.glass_10, R.drawable.a30},
                {R.id.hats_1, R.drawable.a31}, {R.id.hats_10, R.drawable.a40}};
        for (int[] pick : picks) {
            editor.findViewById(pick[0]).performClick();
            assertEquals(View.VISIBLE, editor.overlayImage.getVisibility());
            assertEquals(colourOf(pick[1]), centre(((BitmapDrawable) editor.overlayImage.getDrawable()).getBitmap()));
            // assertSame shows that every pick starts the editor's one drop animation object on
            // the done button.
            assertSame(editor.dropAnimation, editor.doneButton.getAnimation());
        }
    }

    @Test
    public void touchMovesScalesAndRotatesOnlyTheOverlay() throws Exception {
        Men_Suit_Activity editor = openEditor();
        pick(editor, R.id.suit_dress_1);
        View canvas = editor.canvasLayout;
        // Touches go to the canvas, but the asserts read the overlay and the photo view, so only
        // the overlay may move.
        float x = canvas.getWidth() / 2f;
        float y = canvas.getHeight() / 2f;
        touch(canvas, MotionEvent.ACTION_DOWN, x, y);
        touch(canvas, MotionEvent.ACTION_MOVE, x + 30, y + 20);
        touch(canvas, MotionEvent.ACTION_UP, x + 30, y + 20);
        assertEquals(30f, editor.overlayImage.getTranslationX(), 0.01f);
        assertEquals(20f, editor.overlayImage.getTranslationY(), 0.01f);
        assertEquals(0f, editor.selectedImageView.getTranslationX(), 0f);

        // The second gesture is centred where the drag ended.
        x += 30;
        y += 20;
        touch(canvas, MotionEvent.ACTION_DOWN, x - 20, y);
        // The second finger goes down with pointer index 1 shifted into the action. The fingers
        // are 40 apart on a horizontal line at 0 degrees, and this event only records the new
        // start.
        touch(canvas, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 20, y, x + 20, y);
        touch(canvas, MotionEvent.ACTION_MOVE, x, y - 40, x, y + 40);
        assertEquals(2f, editor.overlayImage.getScaleX(), 0.01f);
        assertEquals(90f, editor.overlayImage.getRotation(), 0.01f);

        editor.doneButton.performClick();
        // Done appends the merged bitmap to the history, so index 0 holds the first commit.
        Bitmap committed = editor.bitmapHistory.get(0);
        // Only the moved, doubled and turned overlay reaches 60 pixels right of its centre.
        assertEquals(colourOf(R.drawable.a1), committed.getPixel((int) x + 60, (int) y));
    }

    @Test
    public void doneCommitsPhotoWithOverlay() throws Exception {
        Men_Suit_Activity editor = openEditor();
        pick(editor, R.id.glass_1);
        editor.doneButton.performClick();
        assertEquals(1, editor.bitmapHistory.size());
        Bitmap shown = ((BitmapDrawable) editor.selectedImageView.getDrawable()).getBitmap();
        // The view must show the very bitmap stored in the history.
        assertSame(editor.bitmapHistory.get(0), shown);
        assertEquals(colourOf(R.drawable.a21), centre(shown));
        // Ten pixels from the top the glasses overlay is expected not to reach, so the photo shows
        // there.
        assertEquals(PHOTO_COLOUR, shown.getPixel(shown.getWidth() / 2, 10));
        // A committed overlay is only INVISIBLE, while undoing an uncommitted pick leaves it GONE.
        assertEquals(View.INVISIBLE, editor.overlayImage.getVisibility());
        assertEquals(View.GONE, editor.doneButton.getVisibility());
        // Done hides the button and removes its animation, and the next pick must bring the button
        // back.
        assertNull(editor.doneButton.getAnimation());

        pick(editor, R.id.hats_1);
        assertEquals(View.VISIBLE, editor.doneButton.getVisibility());
    }

    @Test
    public void undoHidesPickThenStepsBackToStartingPhoto() throws Exception {
        Men_Suit_Activity editor = openEditor();
        pick(editor, R.id.hats_1);
        // Undo with a pick on screen and nothing committed only hides the overlay and leaves the
        // history empty.
        editor.changeBackButton.performClick();
        assertEquals(View.GONE, editor.overlayImage.getVisibility());
        assertTrue(editor.bitmapHistory.isEmpty());

        pick(editor, R.id.suit_dress_1);
        editor.doneButton.performClick();
        Bitmap first = editor.bitmapHistory.get(0);
        pick(editor, R.id.hats_1);
        editor.doneButton.performClick();
        // With two commits, undo drops the latest and shows the earlier bitmap object itself.
        editor.changeBackButton.performClick();
        assertEquals(1, editor.bitmapHistory.size());
        assertSame(first, ((BitmapDrawable) editor.selectedImageView.getDrawable()).getBitmap());

        // The second undo empties the history and shows the start screen's static photo object
        // itself.
        editor.changeBackButton.performClick();
        assertTrue(editor.bitmapHistory.isEmpty());
        assertSame(Man_Suit_Image.image, ((BitmapDrawable) editor.selectedImageView.getDrawable()).getBitmap());
    }

    @Test
    public void saveWritesCanvasOnlyOnYes() throws Exception {
        Men_Suit_Activity editor = openEditor();
        pick(editor, R.id.suit_dress_13);
        File folder = new File(Environment.getExternalStorageDirectory(), "Selfie With Triple H");

        // Answering No must not even create the folder.
        answerSave(editor, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(folder.exists());

        // A file where the folder should be makes the write fail.
        assertTrue(folder.createNewFile());
        answerSave(editor, AlertDialog.BUTTON_POSITIVE);
        assertEquals("save failed", ShadowToast.getTextOfLatestToast());
        // A failed write records no saved file.
        assertNull(editor.savedFile);
        // Removes the blocking file, so the next Yes can create the folder.
        assertTrue(folder.delete());

        answerSave(editor, AlertDialog.BUTTON_POSITIVE);
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // The name is IMG_ with digits and .jpg, and the test does not pin the digits.
        assertTrue(saved[0].getName().matches("IMG_\\d+\\.jpg"));
        assertEquals(saved[0], editor.savedFile);
        Bitmap written = BitmapFactory.decodeFile(saved[0].getPath());
        // Compared with a tolerance because the file is JPEG: the centre must hold the overlay and
        // the top strip the photo.
        assertClose(colourOf(R.drawable.a11), centre(written));
        assertClose(PHOTO_COLOUR, written.getPixel(written.getWidth() / 2, 10));
        assertEquals("saved successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsSavedFileOnlyAfterSave() throws Exception {
        Men_Suit_Activity editor = openEditor();
        editor.shareButton.performClick();
        answerSave(editor, AlertDialog.BUTTON_NEGATIVE);
        // After a declined save, share only shows this toast and starts nothing.
        editor.shareButton.performClick();
        assertEquals("First save picture then click to share !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());

        answerSave(editor, AlertDialog.BUTTON_POSITIVE);
        editor.shareButton.performClick();
        // After a Yes, share starts a send intent. Its stream is a content URI under the app's
        // provider authority, ending in the saved file's name.
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.ixnora.filter.bonso.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(editor.savedFile.getName()));
        assertEquals("Selfie With Triple H", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("com.ixnora.filter.bonso"));
    }

    @Test
    public void backClosesEditorOnlyOnYes() throws Exception {
        Men_Suit_Activity editor = openEditor();
        editor.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Closing Editor", shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idles the looper so work posted by the dialog click runs before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(editor.isFinishing());

        editor.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void somePicksShowLoadedAdAndLoadTheNextAfterItCloses() throws Exception {
        Men_Suit_Activity editor = openEditor();
        InterstitialAd first = editor.interstitialAd;
        // The editor's first ad is already loaded when openEditor returns.
        assertTrue(first.isLoaded());

        // suit_dress_2 leaves the ad object in place, so not every pick shows an ad, while
        // suit_dress_1 does.
        editor.findViewById(R.id.suit_dress_2).performClick();
        assertSame(first, editor.interstitialAd);

        editor.findViewById(R.id.suit_dress_1).performClick();
        // After suit_dress_1 a new, unloaded ad object is in place, and it loads only once the
        // main looper runs the posted work.
        InterstitialAd next = editor.interstitialAd;
        assertNotSame(first, next);
        assertFalse(next.isLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(next.isLoaded());
    }

    /**
     * Starts the app from its launcher intent, answers its photo request with a photo file and
     * opens the editor that it starts.
     */
    private Men_Suit_Activity openEditor() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File photo = new File(context.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO_COLOUR);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Man_Suit_Image start = Robolectric.buildActivity(Man_Suit_Image.class, launch).setup().get();
        ShadowActivity shadowStart = shadowOf(start);
        Intent pick = shadowStart.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Answers the picker with the photo's file URI, which the start screen opens through its
        // content resolver.
        shadowStart.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The start screen finishes after handing over to the editor.
        assertTrue(start.isFinishing());
        Intent editor = shadowStart.getNextStartedActivity();
        Men_Suit_Activity activity = Robolectric.buildActivity(Men_Suit_Activity.class, editor).setup().get();
        // Drains work posted during setup, so tests begin with a settled editor.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Picks an overlay and lets the editor lay it out, as it does before the user's next touch.
     */
    private static void pick(Men_Suit_Activity editor, int picker) {
        editor.findViewById(picker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void answerSave(Men_Suit_Activity editor, int button) {
        editor.saveButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idles so the save or its refusal has completed before tests check disk and toasts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends a touch to the view, with one finger or two (x and y of each).
     */
    private static void touch(View view, int action, float... xy) {
        // Each finger takes two values from xy, so one pair makes a one-finger event. Pointer ids
        // equal their index.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // After the coordinates come meta and button state 0, x and y precision 1, and device,
        // edge flags, source and flags 0. Down time and event time are the same instant.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private static int colourOf(int drawable) {
        return centre(BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable));
    }

    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * Save writes JPEG data, which may move each channel a little.
     */
    private static void assertClose(int expected, int actual) {
        // Each colour channel may differ by less than 8 of 255, and alpha is not compared.
        assertTrue(Math.abs(Color.red(expected) - Color.red(actual)) < 8
                && Math.abs(Color.green(expected) - Color.green(actual)) < 8
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 8);
    }
}
