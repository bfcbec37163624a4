/*
 * Handles taps on EndCardView's image: it detaches itself first, so a second tap does nothing,
 * then starts the controller's close path.
 */
package unnamed;

import android.view.View;

final class EndCardClickListener
        implements View.OnClickListener {
    private EndCardView endCardView;
    private FullscreenController controller;

    EndCardClickListener(EndCardView endCardView, FullscreenController controller) {
        this.endCardView = endCardView;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        this.endCardView.imageView.setOnClickListener(null);
        this.controller.finishWithoutReason();
    }
}
