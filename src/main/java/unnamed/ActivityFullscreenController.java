/*
 * Routes URLs from the fullscreen ad: one ending in "#close" or "inneractive-skip" goes to
 * tryClose, and any other URL is stored as clickUrl2 before the close task starts.
 */
package unnamed;

import com.revmob.FullscreenActivity;

public final class ActivityFullscreenController
        extends FullscreenController
        implements UrlHandler {
    @Override
    public final boolean handleUrl(String string) {
        if (!string.endsWith("#close") && !string.endsWith("inneractive-skip")) {
            this.fullscreenActivity.adData.clickUrl2 = string;
            this.finishWithoutReason();
            return false;
        }
        return this.tryClose();
    }

    public ActivityFullscreenController(FullscreenActivity fullscreenActivity) {
        super(fullscreenActivity);
    }

    @Override
    public final void onLoaded() {
        this.fullscreenActivity.d();
    }
}
