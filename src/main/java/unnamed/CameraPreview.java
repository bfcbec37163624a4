/*
 * The constructor registers this object as the holder's callback, so a camera passed to setCamera
 * is attached to the surface at once and again each time the surface is created. The group draws
 * nothing and places no children; its size and position come from wherever it is added.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

/**
 * Hands the camera's preview to a SurfaceView. The surface view stays in its own parent; this
 * group only follows its holder's callbacks.
 */
public class CameraPreview extends ViewGroup implements SurfaceHolder.Callback {

    private SurfaceHolder holder;
    private Camera camera;

    public CameraPreview(Context context, SurfaceView surfaceView) {
        super(context);
        holder = surfaceView.getHolder();
        holder.addCallback(this);
    }

    /**
     * Keeps the camera and shows its preview on the holder; null lets the camera go.
     */
    public void setCamera(Camera camera) {
        this.camera = camera;
        if (camera != null) {
            try {
                // Binding can fail while the surface is not ready. The failure is only logged, and
                // surfaceCreated calls setCamera again once the surface exists.
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                Log.e("CameraPreview", "setPreviewDisplay failed", e);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Reattaches the stored camera to the new surface. When no camera is stored, this does
        // nothing.
        setCamera(camera);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Required by ViewGroup. It is left empty because this group positions no children.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
