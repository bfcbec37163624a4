/*
 * Plain data with no behavior. Whatever reads it decides how the two sizes and the label's four
 * colour parts are used.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * The image ad that LayoutBuilder shows: an image per orientation, its sizes and its label.
 */
public class EndCardSpec {
    public Bitmap portraitImage;
    public Bitmap landscapeImage;
    public AssetSpec extraAsset;
    public float shortSide;
    public float longSide;
    public String labelText;
    public int labelRed;
    public int labelGreen;
    public int labelBlue;
    public int labelAlpha;
}
