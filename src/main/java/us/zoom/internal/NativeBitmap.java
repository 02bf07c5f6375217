/*
 * Decodes an image file into a downscaled bitmap of about a fixed pixel area, then copies its
 * pixels into an int array and packs them with width and height in a NativeBitmap. getBitmapByPath
 * hands decodeImage a two-slot size array, which decodeImage fills as an out-parameter. A failure
 * gives an empty pixel array. The sizes stay 0 on failure, except when allocating the pixel buffer
 * runs out of memory, which happens after they are set.
 */
package us.zoom.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import us.zoom.video_effects.ImageBitmapLoader;
import us.zoom.video_effects.IoUtil;

public class NativeBitmap {
    private static final String TAG = "NativeBitmap";
    private static final int VIDEO_EFFECT_IMAGE_MAX_AREA = 1228800;
    public int height;
    public int width;
    /**
     * Holds width and then height. getBitmapByPath replaces it with the array decodeImage filled,
     * and width and height are copied from its two slots.
     */
    public int[] sizes = new int[2];
    /**
     * ARGB ints stored row by row, width*height long, or empty when decoding failed.
     */
    public int[] pixels = null;

    /**
     * Returns the pixels and writes the width to size[0] and the height to size[1]. It returns an
     * empty array without touching size when the path is empty or null, size does not have length
     * 2, the file is missing, there is no SDKApplication instance, or decoding fails.
     */
    private static int[] decodeImage(String path, int[] size) {
        int[] imagePixs;
        if (UtilWrapper.isEmptyOrNull(path)) {
            return new int[0];
        }
        if (size.length != 2) {
            return new int[0];
        }
        Bitmap imageBitmap = null;
        UtilWrapper.i(TAG, "decodeImage, before decode image");
        if (!UtilWrapper.isEmptyOrNull(path)) {
            File imageFile = new File(path);
            if (imageFile.exists()) {
                Context context = SDKApplication.getInstance();
                if (context != null) {
                    imageFile.lastModified();
                    Uri imageUri = Uri.fromFile(imageFile);
                    UtilWrapper.i("ZMBitmapFactory", "translateImageAsSmallBitmapInArea: start");
                    if (imageUri != null) {
                        String imagePath = null;
                        InputStream inputStream = null;
                        try {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // The first pass reads only the image dimensions into outWidth and
                            // outHeight, without allocating pixel memory.
                            options.inJustDecodeBounds = true;
                            String scheme = imageUri.getScheme();
                            imagePath = imageUri.toString();
                            if (UtilWrapper.isEmptyOrNull(scheme)) {
                                inputStream = new FileInputStream(imagePath);
                                imageUri = Uri.parse("file://" + imagePath);
                            } else {
                                inputStream = context.getContentResolver().openInputStream(imageUri);
                            }
                            UtilWrapper.i("ZMBitmapFactory", "translateImageAsSmallBitmapInArea: decodeStream");
                            BitmapFactory.decodeStream(inputStream, null, options);
                            // Target size keeps the aspect ratio at roughly VIDEO_EFFECT_IMAGE_MAX_AREA pixels
                            int inWidth = (int) Math.sqrt((((float) options.outWidth) / ((float) options.outHeight)) * VIDEO_EFFECT_IMAGE_MAX_AREA);
                            // Worked example: for 4000x3000, inWidth is sqrt(1.333*1228800) = 1280
                            // and inHeight is max(1280, 960) = 1280. For 3000x4000, inWidth is 960
                            // and inHeight is max(960, 1280) = 1280. So the value passed on is the
                            // longer target side.
                            int inHeight = Math.max(inWidth, (options.outHeight * inWidth) / options.outWidth);
                            imageBitmap = ImageBitmapLoader.decodeScaledBitmap(context, imageUri, options.outWidth, options.outHeight, inHeight, false, false);
                        } catch (Exception e) {
                            UtilWrapper.e("ZMBitmapFactory", e, "decode bitmap failure");
                        } finally {
                            // Closes the bounds-reading stream whether or not decoding succeeded.
                            IoUtil.closeQuietly(inputStream);
                        }
                    }
                }
            }
        }
        UtilWrapper.i(TAG, "decodeImage, after decode image");
        if (imageBitmap == null) {
            return new int[0];
        }
        size[0] = imageBitmap.getWidth();
        size[1] = imageBitmap.getHeight();
        // The buffer holds width*height ints. If the allocation throws OutOfMemoryError, it is
        // caught and handled like a decode failure, but size keeps the dimensions already written.
        try {
            imagePixs = new int[size[0] * size[1]];
        } catch (OutOfMemoryError e) {
            imagePixs = null;
        }
        if (imagePixs == null) {
            // The bitmap is recycled on both the failure and the success path, so its pixel memory
            // is released once the ints have been copied out.
            imageBitmap.recycle();
            return new int[0];
        }
        // The stride equals the width, so row r starts at index r*width in imagePixs.
        imageBitmap.getPixels(imagePixs, 0, size[0], 0, 0, size[0], size[1]);
        imageBitmap.recycle();
        return imagePixs;
    }

    /**
     * Always returns an object. When decoding fails early, width and height are 0 and pixels is
     * empty.
     */
    private static NativeBitmap getBitmapByPath(String filePath) {
        int[] size = new int[2];
        int[] pixels = decodeImage(filePath, size);
        NativeBitmap nativeBitmap = new NativeBitmap();
        nativeBitmap.sizes = size;
        nativeBitmap.pixels = pixels;
        nativeBitmap.width = nativeBitmap.sizes[0];
        nativeBitmap.height = nativeBitmap.sizes[1];
        Log.d(TAG, "getBitmapByPath:" + nativeBitmap.width + ":" + nativeBitmap.height + ":" + nativeBitmap.pixels);
        return nativeBitmap;
    }
}
