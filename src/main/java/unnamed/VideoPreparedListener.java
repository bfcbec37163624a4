/*
 * Once the media player is prepared, keeps it on the view and applies the stored volume. It shows
 * the mute button only when both icons exist, starts playback on the first preparation, and starts
 * the timer label and progress updates.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

	private VideoAdView videoAdView;

	VideoPreparedListener(VideoAdView v) {
		videoAdView = v;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		videoAdView.videoPlayer = mp;
		videoAdView.videoPlayer.setVolume(videoAdView.volume, videoAdView.volume);
		if (videoAdView.adData.muteIcon != null && videoAdView.adData.unmuteIcon != null) {
			videoAdView.muteButton.setVisibility(View.VISIBLE);
			}
		videoAdView.videoView.requestFocus();
		// The completed flag marks that playback has already started once, so later preparations
		// neither report "start" nor call start again.
		if(videoAdView.completed == false) {
			if (videoAdView.replaying == false) {
				videoAdView.reportEvent("start");
				}
			videoAdView.completed = true;
			videoAdView.videoView.start();
			}
		// The label shows whole seconds of startPlayback() minus the activity's startTime; a
		// difference of 15000 gives "15".
		videoAdView.timerLabel.setText(String.format("%02d", ((videoAdView.startPlayback()-videoAdView.activity.startTime)/1000)));
		videoAdView.progressHandler.postDelayed(videoAdView.progressRunnable, 1000);
		// progressTicker runs once right away, in addition to the progress post scheduled one
		// second later.
		videoAdView.progressTicker.run();
	}
}
