/*
 * Called once the click-through has opened its URL, as LoadTask does in onPostExecute.
 */
package unnamed;

public interface CloseListener {

    void onDone();
}
