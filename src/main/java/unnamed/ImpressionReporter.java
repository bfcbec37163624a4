/*
 * Callback that, on success, passes its stored impression URL and post data to
 * DeviceIds.reportImpression; on failure it only logs a warning.
 */
package unnamed;

import android.util.Log;

public final class ImpressionReporter extends AdCallback {
	
	private String url;
	private String postData;
	
	@Override
	public final void onFailure() {
		Log.w("[RevMob]", "Failed to report impression.");
	}

	public ImpressionReporter(String impressionUrl, String postData){
        this.url = impressionUrl;
        this.postData = postData;
    }

    @Override
    public final void onSuccess() {
        DeviceIds.reportImpression(this.url, this.postData);
    }

}
