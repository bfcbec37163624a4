/*
 * Click listener that forwards each click to the static FullscreenActivity.onImageClick along with
 * its stored activity.
 */
package unnamed;

import android.view.View;

import com.revmob.FullscreenActivity;

final class ReturnClickListener implements View.OnClickListener {

	private FullscreenActivity activity;

	ReturnClickListener(FullscreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		FullscreenActivity.onImageClick(activity);
	}
}
