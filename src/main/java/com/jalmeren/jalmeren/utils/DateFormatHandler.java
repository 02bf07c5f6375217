package com.jalmeren.jalmeren.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates with the clinic's date format; an empty or invalid format falls back to
 * "MM/dd/yyyy hh:mm a".
 */
public class DateFormatHandler {

    private static final String FALLBACK = "MM/dd/yyyy hh:mm a";

    public String formatconverter(String format, Date date) {
        if (date == null) {
            return "";
        }
        String pattern = TextUtils.isEmpty(format) ? FALLBACK : format;
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
        } catch (IllegalArgumentException e) {
            return new SimpleDateFormat(FALLBACK, Locale.getDefault()).format(date);
        }
    }
}
