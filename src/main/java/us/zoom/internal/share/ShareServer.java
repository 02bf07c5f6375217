/*
 * Shares a single View instead of the screen. The view is drawn into a cached bitmap sized to the
 * view, the annotation side is asked to draw onto the same canvas, and the bitmap goes to
 * ShareSessionMgr. setShareView starts a loop on a Handler bound to the looper of the thread that
 * built the instance, capturing every 500 ms while running and auto capture are on. onRepaint
 * forces an immediate frame, pauseShare stops rescheduling, resumeShare restarts the loop, and
 * endShare clears all state.
 */
package us.zoom.internal.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import us.zoom.internal.AnnotateIPCHelper;
import us.zoom.video_sdk.Logger2;

public class ShareServer {
	private static final String TAG = "ShareServer";
	private static ShareServer gInstance;
	private View mShareView;
	private Bitmap mCachedBitmap;
	private int mCacheW = 0;
	private int mCacheH = 0;
	private Canvas mCachedCanvas;
	private Handler mHandler = new Handler();
	/**
	 * Controls rescheduling and onRepaint, and is the value isShared reports.
	 */
	private transient boolean doRunning = false;
	/**
	 * When false, a run captures once without rescheduling; setShareView always passes true.
	 */
	private boolean bAutoCapture = true;
	private static final int INTERVAL_TIME = 500;
	private Runnable mShareServerRunnable = createShareServerRunnable();
	private boolean hasStartCaptureObj = false;

	private ShareServer() {
	}

	public static synchronized ShareServer getInstance() {
		if (gInstance == null) {
			gInstance = new ShareServer();
		}

		return gInstance;
	}

	private Runnable createShareServerRunnable() {
		return new Runnable() {
			// Captures first, then posts itself again 500 ms later only if still running,
			// auto-capturing and a handler exists.
			public void run() {
				doShareFrame();

				if (doRunning && mHandler != null && bAutoCapture) {
					Logger2.d(TAG, "post next fram handle.");
					mHandler.postDelayed(mShareServerRunnable, INTERVAL_TIME);
				}

			}
		};
	}

	/**
	 * Returns false when there is no view, the bitmap cannot be prepared, or no share session
	 * exists.
	 */
	private boolean doShareFrame() {
		Bitmap bmp = null;
		if (mShareView != null) {
			bmp = getCacheDrawingView();
		}

		// 将截图交给 共享类 进行数据传送
		boolean result = false;
		if (bmp != null) {
			result = translateBitmap(bmp);
		}

		return result;
	}

	/**
	 * Passes the cached canvas with what 1; it is called after the view draws, so annotations land
	 * on top.
	 */
	private void drawAnnotationToCanvas() {
		AnnotateIPCHelper.AnnotateInterface annotateInterface = 
				AnnotateIPCHelper.getInstance().getAnnotateInterface();
		if (annotateInterface != null) {
			Message msg = new Message();
			msg.obj = mCachedCanvas;
			msg.what = 1;
			annotateInterface.sendMessage(msg);
		}

	}

	/**
	 * Follows the view's current size and recreates the bitmap when the size changes. A 1080x1920
	 * view needs 1080 * 1920 * 4 = 8,294,400 bytes in ARGB_8888. Returns false for a zero size,
	 * such as an unlaid-out view, or on out-of-memory.
	 */
	private boolean checkCacheBitmap() {
		this.checkCachedSize();
		if (this.mCacheW > 0 && this.mCacheH > 0) {
			if (this.mCachedBitmap != null
					&& (this.mCachedBitmap.getWidth() != this.mCacheW || this.mCachedBitmap
							.getHeight() != this.mCacheH)) {
				this.destroyCachedBitmap();
			}

			if (this.mCachedBitmap == null) {
				Bitmap cacheBitmap = null;

				try {
					cacheBitmap = this.mCachedBitmap = Bitmap.createBitmap(
							this.mCacheW, this.mCacheH, Bitmap.Config.ARGB_8888);
				} catch (OutOfMemoryError e) {
					Logger2.e(TAG, "checkCacheBitmap fail for out of memory error");
					return false;
				}

				if (cacheBitmap == null) {
					Logger2.e(TAG, "checkCacheBitmap fail for null cacheBitmap");
					return false;
				}

				this.mCachedCanvas = new Canvas(this.mCachedBitmap);
			}

			return true;
		} else {
			Logger2.e(TAG, "checkCacheBitmap fail for <0 size");
			return false;
		}
	}

	private void destroyCachedBitmap() {
		if (this.mCachedBitmap != null) {
			this.mCachedBitmap.recycle();
			this.mCachedBitmap = null;
		}

		this.mCachedCanvas = null;
	}

	/**
	 * With a null view, the previous cached size is kept.
	 */
	private void checkCachedSize() {
		if (this.mShareView == null) {
			Logger2.e(TAG, "checkCachedSize fail for null shareView");
		} else {
			this.mCacheW = this.mShareView.getWidth();
			this.mCacheH = this.mShareView.getHeight();
		}
	}

	private Bitmap getCacheDrawingView() {
		if (!this.checkCacheBitmap()) {
			return null;
		}

		if (this.mCachedCanvas != null) {
			this.mShareView.draw(this.mCachedCanvas);
			this.drawAnnotationToCanvas();
		}

		return this.mCachedBitmap;
	}

	private boolean translateBitmap(Bitmap bitmap) {
		ShareSessionMgr shareSession = ShareSessionMgr.getInstance();
		if (shareSession == null) {
			Logger2.e(TAG, "translateBitmap fail for null share session");
			return false;
		} else {
			return shareSession.setCaptureFrame(bitmap);
		}
	}

	public void setShareView(View contentView) {
		if (contentView != null) {
			this.mShareView = contentView;
			this.startShare(true);
		}
	}

	private void startShare(boolean isLoop) {
		Logger2.d(TAG, "startShare");
		this.bAutoCapture = isLoop;
		this.startShareServer();
	}

	/**
	 * Removing before posting leaves only one pending run, so repeated starts never create
	 * parallel loops.
	 */
	private void startShareServer() {
    	this.doRunning = true;
		if (this.mShareServerRunnable == null) {
			this.mShareServerRunnable = this.createShareServerRunnable();
		}

		this.mHandler.removeCallbacks(this.mShareServerRunnable);
		this.mHandler.post(this.mShareServerRunnable);
	}

	/**
	 * Nulling the runnable makes the next start build a fresh one; the cached size is reset so the
	 * bitmap is remade.
	 */
	public void endShare() {
		Logger2.d(TAG, "endShare");
		if (this.mShareServerRunnable != null) {
			this.mHandler.removeCallbacks(this.mShareServerRunnable);
		}

        this.destroyCachedBitmap();
        this.doRunning = false;
        this.mShareServerRunnable = null;
        this.mShareView = null;
        this.hasStartCaptureObj = false;
        this.mCacheW = 0;
        this.mCacheH = 0;
	}

	/**
	 * Only while running, it replaces a pending delayed run with an immediate one, which then
	 * reschedules itself.
	 */
	public void onRepaint() {
    	if (this.doRunning) {
    		if (this.mShareServerRunnable == null) {
    			this.mShareServerRunnable = this.createShareServerRunnable();
    		}

    		this.mHandler.removeCallbacks(this.mShareServerRunnable);
    		this.mHandler.post(this.mShareServerRunnable);
    	}
	}

	/**
	 * An already-posted run still executes and captures one more frame, but it does not
	 * reschedule.
	 */
	public void pauseShare() {
		Logger2.d(TAG, "pauseShare");
		this.doRunning = false;
	}

    public void resumeShare() {
        Logger2.d(TAG, "resumeShare");
        this.startShareServer();
    }

	public boolean isShared() {
		return this.doRunning;
	}
}
