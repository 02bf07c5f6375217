// Stand-in for the LinkTop "CSS" health-monitor SDK (not served by any registry): helpers of the SDK's TCP packets.
package com.zendatro.moudles;

import java.nio.charset.StandardCharsets;

public class TcpUtils {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /** Appends the id's UTF-8 bytes as lower-case hex, two digits a byte: "a1" gives "6131". A null id appends nothing. */
    public static void getIDHexStr(String id, StringBuffer sb) {
        if (id == null) {
            return;
        }
        for (byte b : id.getBytes(StandardCharsets.UTF_8)) {
            sb.append(HEX[(b >> 4) & 0xf]).append(HEX[b & 0xf]);
        }
    }
}
