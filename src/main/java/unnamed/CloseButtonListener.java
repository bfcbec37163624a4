package unnamed;

import android.view.View;

final class CloseButtonListener implements View.OnClickListener {

	private VideoAdView videoAdView;

	CloseButtonListener(VideoAdView v) {
		videoAdView = v;
	}

	@Override
	public final void onClick(View v) {
		// The blackout view is raised above the others before the replay.
		videoAdView.blackoutView.bringToFront();
		videoAdView.replay();
	}
}
