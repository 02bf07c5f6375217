/*
 * Hosts a video rendering view inside a FrameLayout. Each constructor chooses a texture-based or
 * surface-based child from a flag, which is either passed in or read from the render_textureView
 * XML attribute and defaults to false. It then builds an SDKVideoRender bound to that child,
 * stores the renderer as a view tag under SDKVideoRender.KEY_TAG, and adds the child so that it
 * fills the frame. The flag also controls the two z-order methods, which act only on the surface
 * child.
 */
package us.zoom.sdk;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import us.zoom.internal.video.BaseSDKVideoView;
import us.zoom.internal.video.SDKVideoRender;
import us.zoom.internal.video.SDKVideoSurfaceView;
import us.zoom.internal.video.SDKVideoTextureView;
import us.zoom.internal.video.ZPGLSurfaceView;
import us.zoom.internal.video.ZPGLTextureView;
import us.zoom.videomeetings.R;

public class ZoomVideoSDKVideoView extends FrameLayout {

    private static final String TAG = "ZoomVideoSDKVideoView";

    private BaseSDKVideoView videoView;
    private SDKVideoRender videoRender;

    /**
     * Chooses the child type. It must hold its final value before createRenderView runs, which is
     * why the attribute constructors call readAttributes first.
     */
    protected boolean renderTextureView = false;

    private boolean inited = false;

    public ZoomVideoSDKVideoView(Context context) {
        super(context);
        createRenderView(context, false);
    }

    public ZoomVideoSDKVideoView(Context context, boolean renderTextureView) {
        super(context);
        this.renderTextureView = renderTextureView;
        createRenderView(context, renderTextureView);
    }

    public ZoomVideoSDKVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute is read before the child is created because the attribute decides which
        // child class gets built.
        readAttributes(context, attrs);
        createRenderView(context, renderTextureView);
    }

    public ZoomVideoSDKVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        createRenderView(context, renderTextureView);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZoomVideoSDKVideoView);
        this.renderTextureView = a.getBoolean(R.styleable.ZoomVideoSDKVideoView_render_textureView, false);
        // Recycling returns the TypedArray to the framework once the single boolean has been read.
        a.recycle();

    }

    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        // With a texture child this does nothing, because the z-order setting exists only on the
        // surface child.
        if (!renderTextureView) {
            ((SDKVideoSurfaceView)videoView).setZOrderMediaOverlay(isMediaOverlay);
        }
    }

    public void setZOrderOnTop(boolean onTop) {
        if (!renderTextureView) {
            ((SDKVideoSurfaceView)videoView).setZOrderOnTop(onTop);
        }
    }

    private void createRenderView(Context context, boolean useTextureView) {

        if (useTextureView) {
            videoView = new SDKVideoTextureView(context);
        } else {
            videoView = new SDKVideoSurfaceView(context);
        }

        // The renderer is created and attached before the child is added to the layout, so the
        // child already has its renderer when it joins the view hierarchy.
        setupRender();

        addView((View) videoView);
    }

    private void setupRender() {
        // Passes the child, the child's hashCode and this frame to the renderer, and then tags
        // this frame with it so that the renderer can be found again from the view.
        videoRender = new SDKVideoRender(videoView, videoView.hashCode(), this);

        //add a tag for this VideoView
        setTag(SDKVideoRender.KEY_TAG, videoRender);

        // The instanceof tests check the GL base types while the casts use the SDK subclasses.
        // createRenderView only ever builds those subclasses, so each branch matches the object it
        // casts. Only the texture branch asks for the EGL context to be kept across pause.
        if (videoView instanceof ZPGLSurfaceView) {
            ((SDKVideoSurfaceView) videoView).setVideoRender(videoRender);
            ((SDKVideoSurfaceView) videoView).setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        } else if(videoView instanceof ZPGLTextureView) {
            ((SDKVideoTextureView) videoView).setPreserveEGLContextOnPause(true);
            ((SDKVideoTextureView) videoView).setVideoRender(videoRender);
            ((SDKVideoTextureView) videoView).setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

}
