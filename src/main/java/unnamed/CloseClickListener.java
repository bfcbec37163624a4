package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.revmob.FullscreenActivity;

/**
 * Attached to the video view's replayButton. It stops playback, tears down the view and either
 * builds a static end card or finishes the activity.
 */
final class CloseClickListener
        implements View.OnClickListener {
    private VideoAdView videoAdView;

    @Override
    public final void onClick(View view) {
        // closed is set first so onProgressTick stops the countdown on its next pass.
        videoAdView.closed = true;
        if (!videoAdView.endCardShown)
            videoAdView.reportEvent("close");
        videoAdView.cancelTimers();
        videoAdView.cancelProgressTimer();
        videoAdView.videoView.stopPlayback();
        if (!this.videoAdView.hasEndCard && this.videoAdView.activity.a_3 != null) {
            this.videoAdView.isPortraitAd.booleanValue();
        }
        // -1 releases the orientation lock set in the constructor.
        this.videoAdView.activity.setRequestedOrientation(-1);
        FullscreenActivity fullscreenActivity = this.videoAdView.activity;
        fullscreenActivity.a_14.removeAllViews();
        // The views are nulled on the activity's a_4 instance. After that, pending ticks do
        // nothing, because onProgressTick checks videoView for null.
        VideoAdView videoAdView = fullscreenActivity.a_4;
        videoAdView.cancelTimers();
        videoAdView.timerLabel = null;
        videoAdView.replayButton = null;
        videoAdView.closeButton = null;
        videoAdView.videoView = null;
        videoAdView.endCardImage = null;
        videoAdView.skipButton = null;
        videoAdView.logoImage = null;
        videoAdView.videoPlayer = null;
        videoAdView.blackoutView = null;
        videoAdView.overlayLayout = null;
        if (fullscreenActivity.b_8) {
            fullscreenActivity.b_4 = null;
            fullscreenActivity.setRequestedOrientation(-1);
            fullscreenActivity.a_14.setBackgroundColor(-587202560);
            // The label's top margin is the centered image's top offset plus 20% of its height,
            // measured against the smaller of b_3 and c_4. For example, 1000 and an image height
            // of 400 give (1000 - 400) / 2 + 80 = 380.
            fullscreenActivity.i = (int) (fullscreenActivity.a_5.endCardHeight / fullscreenActivity.a);
            fullscreenActivity.h = (int) (fullscreenActivity.a_5.endCardWidth / fullscreenActivity.a);
            int labelTopMargin = fullscreenActivity.b_3 < fullscreenActivity.c_4
                    ? (fullscreenActivity.b_3 - fullscreenActivity.i) / 2 + (int) (fullscreenActivity.i * 0.2)
                    : (fullscreenActivity.c_4 - fullscreenActivity.i) / 2 + (int) (fullscreenActivity.i * 0.2);
            fullscreenActivity.d_4 = new RelativeLayout.LayoutParams(fullscreenActivity.h, fullscreenActivity.i);
            fullscreenActivity.d_4.addRule(13);
            // The label is 80% of the image width and 30% of its height, centered horizontally.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (0.8 * fullscreenActivity.h),
                    (int)
                            (0.3 * fullscreenActivity.i));
            layoutParams.topMargin = labelTopMargin;
            layoutParams.addRule(14);
            RelativeLayout relativeLayout = fullscreenActivity.a_14;
            fullscreenActivity.c_5 = new ImageView(fullscreenActivity);
            fullscreenActivity.c_5.setImageBitmap(fullscreenActivity.a_5.endCardImage);
            fullscreenActivity.c_5.setOnClickListener(new FinishOnClickListener(fullscreenActivity));
            relativeLayout.addView(fullscreenActivity.c_5, fullscreenActivity.d_4);
            relativeLayout = fullscreenActivity.a_14;
            String endCardText = fullscreenActivity.a_5.endCardText;
            fullscreenActivity.b_7 = new TextView(fullscreenActivity);
            fullscreenActivity.b_7.setText(endCardText);
            int red = fullscreenActivity.a_5.textColorR;
            int green = fullscreenActivity.a_5.textColorG;
            int blue = fullscreenActivity.a_5.textColorB;
            // A textAlpha of 1 gives full opacity and 0 gives none. Other values fall outside the
            // 0..255 range that argb takes.
            int alpha = fullscreenActivity.a_5.textAlpha * 255;
            int textSize = (int) (Dimens.dpToPx(fullscreenActivity, 8) * fullscreenActivity.a);
            fullscreenActivity.b_7.setTextSize(textSize);
            fullscreenActivity.b_7.setTextColor(Color.argb(alpha, red, green, blue));
            fullscreenActivity.b_7.setGravity(17);
            relativeLayout.addView(fullscreenActivity.b_7, layoutParams);
        }
        // With an end card the activity stays open to show it; without one it finishes here.
        if (!this.videoAdView.hasEndCard) {
            this.videoAdView.activity.finish();
        }
    }

    CloseClickListener(VideoAdView videoAdView) {
        this.videoAdView = videoAdView;
    }
}
