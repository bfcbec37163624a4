/*
 * Click listener that finishes the given fullscreen activity whenever its view is clicked, closing
 * that screen.
 */
package unnamed;

import android.view.View;

import com.revmob.FullscreenActivity;

public final class FinishOnClickListener implements View.OnClickListener {

	private FullscreenActivity activity;

	public FinishOnClickListener(FullscreenActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
