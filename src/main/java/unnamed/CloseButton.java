/*
 * Each call returns a new oval drawable with no size of its own, so it fills whatever bounds the
 * button gives it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * The icon of the close and replay buttons: a plain light grey disc.
 */
public class CloseButton {

    public static Drawable createIcon() {
        ShapeDrawable icon = new ShapeDrawable(new OvalShape());
        icon.getPaint().setColor(0xFFDDDDDD);
        return icon;
    }
}
