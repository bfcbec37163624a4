/*
 * Turns a tap on the video close button into the end of the video phase, acting on the shared
 * FullscreenActivity and its VideoAdView. Timers are cancelled and playback is stopped before the
 * views are removed and their references nulled. With an end card, the listener rebuilds the
 * screen by hand from the AdData sizes, text and colour values, placing an image and a label
 * directly in the root layout; without one, the activity finishes.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.revmob.FullscreenActivity;

/**
 * Attached to the video view's closeButton. It stops playback, tears down the view and either
 * builds a static end card or finishes the activity.
 */
final class CloseClickListener
        implements View.OnClickListener {
    private VideoAdView videoAdView;

    @Override
    public final void onClick(View view) {
        // With closed set, any later tick cancels the progress timer instead of running
        // onComplete.
        videoAdView.closed = true;
        // During a replay the close event is not reported again.
        if (!videoAdView.replaying)
            videoAdView.reportEvent("close");
        videoAdView.cancelTimers();
        videoAdView.cancelProgressTimer();
        videoAdView.videoView.stopPlayback();
        // UNSPECIFIED releases the orientation lock set in the constructor.
        this.videoAdView.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        FullscreenActivity fullscreenActivity = this.videoAdView.activity;
        fullscreenActivity.rootLayout.removeAllViews();
        // The views are nulled on the activity's videoAdView instance. After that, pending ticks
        // do nothing, because onProgressTick checks videoView for null.
        VideoAdView videoAdView = fullscreenActivity.videoAdView;
        videoAdView.cancelTimers();
        videoAdView.timerLabel = null;
        videoAdView.closeButton = null;
        videoAdView.muteButton = null;
        videoAdView.videoView = null;
        videoAdView.endCardImage = null;
        videoAdView.replayButton = null;
        videoAdView.logoImage = null;
        videoAdView.videoPlayer = null;
        videoAdView.blackoutView = null;
        videoAdView.overlayLayout = null;
        // hasEndCard is not among the nulled fields, so it still reflects whether AdData had an
        // endCardImage when the view was built.
        if (this.videoAdView.hasEndCard) {
            fullscreenActivity.b_4 = null;
            fullscreenActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            fullscreenActivity.rootLayout.setBackgroundColor(-587202560);
            // The label's top margin is the centered image's top offset plus 20% of its height,
            // measured against the smaller of screenWidth and screenHeight. For example, 1000 and
            // an image height of 400 give (1000 - 400) / 2 + 80 = 380.
            fullscreenActivity.imageHeight = (int) (fullscreenActivity.adData.endCardHeight / fullscreenActivity.density);
            // Both end card sizes are divided by density and truncated; for example an
            // endCardWidth of 601 at density 2.0 gives an imageWidth of 300.
            fullscreenActivity.imageWidth = (int) (fullscreenActivity.adData.endCardWidth / fullscreenActivity.density);
            int labelTopMargin = fullscreenActivity.screenWidth < fullscreenActivity.screenHeight
                    ? (fullscreenActivity.screenWidth - fullscreenActivity.imageHeight) / 2 + (int) (fullscreenActivity.imageHeight * 0.2)
                    : (fullscreenActivity.screenHeight - fullscreenActivity.imageHeight) / 2 + (int) (fullscreenActivity.imageHeight * 0.2);
            fullscreenActivity.imageLayoutParams = new RelativeLayout.LayoutParams(fullscreenActivity.imageWidth, fullscreenActivity.imageHeight);
            fullscreenActivity.imageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // The label box is 80% of the image width and 30% of its height; a 500 by 400 image
            // gives a 400 by 120 label, centered horizontally.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (0.8 * fullscreenActivity.imageWidth),
                    (int)
                            (0.3 * fullscreenActivity.imageHeight));
            layoutParams.topMargin = labelTopMargin;
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            fullscreenActivity.imageView = new ImageView(fullscreenActivity);
            fullscreenActivity.imageView.setImageBitmap(fullscreenActivity.adData.endCardImage);
            // A tap on the end card image is handled by a FinishOnClickListener bound to the
            // activity.
            fullscreenActivity.imageView.setOnClickListener(new FinishOnClickListener(fullscreenActivity));
            fullscreenActivity.rootLayout.addView(fullscreenActivity.imageView, fullscreenActivity.imageLayoutParams);
            String endCardText = fullscreenActivity.adData.endCardText;
            fullscreenActivity.labelView = new TextView(fullscreenActivity);
            fullscreenActivity.labelView.setText(endCardText);
            int red = fullscreenActivity.adData.textColorR;
            int green = fullscreenActivity.adData.textColorG;
            int blue = fullscreenActivity.adData.textColorB;
            // textAlpha is multiplied by 255, so a value of 1 gives a fully opaque label and 0 a
            // transparent one.
            int alpha = fullscreenActivity.adData.textAlpha * 255;
            int textSize = (int) (Dimens.dpToPx(fullscreenActivity, 8) * fullscreenActivity.density);
            fullscreenActivity.labelView.setTextSize(textSize);
            fullscreenActivity.labelView.setTextColor(Color.argb(alpha, red, green, blue));
            fullscreenActivity.labelView.setGravity(Gravity.CENTER);
            fullscreenActivity.rootLayout.addView(fullscreenActivity.labelView, layoutParams);
        }
        // Without an end card nothing is left on screen, so the activity finishes.
        if (!this.videoAdView.hasEndCard) {
            this.videoAdView.activity.finish();
        }
    }

    CloseClickListener(VideoAdView videoAdView) {
        this.videoAdView = videoAdView;
    }
}
