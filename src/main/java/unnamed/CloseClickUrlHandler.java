package unnamed;

import com.revmob.FullscreenActivity;

/**
 * Handles URL callbacks that end in a close or click marker.
 */

public final class CloseClickUrlHandler extends FullscreenController
    implements UrlHandler {

    /**
     * Wraps the given activity, so the close task and the URL callbacks act on it.
     */
    public CloseClickUrlHandler(FullscreenActivity fullscreenActivity) {
	super(fullscreenActivity);
    }

    /**
     * Runs the close task.
     */

    @Override
    public final void runCloseTask() {
	fullscreenActivity.close();
    }

    /**
     * Delegates URLs ending in "#close" or "#click" to the close and
     * click handlers; any other URL is accepted.
     * @param url The URL to track.
     * @return The handler's result, or true for other URLs.
     */

    @Override
    public final boolean handleUrl(String url) {
	// Only the suffix is checked, so any path or query before the marker is ignored.
	if(url.endsWith("#close")) return tryClose();
	else if(url.endsWith("#click")) return finishWithoutReason();
	else return true;
    }
}
