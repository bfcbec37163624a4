/*
 * Counts a duration down in one-second steps and shows the whole seconds left on the view's timer
 * label.
 */
package unnamed;

final class CountdownTicker implements Runnable {

	private VideoAdView videoAdView;
	private int durationMs;
	private int remainingMs;

	CountdownTicker(VideoAdView v, int durationMs) {
		videoAdView = v;
		this.durationMs = durationMs;
		remainingMs = this.durationMs;
	}

	@Override
	public final void run() {
		// With 2500 ms the label shows 01, then 00 at 500 ms, and the next tick stops because 500
		// - 1000 is negative. Each step reposts the view's progressRunnable, not this object.
		if ((remainingMs - 1000) < 0) {
			remainingMs = 0;
			videoAdView.progressHandler.removeCallbacks(this);
			}
		else {
			remainingMs -= 1000;
			videoAdView.timerLabel.setText(String.format("%02d", remainingMs/1000));
			videoAdView.progressHandler.postDelayed(videoAdView.progressRunnable, 1000);
			}
	}
}
