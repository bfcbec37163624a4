/*
 * Click listener that finishes the fullscreen ad once, passing the video position formatted to two
 * decimals; later clicks do nothing.
 */
package unnamed;

import android.view.View;

import java.util.Locale;

final class ButtonClickListener implements View.OnClickListener {

	    private boolean clicked;
	    private FullscreenController ad;
		private VideoAdView videoAdView;

	    ButtonClickListener(VideoAdView v, FullscreenController ad){
	    	videoAdView = v;
	        this.ad = ad;
	        clicked = false;
	    }

	    @Override
	    public final void onClick(View v) {
	        // The flag makes the first click the only one acted on, and a click during a replay
	        // skips the "clicks" event. Locale.US keeps a dot separator, so a playedFraction of
	        // 0.456 gives "0.46".
	        if (clicked == false) {
	            clicked = true;
				if (videoAdView.replaying == false) {
					videoAdView.reportEventInBackground("clicks");
					}
				String pos = String.format(Locale.US, "%.2f", videoAdView.playedFraction);
				ad.finishWithReason(pos);
	        	}
	    }
	}
