/*
 * Click listener that finishes the given fullscreen activity when its view is clicked, ending that
 * screen.
 */
package unnamed;

import android.view.View;

import com.revmob.FullscreenActivity;

public final class DismissClickListener implements View.OnClickListener {

	private FullscreenActivity activity;

	public DismissClickListener(FullscreenActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}

}
