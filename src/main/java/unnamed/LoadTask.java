/*
 * Picks the URL on a background thread, then on the main thread opens it with an ACTION_VIEW
 * intent from the activity and calls onDone. The ad URL wins whenever it is set; only when it is
 * null is the click URL tagged with the position built from reason. The listener argument is not
 * stored.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.revmob.FullscreenActivity;

/**
 * The click-through: opens the clicked URL, or the click URL with the played position, then tells
 * its CloseListener.
 */
public class LoadTask extends AsyncTask<Void, Void, String> {

    private FullscreenActivity activity;
    private AdData adData;
    private CloseListener closeListener;
    private String reason;

    /**
     * @param adListener the host's ad listener, which the click-through does not need
     */
    public LoadTask(FullscreenActivity activity, AdData adData, Object adListener,
            CloseListener closeListener, String reason) {
        this.activity = activity;
        this.adData = adData;
        this.closeListener = closeListener;
        this.reason = reason;
    }

    @Override
    protected String doInBackground(Void... params) {
        if (adData.getAdUrl() != null) {
            return adData.getAdUrl();
        }
        return adData.appendVideoPosition(reason);
    }

    @Override
    protected void onPostExecute(String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        closeListener.onDone();
    }
}
