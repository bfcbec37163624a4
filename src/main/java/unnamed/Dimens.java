/*
 * Converts density-independent pixels to pixels using the screen density, truncating toward zero.
 * For example, 10 dp at density 1.5 gives 15.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

public class Dimens {

    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
