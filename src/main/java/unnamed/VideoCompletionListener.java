/*
 * Media player completion listener that asks the video view to show its close fallback when
 * playback ends.
 */
package unnamed;

import android.media.MediaPlayer;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

	VideoCompletionListener(VideoAdView v) {
		videoAdView = v;
	}

	private VideoAdView videoAdView;

	@Override
	public final void onCompletion(MediaPlayer mp) {
		videoAdView.showCloseFallback();
	}
}
