/*
 * Integer codes 1 to 8 for time units, YEAR through WEEK, plus an empty Unit annotation retained
 * only in source, not in class files.
 */
package com.quamerel.moment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MomentUnit {
    public static final int YEAR = 1;
    public static final int MONTH = 2;
    public static final int DAY = 3;
    public static final int HOUR = 4;
    public static final int MINUTE = 5;
    public static final int SECOND = 6;
    public static final int MILLISECOND = 7;
    public static final int WEEK = 8;
    @Retention(RetentionPolicy.SOURCE)
    public @interface Unit {

    }
}
