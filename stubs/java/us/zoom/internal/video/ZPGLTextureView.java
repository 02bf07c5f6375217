// Stand-in for the Zoom Video SDK (not served by any registry): texture the native renderer draws video into. The
// stand-in has no renderer, so the texture stays empty.
package us.zoom.internal.video;

import android.content.Context;
import android.view.TextureView;

public class ZPGLTextureView extends TextureView {
    private boolean preserveEGLContextOnPause;

    public ZPGLTextureView(Context context) {
        super(context);
    }

    /** Whether the GL context is kept while the view is paused. */
    public void setPreserveEGLContextOnPause(boolean preserveOnPause) {
        this.preserveEGLContextOnPause = preserveOnPause;
    }
}
