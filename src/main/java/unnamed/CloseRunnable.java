/*
 * Posted to the UI thread by FullscreenController.runCloseTask; it starts a LoadTask built from
 * the activity's ad data, its listener and the controller's closeReason, and the CloseCallback
 * finishes the activity when the task is done.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Build;

final class CloseRunnable
        implements Runnable {
    final FullscreenController controller;

    CloseRunnable(FullscreenController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {

        LoadTask closeWebsiteTask = new LoadTask(this.controller.fullscreenActivity, this.controller.fullscreenActivity.adData, this.controller.fullscreenActivity.adListener, new
                CloseCallback(this), this.controller.closeReason);

        // From API 11, executeOnExecutor with the thread pool lets this task run in parallel with
        // other AsyncTasks; older versions use plain execute.
        if (Build.VERSION.SDK_INT >= 11) {
            closeWebsiteTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            closeWebsiteTask.execute(new Void[0]);
        }
    }
}
