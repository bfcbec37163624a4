/*
 * Toggles the video sound between full and muted and swaps the button icon. It reports "mute" or
 * "unmute" unless a replay is running, and stores the new volume in the activity's private
 * preferences under RevMobVideoVolume.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class MuteToggleListener implements View.OnClickListener {

	private VideoAdView videoAdView;

	@Override
	public final void onClick(View v) {

		SharedPreferences prefs;

		// Only exactly 1f counts as sound on; any other stored volume, such as 0.5f, switches to
		// 1f.
		if (videoAdView.volume == 1f) {
			videoAdView.volume = 0f;
			videoAdView.muteButton.setImageBitmap(videoAdView.adData.muteIcon);
			if (videoAdView.replaying == false) {
				videoAdView.reportEvent("mute");
				}
			}
		else {
			videoAdView.volume = 1f;
			videoAdView.muteButton.setImageBitmap(videoAdView.adData.unmuteIcon);
			if (videoAdView.replaying == false) {
				videoAdView.reportEvent("unmute");
				}
			}
		videoAdView.videoPlayer.setVolume(videoAdView.volume, videoAdView.volume);
		prefs = videoAdView.activity.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putFloat("RevMobVideoVolume", videoAdView.volume);
		// commit writes the preference synchronously on the click's thread.
		edit.commit();
		}

	MuteToggleListener(VideoAdView v) {
		videoAdView = v;
	}
}
