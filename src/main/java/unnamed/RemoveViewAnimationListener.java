/*
 * When an animation ends, it removes the animated view and then every other child from the root
 * layout, and finishes the activity. Repeat and start events are ignored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.revmob.FullscreenActivity;

public final class RemoveViewAnimationListener implements Animation.AnimationListener {

	private FullscreenActivity activity;

	public RemoveViewAnimationListener(FullscreenActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// animatedView is cast to View, so it must hold a View by the time the animation ends.
		this.activity.rootLayout.removeView((View) this.activity.animatedView);
		this.activity.rootLayout.removeAllViews();
		this.activity.finish();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}

	@Override
	public final void onAnimationStart(Animation animation) {}
}
