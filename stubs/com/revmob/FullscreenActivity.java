// Stand-in for the ad SDK's full-screen host activity, which cannot be had here. It holds only the
// members that the ad code in package unnamed reads and calls; a host fills them and adds the ad.
package com.revmob;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.AdData;
import unnamed.CloseButton;
import unnamed.Closeable;
import unnamed.Dimens;
import unnamed.DismissClickListener;
import unnamed.EndCardSpec;
import unnamed.FullscreenController;
import unnamed.VideoAdView;

/**
 * Holds a full-screen ad's state and views in public fields for other code to fill. onCreate
 * records display density and pixel size. layoutCloseButton needs rootLayout set first, since it
 * adds a 40 dp close icon at its top right.
 */
public class FullscreenActivity extends Activity {

    public AdData adData;
    public VideoAdView videoAdView;
    public Object adListener;
    public View htmlAdView;
    public boolean a_18, portraitAd, b_9, hasExtraAsset;
    public int resumePositionMs;
    public Object b_4;
    public long startTime;

    public EndCardSpec ad;
    public RelativeLayout rootLayout;
    public Closeable animatedView;
    public float density;
    public int screenWidth, screenHeight;

    public int imageWidth, imageHeight, topOffset, inset, orientation;
    public RelativeLayout.LayoutParams imageLayoutParams, textLayoutParams, videoLayoutParams;
    public ImageView imageView, videoView;
    public TextView labelView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        density = metrics.density;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public void close() {
        finish();
    }

    public void showFallback() {
        finish();
    }

    public static void onImageClick(FullscreenActivity activity) {
        new FullscreenController(activity).finishWithoutReason();
    }

    /** Adds the close button, in the top right corner, to rootLayout. */
    public void layoutCloseButton() {
        inset = Dimens.dpToPx(this, 40);
        videoView = new ImageView(this);
        videoView.setImageDrawable(CloseButton.createIcon());
        videoView.setOnClickListener(new DismissClickListener(this));
        videoLayoutParams = new RelativeLayout.LayoutParams(inset, inset);
        videoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        videoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rootLayout.addView(videoView, videoLayoutParams);
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
