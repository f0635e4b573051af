/*
 * Asks the system for any image when created, and on the answer decodes the chosen photo into the
 * two static fields before starting Men_Suit_Activity, which reads them. The screen then closes
 * whatever the answer was.
 */
package com.ixnora.filter.bonso;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileNotFoundException;

/**
 * Start screen: asks for a photo, keeps it for the editor and opens the editor on it.
 */
public class Man_Suit_Image extends Activity {

    static final int PICK_IMAGE = 1;
    /**
     * The chosen photo. The editor starts from it, and undo falls back to it.
     */
    public static Bitmap image;
    public static Uri imgUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, another request code or an answer without data skips straight to
        // finish, so the app closes without opening the editor.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            imgUri = data.getData();
            try {
                image = BitmapFactory.decodeStream(getContentResolver().openInputStream(imgUri));
                startActivity(new Intent(this, Men_Suit_Activity.class));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Runs after every result, so this screen never stays under the editor.
        finish();
    }
}
