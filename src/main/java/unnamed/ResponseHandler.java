/*
 * handleError logs the code, sets retryRequested, and reports the failure to the callback when one
 * is given. It never touches retried, and a null callback only skips the report.
 */
package unnamed;

import android.util.Log;

import org.json.JSONException;

/**
 * Handles failed answers from the ad server and keeps the retry state that a success moves on.
 */
public class ResponseHandler {
    public boolean retryRequested;
    public boolean retried;

    /**
     * Code 0 means that no answer came.
     */
    public void handleError(int code, AdCallback callback) throws JSONException {
        Log.w("[RevMob]", "Request failed with code " + code + ".");
        retryRequested = true;
        if (callback != null) {
            callback.onFailure();
        }
    }
}
