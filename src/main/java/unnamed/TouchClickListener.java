/*
 * Touch listener that treats the first touch on its view as a click. It reports "clicks" unless
 * replaying, finishes the ad with the two-decimal video position and cancels the progress timer.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

final class TouchClickListener implements View.OnTouchListener {

	private boolean clicked;
	private FullscreenController ad;
	private VideoAdView videoAdView;

	TouchClickListener(VideoAdView v, FullscreenController ad) {
		videoAdView = v;
		this.ad = ad;
		clicked = false;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent m) {
		// Skipping is enabled on every touch, even after the first. Since clicked is true by the
		// return, every touch returns true and is consumed.
		videoAdView.skipEnabled = true;
		if (clicked == false) {
			
			if (videoAdView.replaying == false) {
				videoAdView.reportEventInBackground("clicks");
				}
			clicked = true;
			String pos = String.format(Locale.US, "%.2f", videoAdView.playedFraction);
			ad.finishWithReason(pos);
			videoAdView.cancelProgressTimer();
			}
		return clicked;
	}
}
