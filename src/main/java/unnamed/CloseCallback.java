/*
 * Close task callback that finishes the fullscreen activity reached through the CloseRunnable's
 * controller.
 */
package unnamed;

final class CloseCallback
        implements CloseListener {
    private CloseRunnable closeRunnable;

    CloseCallback(CloseRunnable closeRunnable) {
        this.closeRunnable = closeRunnable;
    }

    @Override
    public final void onDone() {
        this.closeRunnable.controller.fullscreenActivity.finish();
    }
}
