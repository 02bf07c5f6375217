// Stand-in for the LinkTop "CSS" health-monitor SDK (not served by any registry): account helpers.
package com.zendatro.oauth;

public class MiscUtil {
    /**
     * The number an account is made of: the last run of digits before the "@", so
     * "p13800001111@vendor.example" gives "13800001111". "" when there is none.
     */
    public static String getNumber(String account) {
        if (account == null) {
            return "";
        }
        int at = account.indexOf('@');
        String local = at >= 0 ? account.substring(0, at) : account;
        int end = local.length();
        while (end > 0 && !Character.isDigit(local.charAt(end - 1))) {
            end--;
        }
        int start = end;
        while (start > 0 && Character.isDigit(local.charAt(start - 1))) {
            start--;
        }
        return local.substring(start, end);
    }
}
