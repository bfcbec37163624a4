/*
 * Shows the ad's end card bitmap in one ImageView that fills either the display's pixel size
 * (fullscreen) or the parent. close() picks the bitmap for the current configuration orientation
 * and a scale type; it runs once while the image is built. A tap on the image goes to the
 * controller through EndCardClickListener. In fullscreen mode onDraw shifts the canvas by
 * translateX and translateY, both zero after construction.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class EndCardView
        extends RelativeLayout
        implements Closeable {
    public boolean fullscreen = false;
    public int edgeLimit = 0;
    /**
     * Upper bound for edgeLimit; a constructor value of 40 is stored as 28.
     */
    private int maxEdge = 28;
    private int screenWidth;
    public int offsetX = -999;
    public int offsetY = -999;
    private int screenHeight;
    public int translateY = 0;
    public int translateX = 0;
    private AdData adData;
    ImageView imageView;

    @Override
    public final void close() {
        if (this.imageView != null) {
            // The bitmap follows the configuration orientation at the moment close() runs, passed
            // unchanged as the code to getBitmapForOrientation.
            int n = this.getResources().getConfiguration().orientation;
            Bitmap bitmap = this.adData.getBitmapForOrientation(n);
            this.imageView.setImageBitmap(bitmap);
            // FIT_XY stretches the bitmap to the view when both orientation images exist or
            // layoutFlag is 1; otherwise CENTER_CROP fills the view and trims the overflow.
            if (this.adData.hasBothImages() || this.adData.layoutFlag == 1) {
                this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
    }

    public EndCardView(Activity activity, AdData data, FullscreenController controller, boolean isFullscreen, int edgeLimit) {
        super(activity);
        this.adData = data;
        this.fullscreen = isFullscreen;
        if (edgeLimit > maxEdge) {
            edgeLimit = maxEdge;
        }
        this.edgeLimit = edgeLimit;
        // Fullscreen sizes the image to the display's pixel size. setWillNotDraw(false) lets
        // onDraw run and apply the translation.
        if (this.fullscreen) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            this.screenWidth = displayMetrics.widthPixels;
            this.screenHeight = displayMetrics.heightPixels;
            this.translateX = 0;
            this.translateY = 0;
            this.setWillNotDraw(false);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.screenWidth, this.screenHeight);
            this.setGravity(Gravity.TOP);
            layoutParams.leftMargin = 0;
            layoutParams.topMargin = 0;
            View icon = this.buildImageView(controller);
            this.addView(icon, layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            View icon = this.buildImageView(controller);
            this.addView(icon, layoutParams);
        }
    }

    private View buildImageView(FullscreenController controller) {
        this.imageView = new ImageView(this.getContext());
        // close() sets the first bitmap and scale type here, which relies on adData having been
        // assigned earlier in the constructor.
        this.close();
        this.imageView.setOnClickListener(new EndCardClickListener(this, controller));
        return this.imageView;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        if (this.fullscreen) {
            // The translation is applied before the superclass draws.
            canvas.translate(this.translateX, this.translateY);
        }
        super.onDraw(canvas);
    }
}
