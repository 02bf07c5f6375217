/*
 * Loads an image from a Uri into a bitmap sized for a target edge, maxPixels. It chooses an
 * integer sample size from the given source width and height, and retries the decode with a larger
 * sample size after OutOfMemoryError. JPEG paths have their EXIF rotation applied. Then the bitmap
 * can be scaled so that its longer side equals maxPixels, and cropped to a centered square by
 * drawing into a new bitmap. Most failures return null, but running out of memory while allocating
 * the final bitmap returns the decoded bitmap unscaled.
 */
package us.zoom.video_effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.InputStream;

import us.zoom.internal.UtilWrapper;

/**
 * This class is used for loading or scaling images
 *
 */
public class ImageBitmapLoader {

	/**
	 * Scale or crop image and return right bitmap.
	 * @param context context used to resolve the uri
	 * @param uri image location
	 * @param width source image width
	 * @param height source image height
	 * @param maxPixels Bound param. If max(width,height)>maxPixels, set max(width,height)=maxPixels and do scaling
	 * @param isScaleDown whether to scale the image down to maxPixels
	 * @param isCrop whether to crop the image to a square
	 * @return the decoded bitmap, or null on failure
	 */
	public static Bitmap decodeScaledBitmap(Context context, Uri uri, int width, int height,
			int maxPixels, boolean isScaleDown, boolean isCrop) {
		
		UtilWrapper.i("ZMBitmapFactory", "translateImageAsSmallBitmap: start");
		Bitmap bmp = null;
		if (uri == null) {
			return null; // if the Uri is null, just return.
		}
		// A zero or negative target edge would make every threshold below meaningless, so the
		// method returns null early.
		if (maxPixels <= 0) {
			return null; // no valid target size, just return.
		}
		
		int scale = 1;
		try {
			String sPath = UtilWrapper.getPathFromUri(context, uri);
			
			int curW = width;
			int curH = height;
			// grow the sample size while the sampled image stays large enough
			if (isCrop) {
				while (true) {
					// Example with isCrop, 4000x3000 and maxPixels 1000 (thresholds 750 and 1500):
					// at scale 1 both tests pass; at scale 2 the size is 2000x1500 and the next
					// step gives 1333 and 1000, both at least 750; at scale 3 the size is
					// 1333x1000, the first test no longer applies, and 1333 < 1500 breaks. The
					// result is scale 3.
					if (scale < 3 && ((width / (scale + 1)) < maxPixels * 3 / 4 || (height / (scale + 1)) < maxPixels * 3 / 4)) {
						break;
					}
					if (curW < maxPixels * 3 / 2 || curH < maxPixels * 3 / 2) {
						break;
					}
					scale++;
					curW = width / scale;
					curH = height / scale;
				}
			} else {
				while (true) {
					// Unlike the crop loop, which stops as soon as either side would become too
					// small, this loop keeps sampling until both sides are below the thresholds.
					if (scale < 3 && ((width / (scale + 1)) < maxPixels * 3 / 4 && (height / (scale + 1)) < maxPixels * 3 / 4)) {
						break;
					}
					if (curW < maxPixels * 3 / 2 && curH < maxPixels * 3 / 2) {
						break;
					}
					scale++;
					curW = width / scale;
					curH = height / scale;
				}
			}
			
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = scale;
			do {
				InputStream is = null;
				try {
					String scheme = uri.getScheme();
				    String filePath = uri.toString();
				    if (UtilWrapper.isEmptyOrNull(scheme)) {
						is = new FileInputStream(filePath);
						uri = Uri.parse("file://" + filePath);
					} else {
						is = context.getContentResolver().openInputStream(uri);
					}
				    UtilWrapper.i("ZMBitmapFactory", "translateImageAsSmallBitmap: decodeStream");
				    bmp = BitmapFactory.decodeStream(is, null, options);
				    // Leaves the retry loop after any decode that does not throw. A null result
				    // from decodeStream is handled after the loop.
				    break;
				} catch(OutOfMemoryError e){
					UtilWrapper.w("ZMBitmapFactory", "out of memory on decodeStream. Reduce size. scale=%d, width=%d, height=%d", scale, curW, curH);
					
					// Each out-of-memory retry raises the sample size by one. With maxPixels 1000,
					// the method gives up once both sampled sides fall below 250.
					scale++;
					curW = width / scale;
					curH = height / scale;
					options.inSampleSize = scale;
					if (curW < maxPixels / 4 && curH < maxPixels / 4) {
						UtilWrapper.w("ZMBitmapFactory", "giveup loading this bitmap for target size is too small");
						return null;
					}

				} finally {
					// The finally block runs before each retry, so every attempt closes its own
					// stream.
					IoUtil.closeQuietly(is);
				}
			} while (true);

			if (bmp == null) {
				return null;
			}
			boolean isJpegPic = false;
			// The JPEG check is based only on the path's extension. When no path could be
			// resolved, rotation is skipped.
			if(sPath != null) {
			isJpegPic = sPath.endsWith(".jpg") || sPath.endsWith(".JPG")
					|| sPath.endsWith(".jpeg") || sPath.endsWith(".JPEG");
			}
			if (isJpegPic) {	
				try {
					UtilWrapper.i("ZMBitmapFactory", "getJpegRotation: start");
					int degree = 0;
					ExifInterface exifInterface = new ExifInterface(sPath);
				    int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
				            ExifInterface.ORIENTATION_NORMAL);
				    switch (orientation) {
				        case ExifInterface.ORIENTATION_ROTATE_90:
				            degree = 90;
				            break;
				        case ExifInterface.ORIENTATION_ROTATE_180:
				            degree = 180;
				            break;
				        case ExifInterface.ORIENTATION_ROTATE_270:
				        	degree = 270;
				            break;
				    }
					if (degree > 0){	
						UtilWrapper.i("ZMBitmapFactory", "translateImageAsSmallBitmap: rotateBitmap");
						Matrix matrix = new Matrix();
						matrix.postRotate(degree);
						Bitmap newBitmap = null;
						try{
							// If the rotated copy cannot be allocated, the unrotated bitmap is
							// kept.
							newBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
						}catch(OutOfMemoryError e){}
						// createBitmap can return the same object, so the source is recycled only
						// when a separate bitmap came back.
						if (newBitmap != null && newBitmap != bmp){
							bmp.recycle();
							bmp = newBitmap;
						}
					}						
				} catch (Exception e) {
					UtilWrapper.e("ZMBitmapFactory", e, "get jpeg rotation failure");
				}
			}
				
			// The test uses curW and curH, which are computed from the given width and height and
			// the sample size, not read from the decoded bitmap.
			if ((isScaleDown && (curW > maxPixels || curH > maxPixels))
					|| (isCrop && (curW != curH))) {

				// Example: a 1333x1000 bitmap with maxPixels 1000 gives w=1000 and
				// h=1000*1000/1333=750. With cropping, startX=(1000-750)/2=125 and w=h=750.
				int w=bmp.getWidth(), h=bmp.getHeight();
				if (w >= h) {
					w = maxPixels;
					h = h * maxPixels / bmp.getWidth();
				} else {
					h = maxPixels;
					w = w * maxPixels / bmp.getHeight();
				}
				int startX = 0;
				int startY = 0;
				if (isCrop) {
					if (w > h) {
						startX = (w - h) / 2;
					} else {
						startY = (h - w) / 2;
					}
					w = Math.min(w, h);
					h = w;
				}

				Bitmap.Config config = bmp.getConfig();

				Bitmap output = null;
				try {
					output = Bitmap.createBitmap(w, h, config);
				} catch (OutOfMemoryError e) {
					UtilWrapper.w("ZMBitmapFactory", "out of memory on translateImageAsSmallBitmap strictly.");
					// If the output bitmap cannot be allocated, the decoded and possibly rotated
					// bitmap is returned as it is.
					return bmp;
				}

				Canvas canvas = new Canvas(output);
				final Paint paint = new Paint();

				UtilWrapper.i("ZMBitmapFactory", "translateImageAsSmallBitmap: drawBitmap");
				
				// In that example the destination rect is (-125,0,875,750), which is 1000 wide, so
				// the image is drawn at full scaled size and the 750-pixel canvas keeps its
				// center.
				canvas.drawBitmap(bmp, new Rect(0, 0, bmp.getWidth(), bmp.getHeight()),
						new Rect(-startX, -startY, w + startX, h + startY),
						paint);

				// The decoded bitmap is recycled only after it has been drawn into the output.
				bmp.recycle();
				bmp = output;     
				
			}
		} catch (Exception e) {
			UtilWrapper.e("ZMBitmapFactory", e, "decode bitmap failure");
			// Any other exception, including a failure to open the Uri, gives null.
			return null;
		}
		return bmp;
	}
}
