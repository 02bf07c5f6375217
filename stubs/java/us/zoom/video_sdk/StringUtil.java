// Stand-in for the Zoom Video SDK (not served by any registry): string helpers.
package us.zoom.video_sdk;

public class StringUtil {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmptyOrNull(String str) {
        return str == null || str.length() == 0;
    }

    public static String safeString(String str) {
        return str == null ? "" : str;
    }

    /** Equal texts, a null counting as empty. */
    public static boolean isSameString(String a, String b) {
        return safeString(a).equals(safeString(b));
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The first run of digits as a number, e.g. "Adreno (TM) 640" gives 640; 0 when there is none. */
    public static int getFirstNumberInString(String str) {
        if (str == null) {
            return 0;
        }
        int i = 0;
        while (i < str.length() && !Character.isDigit(str.charAt(i))) {
            i++;
        }
        long value = 0;
        while (i < str.length() && Character.isDigit(str.charAt(i)) && value <= Integer.MAX_VALUE) {
            value = value * 10 + (str.charAt(i) - '0');
            i++;
        }
        return (int) Math.min(value, Integer.MAX_VALUE);
    }

    /** Hides all but the last two characters for logs, e.g. "12345" gives "***45". */
    public static String mask(String str) {
        if (str == null || str.length() <= 2) {
            return str;
        }
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < str.length() - 2; i++) {
            masked.append('*');
        }
        return masked.append(str.substring(str.length() - 2)).toString();
    }
}
