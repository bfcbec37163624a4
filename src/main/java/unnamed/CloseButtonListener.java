package unnamed;

import android.view.View;

final class CloseButtonListener implements View.OnClickListener {

	private VideoAdView videoAdView;

	CloseButtonListener(VideoAdView v) {
		videoAdView = v;
	}

	@Override
	public final void onClick(View v) {
		// The blackout view is raised above the others before switching to the end card.
		videoAdView.blackoutView.bringToFront();
		videoAdView.switchToEndCard();
	}
}
