/*
 * Controls the closing of a fullscreen ad through one closing flag that both tryClose and
 * beginClose check, so only the first close request acts. tryClose animates the ad view out or
 * removes the views and finishes at once. finishWithoutReason and finishWithReason instead make
 * the root layout unclickable, call the activity's c(), and post a CloseRunnable to the UI thread,
 * which runs the close task with closeReason.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.revmob.FullscreenActivity;

public class FullscreenController {
    protected final FullscreenActivity fullscreenActivity;
    /**
     * Set by tryClose or beginClose and never cleared, so a controller closes at most once.
     */
    private boolean closing = false;
    /**
     * Stays null unless finishWithReason stored a reason before the close task was posted.
     */
    protected String closeReason = null;

    /**
     * Without an htmlUrl, animatedView is animated out and RemoveViewAnimationListener handles the
     * end. Otherwise the views are removed and the activity finishes at once. The method always
     * returns true.
     */
    public final boolean tryClose() {
        if (!this.closing) {
            this.closing = true;
            if (fullscreenActivity.adData.htmlUrl == null) {
                // This path requires landscapeAsset to be non-null, because it supplies the exit
                // animation.
                Animation animation = fullscreenActivity.adData.landscapeAsset.createCloseAnimation();
                ((View) fullscreenActivity.animatedView).setAnimation(animation);
                RemoveViewAnimationListener animationListener = new RemoveViewAnimationListener(fullscreenActivity);
                animation.setAnimationListener(animationListener);
                ((View) fullscreenActivity.animatedView).startAnimation(animation);
            } else {
                fullscreenActivity.rootLayout.removeView(fullscreenActivity.htmlAdView);
                fullscreenActivity.rootLayout.removeAllViews();
                fullscreenActivity.finish();
            }
        }
        return true;
    }

    public FullscreenController(FullscreenActivity fullscreenActivity) {
        this.fullscreenActivity = fullscreenActivity;
    }

    protected void runCloseTask() {
        this.fullscreenActivity.runOnUiThread(new CloseRunnable(this));
    }

    private boolean beginClose() {
        if (!this.closing) {
            this.closing = true;
            this.fullscreenActivity.rootLayout.setClickable(false);
            this.fullscreenActivity.c();
            // false means this call started the close; true means a close was already under way,
            // and the finish methods then post nothing.
            return false;
        }
        return true;
    }

    /**
     * Nothing to do when the page has loaded; subclasses may act on it.
     */
    public void onLoaded() {
    }

    public final boolean finishWithoutReason() {
        if (!this.beginClose()) {
            this.runCloseTask();
        }
        return true;
    }

    public final boolean finishWithReason(String string) {
        if (!this.beginClose()) {
            // The reason is stored before the task is posted, because CloseRunnable reads
            // closeReason when it runs.
            this.closeReason = string;
            this.runCloseTask();
        }
        return true;
    }
}
