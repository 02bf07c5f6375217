/*
 * Writes a bitmap to a file path as JPEG and returns whether compression succeeded. A null bitmap
 * or path returns false, and a quality of 0 is treated as 100.
 */
package us.zoom.video_effects;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

import us.zoom.internal.UtilWrapper;

/**
 * This class is used for saving an image to a specific path
 *
 */
public class ImageSaver {
    public static boolean saveBitmapAsJpeg(Bitmap bitmap, String path, int quality) {
        if (bitmap == null || path == null)
            return false;
        if (quality == 0)
            quality = 100;
        boolean status = false;
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(path);
            status = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);

            // The return inside try still runs the finally block, so the stream is closed on
            // success as well. A failed open or write is logged, and false is returned.
            return status;
        } catch (Exception e) {
            UtilWrapper.w("ImageUtil", e, "saveBitmapAsJPEG, save image failed");
        } finally {
            try {
                if (stream != null)
                    stream.close();
            } catch (IOException e) {
            }
        }
        return status;
    }
}
