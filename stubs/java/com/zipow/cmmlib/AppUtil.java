// Stand-in for the Zoom Video SDK (not served by any registry): file helpers of the SDK's common library.
package com.zipow.cmmlib;

import java.io.File;
import java.io.IOException;

public class AppUtil {
    /**
     * Creates a new empty file prefix...(unique).ext in dir (made if missing) and returns its path,
     * or null when it cannot be created.
     */
    public static String createTempFile(String prefix, String dir, String ext) {
        try {
            File folder = new File(dir);
            if (!folder.isDirectory() && !folder.mkdirs()) {
                return null;
            }
            return File.createTempFile(prefix, ext == null || ext.isEmpty() ? null : "." + ext, folder).getAbsolutePath();
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
