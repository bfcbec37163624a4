/*
 * Plays a video ad from a local file in a VideoView and stacks an overlay of controls above it: a
 * countdown label, close, replay and mute buttons, a logo and an end card image. startPlayback
 * fixes the countdown length and quartile marks. The static onProgressTick, which re-posts
 * progressTicker on tickHandler after each run, reads the position, hides the blackout once
 * playback passes 100 ms, reports tracking events, reveals controls and calls onComplete at the
 * ad's duration. replay reuses the same views with replaying set, and CloseClickListener tears the
 * views down.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.revmob.FullscreenActivity;

public final class VideoAdView
        extends RelativeLayout
        implements Closeable {
    /**
     * Quartile marks in milliseconds of playback position, set by startPlayback from the
     * countdown's full duration.
     */
    float firstQuartileMs;
    float midpointMs;
    public MediaPlayer videoPlayer;
    /**
     * Set by CloseClickListener; once true, ticks cancel the progress timer instead of calling
     * onComplete.
     */
    public boolean closed;
    public boolean completed;
    /**
     * tickHandler runs progressTicker, the per-tick task; progressHandler and progressRunnable
     * hold the countdown ticker that startPlayback creates and cancelTimers clears.
     */
    Handler tickHandler;
    Runnable progressTicker;
    public Handler progressHandler;
    Runnable progressRunnable;
    /**
     * When true, a tick on the branch that does not complete the ad cancels the progress timer.
     */
    public boolean skipEnabled;
    /**
     * The VideoView's full reported length, read in startPlayback; onProgressTick divides the
     * position by it.
     */
    int durationMs;
    private int orientationMode;
    float volume;
    public RelativeLayout overlayLayout;
    public AdData adData;
    public ImageView logoImage, endCardImage, replayButton, closeButton, blackoutView, muteButton;
    public VideoView videoView;
    float thirdQuartileMs;
    protected FullscreenActivity activity;
    /**
     * Static, so each new instance overwrites these sizes for all instances; the constructor sets
     * them from 40 dp and 20 dp.
     */
    private static int buttonSize;
    private static int margin;
    double requestedViewFraction;
    /**
     * Boxed Booleans; the constructor sets each one before use, because unboxing a null would
     * throw.
     */
    public Boolean isPortraitAd;
    public Boolean hasEndCard;
    public Boolean replaying;
    public double playedFraction;
    private boolean portraitViewReported;
    private boolean landscapeViewReported;
    boolean firstQuartileReported;
    boolean midpointReported;
    boolean thirdQuartileReported;
    /**
     * Latest VideoView position in milliseconds, updated on each tick.
     */
    int currentPosition;
    public TextView timerLabel;
    /**
     * False until the first tick past 100 ms; that tick clears the black backgrounds and, on first
     * play, sends the impression.
     */
    boolean playbackStarted;

    public VideoAdView(Activity activity, AdData data, FullscreenController controller, FullscreenActivity fullscreenActivity) {
        super(activity);
        this.skipEnabled = false;
        this.closed = false;
        this.completed = false;
        // Created on the thread running the constructor, so posts to it run on that thread's
        // looper.
        this.tickHandler = new Handler();
        this.isPortraitAd = false;
        this.hasEndCard = false;
        this.replaying = false;
        this.playedFraction = 0.0;
        this.adData = data;
        this.activity = fullscreenActivity;
        // This flag is set for the whole playback. onProgressTick clears it when the close button
        // is revealed.
        this.activity.b_9 = true;
        // hasEndCard depends only on endCardImage being present; CloseClickListener uses it to
        // choose between a static end card and finishing.
        if (this.adData.endCardImage != null) {
            this.hasEndCard = true;
        }
        // This value is compared with playedFraction, a 0..1 ratio, on every tick. For example,
        // 0.5 shows the close button halfway through. A value of zero or less leaves 0.0, so the
        // button can appear on the first tick.
        if (this.adData.durationSec > 0.0) {
            this.requestedViewFraction = this.adData.durationSec;
        } else {
            this.requestedViewFraction = 0.0;
        }
        // The activity locks to sensor portrait or sensor landscape. orientationMode (1 or 2)
        // later selects the end card bitmap in close(). When this branch is skipped it stays 0, so
        // close() gets the default bitmap.
        if (!this.activity.a_18) {
            if (this.adData.requestedOrientation == 1) {
                this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                this.orientationMode = 1;
            } else {
                this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                this.orientationMode = 2;
            }
        }
        // isPortraitAd must be set before setupVideoView runs below; it decides touch handling,
        // the pending flag and when the close button may appear.
        this.isPortraitAd = this.activity.portraitAd;
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                .MATCH_PARENT));
        // buttonSize and margin must be set before the layout params below use them.
        buttonSize = Dimens.dpToPx(this.getContext(), 40);
        margin = Dimens.dpToPx(this.getContext(), 20);
        // The default is full volume. A stored 1.0 selects unmuteIcon as this button's
        // icon; any other value selects muteIcon.
        this.volume = this.activity.getPreferences(Context.MODE_PRIVATE).getFloat("RevMobVideoVolume", 1.0f);
        overlayLayout = new RelativeLayout(this.getContext());
        RelativeLayout.LayoutParams overlayLayoutParams =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                        .MATCH_PARENT);
        overlayLayout.setLayoutParams(overlayLayoutParams);
        overlayLayout.setVisibility(View.VISIBLE);
        // Close sits at the top right and replay at the top left, each a 40 dp square inset 20 dp;
        // the timer box sits at the bottom right.
        LayoutParams closeLayoutParams = new LayoutParams(buttonSize, buttonSize);
        closeLayoutParams.rightMargin = margin;
        closeLayoutParams.topMargin = margin;
        closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeLayoutParams.addRule(RelativeLayout.ALIGN_TOP);
        LayoutParams replayLayoutParams = new LayoutParams(buttonSize, buttonSize);
        replayLayoutParams.leftMargin = margin;
        replayLayoutParams.topMargin = margin;
        replayLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        replayLayoutParams.addRule(RelativeLayout.ALIGN_TOP);
        int timerWidth = Dimens.dpToPx(this.getContext(), 30);
        int timerHeight = Dimens.dpToPx(this.getContext(), 30);
        RelativeLayout.LayoutParams timerLayoutParams = new RelativeLayout.LayoutParams(timerWidth, timerHeight);
        timerLayoutParams.rightMargin = margin;
        timerLayoutParams.bottomMargin = margin;
        timerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        timerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        RelativeLayout.LayoutParams videoLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoView = new VideoView(this.getContext());
        videoView.setLayoutParams(videoLayoutParams);
        // setMediaController(null) leaves no system playback controls over the video.
        videoView.setMediaController(null);
        // setupVideoView needs videoView assigned and isPortraitAd set, both of which hold at this
        // point.
        this.setupVideoView();
        // Children added later draw above earlier ones, so the order video, blackout, overlay puts
        // the overlay on top.
        this.addView(videoView);
        RelativeLayout.LayoutParams blackoutLayoutParams =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        blackoutLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        blackoutView = new ImageView(this.getContext());
        blackoutView.setLayoutParams(blackoutLayoutParams);
        // The blackout stays hidden until playback is within 100 ms of the end, or
        // showCloseFallback runs.
        blackoutView.setVisibility(View.GONE);
        blackoutView.setBackgroundColor(Color.BLACK);
        this.addView(blackoutView);
        timerLabel = new TextView(this.getContext());
        float topRadius = Dimens.dpToPx(this.getContext(), 6);
        float bottomRadius = Dimens.dpToPx(this.getContext(), 9);
        // The radii come in x, y pairs for each corner, giving every corner an elliptical 6 dp by
        // 9 dp curve.
        float[] roundedRectRadii = new float[]{topRadius, bottomRadius, topRadius, bottomRadius,
                topRadius, bottomRadius, topRadius, bottomRadius};
        RoundRectShape roundedRect = new RoundRectShape(roundedRectRadii, null, null);
        ShapeDrawable timerBackground = new ShapeDrawable(roundedRect);
        Paint paint = timerBackground.getPaint();
        paint.setColor(Color.WHITE);
        // STROKE draws only the white outline, so the label shows a rounded frame around its text.
        paint.setStyle(android.graphics.Paint.Style.STROKE);
        float strokeWidth = Dimens.dpToPx(this.getContext(), 3);
        paint.setStrokeWidth(strokeWidth);
        timerLabel.setBackgroundDrawable(timerBackground);
        timerLabel.setTextSize(15.0f);
        timerLabel.setTextColor(Color.WHITE);
        timerLabel.setGravity(Gravity.CENTER);
        // INVISIBLE keeps the timer's space in the layout; onProgressTick shows it once the
        // position reaches closeDelay.
        timerLabel.setVisibility(View.INVISIBLE);
        overlayLayout.addView(timerLabel, timerLayoutParams);
        muteButton = new ImageView(this.getContext());
        LayoutParams muteParams = new LayoutParams(buttonSize, buttonSize);
        muteParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        muteParams.topMargin = margin;
        muteParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        muteParams.leftMargin = margin;
        muteButton.setLayoutParams(muteParams);
        Bitmap muteButtonIcon;
        if (volume == 1.0f) {
            muteButtonIcon = this.adData.unmuteIcon;
        } else {
            muteButtonIcon = this.adData.muteIcon;
        }
        muteButton.setImageBitmap(muteButtonIcon);
        // This button is hidden during first playback; replay makes it visible.
        muteButton.setVisibility(View.GONE);
        muteButton.setOnClickListener(new MuteToggleListener(this));
        overlayLayout.addView(muteButton);
        endCardImage = new ImageView(this.getContext());
        endCardImage.setVisibility(View.INVISIBLE);
        // Because close() runs here while replaying is false, the view event for orientationMode
        // is reported during construction, and a later onComplete reports only an orientation not
        // yet reported.
        this.close();
        endCardImage.setOnClickListener(new ButtonClickListener(this, controller));
        overlayLayout.addView(endCardImage,
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        closeButton = new ImageView(this.getContext());
        closeButton.setVisibility(View.INVISIBLE);
        closeButton.setImageDrawable(CloseButton.createIcon());
        closeButton.setOnClickListener(new CloseClickListener(this));
        overlayLayout.addView(closeButton, closeLayoutParams);
        replayButton = new ImageView(this.getContext());
        replayButton.setImageBitmap(this.adData.closeBitmap);
        replayButton.setVisibility(View.INVISIBLE);
        replayButton.setOnClickListener(new CloseButtonListener(this));
        overlayLayout.addView(replayButton, replayLayoutParams);
        logoImage = new ImageView(this.getContext());
        logoImage.setVisibility(View.VISIBLE);
        logoImage.setImageBitmap(this.adData.logoBitmap);
        // The logo box is 100 by 50 raw pixels, not dp.
        RelativeLayout.LayoutParams logoLayoutParams = new LayoutParams(100, 50);
        logoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        logoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        logoLayoutParams.leftMargin = 0;
        logoLayoutParams.topMargin = 0;
        logoImage.setLayoutParams(logoLayoutParams);
        overlayLayout.addView(logoImage);
        this.addView(overlayLayout);
        // replay does not reset these flags, so each quartile is handled at most once per
        // instance.
        firstQuartileReported = false;
        midpointReported = false;
        thirdQuartileReported = false;
    }

    /**
     * This runs from the constructor and again from replay. Resetting playbackStarted
     * makes the next tick past 100 ms hide the blackout again.
     */
    private void setupVideoView() {
        // videoFile must be non-null; playback in this class always comes from the local file
        // path.
        videoView.setVideoPath((adData.videoFile.getAbsolutePath()));
        videoView.setBackgroundColor(Color.BLACK);
        playbackStarted = false;
        videoView.setVisibility(View.VISIBLE);
        // A new ShowControlsTask replaces progressTicker on each setup, so cancelProgressTimer
        // removes only posts of the latest one.
        progressTicker = new ShowControlsTask(this);
        // The touch listener gets a fresh FullscreenController with its own closing flag, not the
        // controller passed to the constructor.
        FullscreenController controller = new FullscreenController(this.activity);

        // Portrait ads get no touch listener on the video.
        if (!isPortraitAd)
            videoView.setOnTouchListener(new TouchClickListener(this, controller));
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));

    }


    /**
     * Returns the duration the countdown uses: the shorter of the ad's videoDurationMs and the
     * real video length. For example, 30000 and 32000 give 30000, with quartile marks at 7500,
     * 15000 and 22500. A resume keeps the marks on that same full duration.
     */
    public final int startPlayback() {
        // The field keeps the VideoView's full length, while the local durationMs is the countdown
        // length that is returned.
        this.durationMs = this.videoView.getDuration();
        int durationMs = 0;
        if (this.activity.resumePositionMs == 0) {
            durationMs = this.adData.videoDurationMs <= this.durationMs ? this.adData.videoDurationMs : this.durationMs;
            this.firstQuartileMs = durationMs / 4.0f;
            this.midpointMs = durationMs / 2.0f;
            this.thirdQuartileMs = durationMs * 3.0f / 4.0f;
        } else {
            // A non-zero activity.resumePositionMs is treated as a resume position. The video seeks
            // there and the countdown loses that much. Resetting it to 0 makes the resume apply
            // once.
            durationMs = this.adData.videoDurationMs <= this.durationMs ? this.adData.videoDurationMs -
                    this.activity.resumePositionMs : this.durationMs - this.activity.resumePositionMs;
            // For example, videoDurationMs 30000, a 32000 ms video and a resume at 10000 give a
            // countdown of 20000 and fullMs 30000, so the marks stay at 7500, 15000 and 22500.
            int fullMs = durationMs + this.activity.resumePositionMs;
            this.firstQuartileMs = fullMs / 4.0f;
            this.midpointMs = fullMs / 2.0f;
            this.thirdQuartileMs = fullMs * 3.0f / 4.0f;
            this.videoView.seekTo(this.activity.resumePositionMs);
            // With playbackStarted already true, the resumed play does not send the impression or
            // creativeView again.
            this.playbackStarted = true;
            this.activity.resumePositionMs = 0;
        }
        this.progressHandler = new Handler();
        // The countdown ticker is built with the returned length but not posted here; cancelTimers
        // is what removes it.
        this.progressRunnable = new CountdownTicker(this, durationMs);
        return durationMs;
    }

    /*
     * Runs on every progress tick: tracks the playback position, reports the impression
     * and quartile events, reveals the controls and finishes playback at the end.
     */
    static void onProgressTick(VideoAdView view) {
        // After CloseClickListener nulls videoView the tick does nothing and is not re-posted,
        // which ends the tick loop.
        if (view.videoView != null) {
            view.currentPosition = view.videoView.getCurrentPosition();
            // The first tick past 100 ms marks visible playback: the blackout is hidden and the
            // video's black background cleared.
            if (view.videoView.getCurrentPosition() > 100 && !view.playbackStarted) {
                view.playbackStarted = true;
                view.blackoutView.setVisibility(View.GONE);
                view.videoView.setBackgroundColor(Color.TRANSPARENT);
                if (view.isPortraitAd) {
                    // For portrait ads the shared VideoAdState.pending flag is cleared once
                    // playback is visible.
                    VideoAdState.pending = false;
                }
                if (!view.replaying) {
                    AdClient client = AdClient.getInstance();
                    BaseAdData ad = view.adData;
                    // Only an impressionUrl containing the literal host, compared
                    // case-insensitively, is sent through AdClient; the impressions and
                    // creativeView events below are reported either way.
                    if (ad.impressionUrl != null && ad.impressionUrl.toLowerCase().contains("revmob.com".toLowerCase())) {
                        if (client.testingMode != TestingMode.DISABLED) {
                            Log.i("[RevMob]", "Reporting impression using testing mode: " + client.testingMode.value);
                        }
                        String impressionUrl = ad.impressionUrl;
                        String payload = DeviceIds.getDeviceId();
                        ImpressionReporter callback = new ImpressionReporter(ad.reportListener, ad.reportData);
                        // Without a started AdClient the impression is only logged as a warning
                        // and not sent.
                        if (!client.started) {
                            Log.w("[RevMob]", "You must call RevMobAds.start(activity, APP_ID).");
                        } else {
                            new AdRequestThread(client, impressionUrl, payload, callback).start();
                        }
                    }
                    view.reportEventInBackground("impressions");
                    view.reportEvent("creativeView");
                }
            }
            // Position over the full video length as a double; for example 15000 of 30000 gives
            // 0.5.
            view.playedFraction = (double) view.currentPosition / view.durationMs;
            // For portrait ads the close button waits for the replay, whatever fraction has
            // played.
            if ((view.playedFraction >= view.requestedViewFraction || view.replaying)
                    && (!view.isPortraitAd || view.replaying)) {
                view.activity.b_9 = false;
                view.closeButton.setVisibility(View.VISIBLE);
                view.closeButton.requestFocus();
                view.overlayLayout.requestLayout();
            }
            // closeDelay is compared with the position in milliseconds, so 5000 reveals the timer
            // label five seconds in.
            if (view.currentPosition >= view.adData.closeDelay) {
                view.timerLabel.setVisibility(View.VISIBLE);
                view.timerLabel.requestFocus();
                view.overlayLayout.requestLayout();
            }
            // Each flag is set even during the replay, so a suppressed quartile is never
            // reported on a later tick.
            if (view.currentPosition >= view.firstQuartileMs && !view.firstQuartileReported) {
                view.firstQuartileReported = true;
                if (!view.replaying) {
                    view.reportEvent("firstQuartile");
                }
            }
            if (view.currentPosition >= view.midpointMs && !view.midpointReported) {
                view.midpointReported = true;
                if (!view.replaying) {
                    view.reportEvent("midpoint");
                }
            }
            if (view.currentPosition >= view.thirdQuartileMs && !view.thirdQuartileReported) {
                view.thirdQuartileReported = true;
                if (!view.replaying) {
                    view.reportEvent("thirdQuartile");
                }
            }
            // The re-post happens before the end checks, so the removeCallbacks calls below cancel
            // this very post and stop the loop.
            view.tickHandler.postDelayed(view.progressTicker, 0L);
            // When videoDurationMs fits within the real video, the ad ends at videoDurationMs
            // rather than at the file's end; for example 30000 in a 32000 ms file stops at 30000.
            if (view.adData.videoDurationMs <= view.durationMs && !view.closed) {
                // In the last 100 ms before that point, for example at position 29950 of 30000,
                // and only when getBitmapForOrientation returns a bitmap for both codes 1 and 2,
                // the blackout is raised over the video.
                if (view.currentPosition < view.adData.videoDurationMs
                        && view.adData.videoDurationMs - view.currentPosition <= 100
                        && view.adData.getBitmapForOrientation(2) != null
                        && view.adData.getBitmapForOrientation(1) != null) {
                    view.blackoutView.setVisibility(View.VISIBLE);
                    view.blackoutView.bringToFront();
                }
                if (view.currentPosition >= view.adData.videoDurationMs) {
                    view.tickHandler.removeCallbacks(view.progressTicker);
                    view.blackoutView.bringToFront();
                    view.videoView.stopPlayback();
                    view.cancelProgressTimer();
                    view.onComplete();
                }
            } else if (view.currentPosition >= view.durationMs || view.skipEnabled || view.closed) {
                view.cancelProgressTimer();
            }
        }
    }

    final void reportEvent(String eventType) {
        VideoEventSender videoEventSender = new VideoEventSender(this, eventType);
        videoEventSender.start();
    }

    final void reportEventInBackground(String string) {
        // Shown code uses this path only for the impressions event, through EventUrlSender rather
        // than VideoEventSender.
        EventUrlSender eventUrlSender = new EventUrlSender(this, string);
        eventUrlSender.start();
    }

    /**
     * This ends the video phase: timers stop, the end card, close and replay buttons appear, and
     * the overlay is raised above the video.
     */
    final void onComplete() {
        if (!this.replaying)
            this.reportEvent("complete");
        this.cancelTimers();
        this.endCardImage.setVisibility(View.VISIBLE);
        this.closeButton.setVisibility(View.VISIBLE);
        this.videoView.stopPlayback();
        this.timerLabel.setVisibility(View.INVISIBLE);
        this.muteButton.setVisibility(View.INVISIBLE);
        this.replayButton.setVisibility(View.VISIBLE);
        this.logoImage.setVisibility(View.INVISIBLE);
        this.overlayLayout.bringToFront();
        // A requested portrait or sensor portrait orientation (the latter is what the constructor
        // sets for portrait ads) counts as portrait; any other value reports the landscape view.
        if (this.endCardImage.getVisibility() == View.VISIBLE) {
            if (this.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    || this.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                this.reportPortraitView();
            } else {
                this.reportLandscapeView();
            }
        }
    }

    /**
     * Reported at most once per instance. The flag is set even when replaying suppresses the
     * event.
     */
    private void reportPortraitView() {
        if (!this.portraitViewReported) {
            this.portraitViewReported = true;
            if (!this.replaying)
                this.reportEvent("fullscreenPortraitView");
        }
    }

    /**
     * Mirrors reportPortraitView with its own flag, so each orientation's view event is handled
     * once.
     */
    private void reportLandscapeView() {
        if (!this.landscapeViewReported) {
            this.landscapeViewReported = true;
            if (!this.replaying)
                this.reportEvent("fullscreenLandscapeView");
        }
    }

    /**
     * Covers the video with the blackout, stops the per-tick task and posts a PlaybackStartTask
     * 100 ms later on a new Handler bound to the calling thread.
     */
    public final void showCloseFallback() {
        this.activity.b();
        this.tickHandler.removeCallbacks(this.progressTicker);
        this.videoView.setBackgroundColor(Color.BLACK);
        this.blackoutView.setVisibility(View.VISIBLE);
        this.blackoutView.bringToFront();
        PlaybackStartTask startTask = new PlaybackStartTask(this);
        new Handler().postDelayed(startTask, 100);
    }

    /**
     * Removes every pending post of the current progressTicker; the countdown ticker is left
     * alone.
     */
    public final void cancelProgressTimer() {
        if (this.tickHandler != null && this.progressTicker != null) {
            this.tickHandler.removeCallbacks(this.progressTicker);
        }
    }

    /**
     * Nulling both makes a second call, or a call before startPlayback, do nothing.
     */
    public final void cancelTimers() {
        if (this.progressHandler != null && this.progressRunnable != null) {
            this.progressHandler.removeCallbacks(this.progressRunnable);
            this.progressHandler = null;
            this.progressRunnable = null;
        }
    }

    @Override
    public final void close() {
        if (this.endCardImage != null) {
            // orientationMode is 1 for portrait, 2 for landscape, or 0 when the constructor
            // skipped the lock; only 1 equals SCREEN_ORIENTATION_PORTRAIT and reports the portrait
            // view.
            int orientation = this.orientationMode;
            Bitmap endCardBitmap = this.adData.getBitmapForOrientation(orientation);
            this.endCardImage.setImageBitmap(endCardBitmap);
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                this.reportPortraitView();
            } else {
                this.reportLandscapeView();
            }
            // FIT_XY stretches when both orientation images exist; otherwise FIT_CENTER keeps the
            // aspect ratio inside the view.
            if (this.adData.hasBothImages()) {
                this.endCardImage.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                this.endCardImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }
    }

    /**
     * This replays the video with replaying set, which suppresses every tracking event. It also
     * reveals the mute button, timer and logo.
     */
    public final void replay() {
        // replaying is never set back to false in this class, so every later tick shows the close
        // button at once, whatever fraction has played.
        this.replaying = true;
        this.completed = false;
        this.replayButton.setVisibility(View.INVISIBLE);
        this.endCardImage.setVisibility(View.INVISIBLE);
        this.logoImage.setVisibility(View.VISIBLE);
        this.muteButton.setVisibility(View.VISIBLE);
        this.timerLabel.setVisibility(View.VISIBLE);
        this.playbackStarted = false;
        // setupVideoView sets the path again on the same VideoView with a new progressTicker; only
        // startPlayback rebuilds the countdown ticker.
        this.setupVideoView();
    }
}
