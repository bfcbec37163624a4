/*
 * Each call builds a new animation that takes alpha from fully opaque to fully transparent over
 * 300 ms, so callers never share one instance.
 */
package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * An ad asset; it gives the ad view's exit animation.
 */
public class AssetSpec {

    /**
     * A short fade out.
     */
    public Animation createCloseAnimation() {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(300);
        return animation;
    }
}
