package com.jalmeren.jalmeren.utils;

/**
 * A dotted version number such as "3.1.116", compared part by part as numbers ("3.10" is newer
 * than "3.9"); missing parts count as 0 and letters in a part are ignored.
 */
public class Version implements Comparable<Version> {

    private final String version;

    public Version(String version) {
        if (version == null) {
            throw new IllegalArgumentException("Version can not be null");
        }
        this.version = version.trim();
    }

    /** -1, 0 or 1 as this version is older than, equal to or newer than that one. */
    @Override
    public int compareTo(Version that) {
        if (that == null) {
            return 1;
        }
        String[] thisParts = this.version.split("\\.");
        String[] thatParts = that.version.split("\\.");
        int length = Math.max(thisParts.length, thatParts.length);
        for (int i = 0; i < length; i++) {
            long thisPart = i < thisParts.length ? number(thisParts[i]) : 0;
            long thatPart = i < thatParts.length ? number(thatParts[i]) : 0;
            if (thisPart < thatPart) {
                return -1;
            }
            if (thisPart > thatPart) {
                return 1;
            }
        }
        return 0;
    }

    private static long number(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            return Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }
}
