/*
 * Background thread that POSTs the device id to each tracking URL listed under the given tag. In
 * each list the tag sits at index 0 and the URLs follow it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Locale;

final class VideoEventSender extends Thread {

	private String tag;
	private VideoAdView videoAdView;

	@Override
	public final void run() {
		HttpClientHelper http;
		ArrayList<String> eventList;
		int i;
		for(i=0; i<videoAdView.adData.trackingUrls.size(); i++) {
			eventList = (ArrayList<String>) videoAdView.adData.trackingUrls.get(i);
			if (eventList.get(0).equals(tag)) {
				http = new HttpClientHelper();
				for (int j = 1; j < eventList.size(); j++) {
					String urlString = eventList.get(j);
					// A positive played fraction is appended with two decimals, so 0.5 gives
					// "&videoPosition=0.50"; at 0 the URL is sent unchanged.
					if (videoAdView.playedFraction > 0)
						urlString = urlString.concat("&videoPosition=").concat(
								String.format(Locale.US, "%.2f",
										videoAdView.playedFraction));
					http.post(urlString, DeviceIds.getDeviceId());
				}
			}
		}
	}

	VideoEventSender(VideoAdView v, String s) {
		videoAdView = v;
		tag = s;
	}
}
