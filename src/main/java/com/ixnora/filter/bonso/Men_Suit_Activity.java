/*
 * Runs a photo editor screen where the user lays sticker images over a photo handed in through
 * static fields of Man_Suit_Image, then saves and shares the result. A single onClick dispatches
 * on view id. Tab buttons switch which sticker panel is visible, sticker buttons put a drawable on
 * one shared overlay view, done flattens the canvas layout into a bitmap pushed onto
 * bitmapHistory, and change_back either hides the uncommitted overlay or steps back through that
 * history. Save writes a snapshot of the canvas as a JPEG to external storage and records it in
 * savedFile, which share then offers through a FileProvider. Interstitial ads are created, loaded
 * and shown around these actions, with a fresh instance swapped in after each display.
 */
package com.ixnora.filter.bonso;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixnora.filter.bonso.collageviews.MultiTouchListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Acts as the click listener for every button it wires up, so all taps land in the one onClick
 * below and are told apart by view id.
 */
@SuppressWarnings("deprecation")
public class Men_Suit_Activity extends Activity implements android.view.View.OnClickListener {

    /**
     * URI of the photo taken from Man_Suit_Image.imgUri in onCreate; it is handed to the view once
     * there and not read again.
     */
    Uri imageUri = null;
    /**
     * File written by the latest confirmed save, or null before any save and after a failed one;
     * createShareIntent builds its content URI from it.
     */
    File savedFile;
    /**
     * Counts taps on the save button, including taps that end with No in the dialog, so a positive
     * count alone does not mean a file exists; share also checks savedFile.
     */
    int saveCount = 0;
    /**
     * Shows the photo and, after each done, the flattened result; change_back puts older results
     * or the original photo back into it.
     */
    ImageView selectedImageView;
    /**
     * Bitmap last assigned by onCreate or change_back; done shows its snapshot on
     * selectedImageView without assigning it here.
     */
    Bitmap currentBitmap;
    float scaleFactor = 0;
    Matrix matrix = new Matrix();
    /**
     * Stack of snapshots made by done, newest last. change_back pops from the end and falls back
     * to Man_Suit_Image.image when one entry or none is left. Each entry is a full bitmap of the
     * canvas layout, so memory use grows with every done.
     */
    ArrayList<Bitmap> bitmapHistory = new ArrayList<Bitmap>();
    /**
     * False while a sticker has been picked but not yet committed with done, so change_back hides
     * the overlay instead of undoing; done and change_back set it back to true.
     */
    boolean undoEnabled = false;
    /**
     * Sticker view stacked over the photo. A MultiTouchListener handles its touches, each sticker
     * button swaps its drawable, and done hides it after the overlay has been captured into the
     * snapshot.
     */
    ImageView overlayImage;
    /**
     * Animation played on the done button whenever a sticker is picked; fill-after keeps the
     * button at the animation's end state until done clears it.
     */
    Animation dropAnimation;
    /**
     * Layout whose drawing cache is read by done and takeScreenshot, so whatever it contains,
     * photo and overlay included, is what ends up in snapshots and saved files.
     */
    RelativeLayout canvasLayout;
    /**
     * Made visible by every sticker case in onClick, whatever group the sticker comes from.
     */
    HorizontalScrollView suitDressScroll;
    HorizontalScrollView dressesScroll;
    HorizontalScrollView hatsScroll;
    HorizontalScrollView glassScroll;
    /**
     * Sticker buttons of the first group. Each one is found by id and given this activity as click
     * listener in initialization; there are no fields for ids 11 and 12.
     */
    ImageView suitDress1View;
    ImageView suitDress2View;
    ImageView suitDress3View;
    ImageView suitDress4View;
    ImageView suitDress5View;
    ImageView suitDress6View;
    ImageView suitDress7View;
    ImageView suitDress8View;
    ImageView suitDress9View;
    ImageView suitDress10View;
    ImageView suitDress13View;
    ImageView suitDress14View;
    ImageView suitDress15View;
    ImageView suitDress16View;
    ImageView suitDress17View;
    ImageView suitDress18View;
    ImageView suitDress19View;
    ImageView suitDress20View;
    ImageView suitDress21View;
    ImageView suitDress22View;
    /**
     * Hat buttons, mapped in onClick to drawables a31 through a40.
     */
    ImageView hat1View;
    ImageView hat2View;
    ImageView hat3View;
    ImageView hat4View;
    ImageView hat5View;
    ImageView hat6View;
    ImageView hat7View;
    ImageView hat8View;
    ImageView hat9View;
    ImageView hat10View;
    /**
     * Glass buttons, mapped in onClick to drawables a21 through a30.
     */
    ImageView glass1View;
    ImageView glass2View;
    ImageView glass3View;
    ImageView glass4View;
    ImageView glass5View;
    ImageView glass6View;
    ImageView glass7View;
    ImageView glass8View;
    ImageView glass9View;
    ImageView glass10View;
    /**
     * Tab buttons; each shows one of the four sticker panels and hides the other three.
     */
    ImageView tabImage1;
    ImageView tabImage2;
    ImageView tabImage3;
    ImageView tabImage4;
    /**
     * Panels switched by the tab buttons: tab 1 shows framesLayout, tab 2 dressesLayout, tab 3
     * glassesLayout and tab 4 hatsLayout.
     */
    RelativeLayout framesLayout;
    RelativeLayout dressesLayout;
    /**
     * Action buttons: done commits the overlay, save asks and then writes a file, share sends the
     * last saved file, and change_back hides or undoes.
     */
    ImageView doneButton;
    ImageView saveButton;
    ImageView shareButton;
    ImageView changeBackButton;
    RelativeLayout glassesLayout;
    RelativeLayout hatsLayout;

    /**
     * Ad instance that loadInterstitialAd loads and showInterstitialAd checks; showInterstitialAd
     * replaces it with a new, unloaded instance right after each display.
     */
    InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById call below looks up views in this layout, so it has to be set first.
        setContentView(R.layout.activity_main);
        // The field has to be set before loadInterstitialAd, which loads through it.
        interstitialAd = createNewInterstitialAd();
        loadInterstitialAd();
        // overlayImage must be found before initialization runs, because initialization attaches
        // the MultiTouchListener to it.
        overlayImage = (ImageView)findViewById(R.id.setimagemalitry);
        selectedImageView = (ImageView)findViewById(R.id.selected_image);
        // The photo comes from static fields of Man_Suit_Image, which have to be set before this
        // activity starts.
        currentBitmap = Man_Suit_Image.image;
        selectedImageView.setImageBitmap(currentBitmap);
        imageUri = Man_Suit_Image.imgUri;
        // When imgUri is non-null, this call replaces the bitmap set just above with content
        // loaded from that URI, while currentBitmap still refers to the bitmap.
        selectedImageView.setImageURI(imageUri);
        // initialization wires the click listeners and layoutInitial finds the scroll views and
        // canvasLayout; both must finish before any tap reaches onClick, which uses their fields.
        initialization();
        layoutInitial();
        // reset and setFillAfter prepare the one shared animation that every sticker pick restarts
        // on the done button.
        dropAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_drop_button_a);
        dropAnimation.reset();
        dropAnimation.setFillAfter(true);

    }

    /**
     * Builds a new ad with the unit id from resources and a listener, but does not load it.
     * Loading goes through loadInterstitialAd, which targets the field, so the result must be
     * stored in interstitialAd first.
     */
    private InterstitialAd createNewInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        // The listener holds no state of its own; its callbacks work through the interstitialAd
        // field.
        interstitialAd.setAdListener(new AdListener() {
            // loadInterstitialAd reads the field, not this listener's own ad, so closing an ad
            // loads whichever instance the field holds at that moment.
            public void onAdClosed() {
                loadInterstitialAd();
            }

            // A failed load is not retried here. showInterstitialAd keeps skipping until some
            // later load succeeds.
            public void onAdFailedToLoad(int errorCode) {
            }

            // Nothing happens on load; showInterstitialAd checks isLoaded instead of waiting for
            // this callback.
            public void onAdLoaded() {
            }
        });
        return interstitialAd;
    }

    /**
     * Starts an asynchronous load of whichever ad the field holds at call time, with a default
     * request built fresh on each call.
     */
    private void loadInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Does nothing when no ad is ready, so sticker and save actions can call it on every tap. When
     * an ad is ready, it is shown, and the load call below still reaches that same instance
     * because the field is swapped only afterwards.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            loadInterstitialAd();
            // The listener of the ad just shown calls loadInterstitialAd when it closes, and by
            // then that loads this new instance. Until that load finishes, showInterstitialAd
            // shows nothing.
            interstitialAd = createNewInterstitialAd();
        }
    }

    /**
     * Looks up each button by id and makes this activity its click listener, so every id handled
     * in onClick needs its view wired here; a view without this listener never reaches onClick. If
     * the layout lacks an id, findViewById returns null and the setOnClickListener call after it
     * throws.
     */
    private void initialization(){
        suitDress1View = (ImageView)findViewById(R.id.suit_dress_1);
        suitDress1View.setOnClickListener(this);
        suitDress2View = (ImageView)findViewById(R.id.suit_dress_2);
        suitDress2View.setOnClickListener(this);
        suitDress3View = (ImageView)findViewById(R.id.suit_dress_3);
        suitDress3View.setOnClickListener(this);
        suitDress4View = (ImageView)findViewById(R.id.suit_dress_4);
        suitDress4View.setOnClickListener(this);
        suitDress5View = (ImageView)findViewById(R.id.suit_dress_5);
        suitDress5View.setOnClickListener(this);
        suitDress6View = (ImageView)findViewById(R.id.suit_dress_6);
        suitDress6View.setOnClickListener(this);
        suitDress7View = (ImageView)findViewById(R.id.suit_dress_7);
        suitDress7View.setOnClickListener(this);
        suitDress8View = (ImageView)findViewById(R.id.suit_dress_8);
        suitDress8View.setOnClickListener(this);
        suitDress9View = (ImageView)findViewById(R.id.suit_dress_9);
        suitDress9View.setOnClickListener(this);
        suitDress10View = (ImageView)findViewById(R.id.suit_dress_10);
        suitDress10View.setOnClickListener(this);
        // The four action buttons get the same listener as the stickers, so their cases share the
        // switch in onClick.
        doneButton = (ImageView)findViewById(R.id.done);
        doneButton.setOnClickListener(this);
        saveButton = (ImageView)findViewById(R.id.save);
        saveButton.setOnClickListener(this);
        shareButton = (ImageView)findViewById(R.id.share);
        shareButton.setOnClickListener(this);
        changeBackButton = (ImageView)findViewById(R.id.change_back);
        changeBackButton.setOnClickListener(this);

        tabImage1 = (ImageView)findViewById(R.id.image_1);
        tabImage1.setOnClickListener(this);
        tabImage2 = (ImageView)findViewById(R.id.image_2);
        tabImage2.setOnClickListener(this);
        tabImage3 = (ImageView)findViewById(R.id.image_3);
        tabImage3.setOnClickListener(this);
        tabImage4 = (ImageView)findViewById(R.id.image_4);
        tabImage4.setOnClickListener(this);
        //Frames
        framesLayout = (RelativeLayout)findViewById(R.id.frames);
        dressesLayout = (RelativeLayout)findViewById(R.id.dresses_2);
        glassesLayout = (RelativeLayout)findViewById(R.id.frames_glass);
        hatsLayout = (RelativeLayout)findViewById(R.id.frames_hats);

        /**
         * Frames
         */
        suitDress1View = (ImageView)findViewById(R.id.suit_dress_1);
        suitDress1View.setOnClickListener(this);
        suitDress2View = (ImageView)findViewById(R.id.suit_dress_2);
        suitDress2View.setOnClickListener(this);
        suitDress3View = (ImageView)findViewById(R.id.suit_dress_3);
        suitDress3View.setOnClickListener(this);
        suitDress4View = (ImageView)findViewById(R.id.suit_dress_4);
        suitDress4View.setOnClickListener(this);
        suitDress5View = (ImageView)findViewById(R.id.suit_dress_5);
        suitDress5View.setOnClickListener(this);
        suitDress6View = (ImageView)findViewById(R.id.suit_dress_6);
        suitDress6View.setOnClickListener(this);
        suitDress7View = (ImageView)findViewById(R.id.suit_dress_7);
        suitDress7View.setOnClickListener(this);
        suitDress8View = (ImageView)findViewById(R.id.suit_dress_8);
        suitDress8View.setOnClickListener(this);
        suitDress9View = (ImageView)findViewById(R.id.suit_dress_9);
        suitDress9View.setOnClickListener(this);
        suitDress10View = (ImageView)findViewById(R.id.suit_dress_10);
        suitDress10View.setOnClickListener(this);
        // Ids jump from 10 to 13 here; the switch in onClick maps 13 through 22 to drawables a11
        // through a20.
        suitDress13View = (ImageView)findViewById(R.id.suit_dress_13);
        suitDress13View.setOnClickListener(this);
        suitDress14View = (ImageView)findViewById(R.id.suit_dress_14);
        suitDress14View.setOnClickListener(this);
        suitDress15View = (ImageView)findViewById(R.id.suit_dress_15);
        suitDress15View.setOnClickListener(this);
        suitDress16View = (ImageView)findViewById(R.id.suit_dress_16);
        suitDress16View.setOnClickListener(this);
        suitDress17View = (ImageView)findViewById(R.id.suit_dress_17);
        suitDress17View.setOnClickListener(this);
        suitDress18View = (ImageView)findViewById(R.id.suit_dress_18);
        suitDress18View.setOnClickListener(this);
        suitDress19View = (ImageView)findViewById(R.id.suit_dress_19);
        suitDress19View.setOnClickListener(this);
        suitDress20View = (ImageView)findViewById(R.id.suit_dress_20);
        suitDress20View.setOnClickListener(this);

        suitDress21View = (ImageView)findViewById(R.id.suit_dress_21);
        suitDress21View.setOnClickListener(this);
        suitDress22View = (ImageView)findViewById(R.id.suit_dress_22);
        suitDress22View.setOnClickListener(this);



        // Hat and glass buttons go through the same sticker path in onClick as the first group,
        // differing only in the drawable they set.
        hat1View = (ImageView)findViewById(R.id.hats_1);
        hat1View.setOnClickListener(this);
        hat2View = (ImageView)findViewById(R.id.hats_2);
        hat2View.setOnClickListener(this);
        hat3View = (ImageView)findViewById(R.id.hats_3);
        hat3View.setOnClickListener(this);
        hat4View = (ImageView)findViewById(R.id.hats_4);
        hat4View.setOnClickListener(this);
        hat5View = (ImageView)findViewById(R.id.hats_5);
        hat5View.setOnClickListener(this);
        hat6View = (ImageView)findViewById(R.id.hats_6);
        hat6View.setOnClickListener(this);
        hat7View = (ImageView)findViewById(R.id.hats_7);
        hat7View.setOnClickListener(this);
        hat8View = (ImageView)findViewById(R.id.hats_8);
        hat8View.setOnClickListener(this);
        hat9View = (ImageView)findViewById(R.id.hats_9);
        hat9View.setOnClickListener(this);
        hat10View = (ImageView)findViewById(R.id.hats_10);
        hat10View.setOnClickListener(this);

        glass1View = (ImageView)findViewById(R.id.glass_1);
        glass1View.setOnClickListener(this);
        glass2View = (ImageView)findViewById(R.id.glass_2);
        glass2View.setOnClickListener(this);
        glass3View = (ImageView)findViewById(R.id.glass_3);
        glass3View.setOnClickListener(this);
        glass4View = (ImageView)findViewById(R.id.glass_4);
        glass4View.setOnClickListener(this);
        glass5View = (ImageView)findViewById(R.id.glass_5);
        glass5View.setOnClickListener(this);
        glass6View = (ImageView)findViewById(R.id.glass_6);
        glass6View.setOnClickListener(this);
        glass7View = (ImageView)findViewById(R.id.glass_7);
        glass7View.setOnClickListener(this);
        glass8View = (ImageView)findViewById(R.id.glass_8);
        glass8View.setOnClickListener(this);
        glass9View = (ImageView)findViewById(R.id.glass_9);
        glass9View.setOnClickListener(this);
        glass10View = (ImageView)findViewById(R.id.glass_10);
        glass10View.setOnClickListener(this);

        // Attached once here, the touch listener keeps working across sticker picks, since each
        // pick only swaps the drawable of this same view.
        overlayImage.setOnTouchListener(new MultiTouchListener());
    }

    /**
     * Finds the containers that onClick and the capture methods rely on; canvasLayout must be set
     * before done, save or a tab tap, or those calls throw on null.
     */
    private void layoutInitial(){
        suitDressScroll = (HorizontalScrollView)findViewById(R.id.layout_suit_dress_1);
        dressesScroll = (HorizontalScrollView)findViewById(R.id.layout_dresses_2);
        hatsScroll = (HorizontalScrollView)findViewById(R.id.layout_hats);
        glassScroll = (HorizontalScrollView)findViewById(R.id.layout_glass);
        canvasLayout = (RelativeLayout)findViewById(R.id.ral1);
    }

    /**
     * Replaces the default back action with a confirmation dialog. finish runs only on Yes; No has
     * a null listener, so it just dismisses the dialog and leaves the editor open.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Closing Editor")
                .setMessage("Are you sure you want to close Selfie With Triple H?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which){
                        finish();
                    }

                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Single dispatcher for all wired buttons, keyed on view id; an id with no case falls to
     * default and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            // Trace with three dones, history [b1, b2, b3]: one press removes b3 and shows b2, the
            // next removes b2 and shows b1, and the next finds size 1, shows the original photo
            // and empties the list.
            case R.id.change_back:
                // After a done or a previous undo, presses step back through history; right after
                // a sticker pick they only hide the overlay.
                if(undoEnabled){
                    if(bitmapHistory.size()>1){
                        bitmapHistory.remove(bitmapHistory.size()-1);
                        // The new last entry is the state before the removed commit, and it
                        // becomes both currentBitmap and the shown image.
                        currentBitmap = bitmapHistory.get(bitmapHistory.size()-1);
                        selectedImageView.setImageBitmap(currentBitmap);
                    }
                    else{
                        // With one snapshot or none left, the view returns to the original bitmap
                        // from Man_Suit_Image rather than to currentBitmap, and the history
                        // restarts empty.
                        currentBitmap = Man_Suit_Image.image;
                        selectedImageView.setImageBitmap(currentBitmap);
                        bitmapHistory.clear();
                    }
                }
                else{
                    // GONE discards the uncommitted sticker without touching history; picking a
                    // sticker again makes the overlay visible.
                    overlayImage.setVisibility(View.GONE);
                }
                // Set whichever branch ran, so a second press after hiding the overlay goes on to
                // undo committed snapshots.
                undoEnabled = true;
                break;
            case R.id.done:
                // The cache is enabled and rebuilt so the snapshot reflects the overlay's current
                // position and drawable while it is still visible.
                canvasLayout.setDrawingCacheEnabled(true);
                canvasLayout.buildDrawingCache(true);
                // createBitmap gives a bitmap separate from the cache, which is needed because
                // turning caching off two lines below releases the cached bitmap.
                Bitmap b = Bitmap.createBitmap(canvasLayout.getDrawingCache());
                // The snapshot becomes the new base image shown under the overlay.
                selectedImageView.setImageBitmap(b);
                canvasLayout.setDrawingCacheEnabled(false);
                // clearAnimation removes the drop animation, whose fill-after would otherwise keep
                // its end state attached to the button, before the button is hidden.
                doneButton.clearAnimation();
                doneButton.setVisibility(View.GONE);
                // The overlay is hidden only after capture, because its sticker is now part of b;
                // leaving it visible would show the sticker twice.
                overlayImage.setVisibility(View.INVISIBLE);
                // Each commit pushes one snapshot, which change_back pops in reverse order.
                bitmapHistory.add(b);
                undoEnabled = true;
                break;
            case R.id.save:
                // Incremented before the dialog, so it counts the tap even if the user answers No.
                saveCount++;
                new AlertDialog.Builder(this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Save")
                        .setMessage("Are you sure you want to save it?\nSDCard/Selfie With Triple H")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which){
                                // The snapshot comes from canvasLayout, so it also contains the
                                // overlay if a sticker is still showing and not yet committed.
                                Bitmap b = takeScreenshot();
                                saveBitmap(b);
                                // An ad is shown after the file is written, when one has finished
                                // loading.
                                showInterstitialAd();
                            }
                        })
                        .setNegativeButton("No", null)
                        .show();
                break;
            case R.id.share:
                // Sharing needs a file written by a confirmed save
                if(saveCount>=1 && savedFile != null){
                    startActivity(createShareIntent());
                }
                else{
                    // Shown when nothing has been saved yet, or when the last save failed and
                    // cleared savedFile.
                    Toast.makeText(this, "First save picture then click to share !", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.image_1:
                // Tabs use INVISIBLE, so hidden panels keep their layout space. Each tab also
                // turns on canvasLayout's drawing cache, which done turns off again.
                framesLayout.setVisibility(View.VISIBLE);
                dressesLayout.setVisibility(View.INVISIBLE);
                glassesLayout.setVisibility(View.INVISIBLE);
                hatsLayout.setVisibility(View.INVISIBLE);
                canvasLayout.setDrawingCacheEnabled(true);
                break;
            case R.id.image_2:
                framesLayout.setVisibility(View.INVISIBLE);
                dressesLayout.setVisibility(View.VISIBLE);
                glassesLayout.setVisibility(View.INVISIBLE);
                hatsLayout.setVisibility(View.INVISIBLE);
                canvasLayout.setDrawingCacheEnabled(true);
                break;
            case R.id.image_3:
                framesLayout.setVisibility(View.INVISIBLE);
                dressesLayout.setVisibility(View.INVISIBLE);
                glassesLayout.setVisibility(View.VISIBLE);
                hatsLayout.setVisibility(View.INVISIBLE);
                canvasLayout.setDrawingCacheEnabled(true);
                break;
            case R.id.image_4:
                framesLayout.setVisibility(View.INVISIBLE);
                dressesLayout.setVisibility(View.INVISIBLE);
                glassesLayout.setVisibility(View.INVISIBLE);
                hatsLayout.setVisibility(View.VISIBLE);
                canvasLayout.setDrawingCacheEnabled(true);
                break;
            //Frames
            case R.id.suit_dress_1:
                showInterstitialAd();
                overlayImage.setVisibility(View.VISIBLE);
                // Drawable a1 goes to the overlay only; the photo underneath is unchanged until
                // done captures both.
                overlayImage.setImageResource(R.drawable.a1);
                doneButton.setVisibility(View.VISIBLE);
                // The shared animation is restarted on each pick, so picking several stickers in a
                // row replays it every time.
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            // Same steps as above without the ad call; adding a sticker means adding a case here
            // and wiring its view in initialization.
            case R.id.suit_dress_2:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a2);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            case R.id.suit_dress_3:
                showInterstitialAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a3);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            case R.id.suit_dress_4:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a4);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            case R.id.suit_dress_5:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a5);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            case R.id.suit_dress_6:
                showInterstitialAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a6);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            case R.id.suit_dress_7:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a7);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            case R.id.suit_dress_8:
                showInterstitialAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a8);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            case R.id.suit_dress_9:
                showInterstitialAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a9);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            case R.id.suit_dress_10:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a10);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            // Ids 13 to 22 map to drawables a11 to a20, two below their id numbers.
            case R.id.suit_dress_13:
                showInterstitialAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a11);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            case R.id.suit_dress_14:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a12);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            case R.id.suit_dress_15:
                showInterstitialAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a13);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            case R.id.suit_dress_16:
                showInterstitialAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a14);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            case R.id.suit_dress_17:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a15);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            case R.id.suit_dress_18:
                showInterstitialAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a16);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            case R.id.suit_dress_19:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a17);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            case R.id.suit_dress_20:
                showInterstitialAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a18);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            case R.id.suit_dress_21:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a19);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            case R.id.suit_dress_22:
                showInterstitialAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a20);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            //Hats
            case R.id.hats_1:
                showInterstitialAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a31);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            case R.id.hats_2:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a32);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            case R.id.hats_3:
                showInterstitialAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a33);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            case R.id.hats_4:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a34);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            case R.id.hats_5:
                showInterstitialAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a35);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            case R.id.hats_6:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a36);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            case R.id.hats_7:
                showInterstitialAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a37);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            case R.id.hats_8:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a38);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            case R.id.hats_9:
                showInterstitialAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a39);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            case R.id.hats_10:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a40);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            //Glass
            case R.id.glass_1:
                showInterstitialAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a21);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);

                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            case R.id.glass_2:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a22);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            case R.id.glass_3:
                showInterstitialAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a23);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            case R.id.glass_4:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a24);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            case R.id.glass_5:
                showInterstitialAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a25);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            case R.id.glass_6:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a26);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            case R.id.glass_7:
                showInterstitialAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a27);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            case R.id.glass_8:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a28);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            case R.id.glass_9:
                showInterstitialAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a29);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;
            case R.id.glass_10:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a30);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                undoEnabled = false;
                break;

            // Any other view id leaves all state unchanged.
            default:
                break;
        }
    }


    /**
     * Writes bmp as a JPEG at quality 100 into a fixed folder under the root of external storage,
     * creating the folder first if needed, and reports the outcome with a toast.
     */
    public void saveBitmap(Bitmap bmp) {
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/" + "Selfie With Triple H" + "/");
        // mkdirs also creates missing parent directories; if the folder still cannot exist,
        // opening the stream below throws and the catch branch reports the failure.
        if (!file.exists()) {
            file.mkdirs();
        }
        // The file name comes from the current time in milliseconds, so each save gets a new file
        // and earlier saves stay. savedFile points at the most recent save, or is null when that
        // save failed, and share sends that file.
        savedFile = new File(file, "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            // Opening the stream creates the file; a failure here skips compress and goes straight
            // to the catch branch.
            fos = new FileOutputStream(savedFile);
            // Only an exception sends control to the catch branch; the boolean returned by
            // compress does not affect which toast appears.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            Toast.makeText(this, "saved successfully", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
            // Clearing savedFile stops share from offering a file that may be missing or
            // incomplete.
            savedFile = null;
            Toast.makeText(this, "save failed", Toast.LENGTH_SHORT).show();
        } finally {
            try {
                // Closes the stream when an exception came before the close in the try; after a
                // normal run, a second close on FileOutputStream has no effect.
                if (fos != null) fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the cache bitmap owned by canvasLayout, not a copy, and leaves caching enabled;
     * getDrawingCache builds the cache when it is not valid. Later cache calls such as done can
     * release or redraw that bitmap, so it is used at once, as the save dialog does.
     */
    public Bitmap takeScreenshot() {
        canvasLayout.setDrawingCacheEnabled(true);
        return canvasLayout.getDrawingCache();
    }

    /**
     * Builds an ACTION_SEND intent carrying savedFile as a content URI, plus a subject and a
     * recommendation text; savedFile must be non-null, which the share case checks before calling.
     */
    private Intent createShareIntent(){
        // The authority is the package name plus ".provider". It has to match a FileProvider
        // declared for this app, and the save folder has to be covered by that provider's paths,
        // or getUriForFile throws.
        Uri contentUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", savedFile);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.setType("image/*");
        // The store address is built from getPackageName, so the text follows whatever package the
        // app is installed under.
        String shareBody = "Selfie With Triple H \nLet me recommend you this application\n"+"https://play.google.com/store/apps/details?id="+getPackageName();
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Selfie With Triple H");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        return shareIntent;
    }

}
