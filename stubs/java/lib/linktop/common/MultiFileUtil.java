// Stand-in for the LinkTop "CSS" health-monitor SDK (not served by any registry): unpacks a multi-file download. The blob starts with the
// number of files (4 bytes, big endian), then each file's length (4 bytes each), then the files one
// after the other.
package lib.linktop.common;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class MultiFileUtil {
    private final byte[] data;
    private final int[] filesLength;

    private MultiFileUtil(byte[] data) {
        this.data = data;
        this.filesLength = readLengths(data);
    }

    public static MultiFileUtil build(byte[] data) {
        return new MultiFileUtil(data);
    }

    /** Null when the length table is missing or does not fit the data. */
    private static int[] readLengths(byte[] data) {
        if (data == null || data.length < 4) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data);
        int count = buffer.getInt();
        if (count < 0 || 4L + 4L * count > data.length) {
            return null;
        }
        int[] lengths = new int[count];
        long total = 4L + 4L * count;
        for (int i = 0; i < count; i++) {
            lengths[i] = buffer.getInt();
            total += lengths[i];
            if (lengths[i] < 0 || total > data.length) {
                return null;
            }
        }
        return lengths;
    }

    /** The length of each file, or null when the data holds no valid table. */
    public int[] getFilesLength() {
        return filesLength == null ? null : filesLength.clone();
    }

    /** Each file's content as UTF-8 text, in order. */
    public List<String> parse() throws UnsupportedEncodingException {
        List<String> files = new ArrayList<>();
        if (filesLength == null) {
            return files;
        }
        int offset = 4 + 4 * filesLength.length;
        for (int length : filesLength) {
            files.add(new String(data, offset, length, "UTF-8"));
            offset += length;
        }
        return files;
    }
}
