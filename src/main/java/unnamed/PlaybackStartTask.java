/*
 * Runnable that stops the progress timer and then runs the view's completion handling, in that
 * order.
 */
package unnamed;

final class PlaybackStartTask implements Runnable {

	private VideoAdView videoAdView;

	PlaybackStartTask(VideoAdView v) {
		videoAdView = v;
	}

	@Override
	public final void run() {
		videoAdView.cancelProgressTimer();
		videoAdView.onComplete();
	}
}
