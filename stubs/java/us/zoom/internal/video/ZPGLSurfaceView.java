// Stand-in for the Zoom Video SDK (not served by any registry): surface the native renderer draws video into. The
// stand-in has no renderer, so the surface stays as the window leaves it.
package us.zoom.internal.video;

import android.content.Context;
import android.view.SurfaceView;

public class ZPGLSurfaceView extends SurfaceView {
    public ZPGLSurfaceView(Context context) {
        super(context);
    }
}
