package unnamed;

/**
 * Runnable wrapper, so the progress tick can be posted or scheduled.
 */
final class ShowControlsTask implements Runnable {

	private VideoAdView videoAdView;

	ShowControlsTask(VideoAdView v) {
		videoAdView = v;
	}

	@Override
	public final void run() {
		VideoAdView.onProgressTick(videoAdView);
	}
}
