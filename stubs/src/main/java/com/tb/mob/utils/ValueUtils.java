/*
 * Stand-in for the ad SDK's value helpers: reads a number or text from any object, with the
 * default for null and for what doesn't parse.
 */
package com.tb.mob.utils;

public class ValueUtils {

    public static int getInt(Object value) {
        return getInt(value, 0);
    }

    public static int getInt(Object value, int defaultValue) {
        return (int) getLong(value, defaultValue);
    }

    public static long getLong(Object value, long defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return Long.parseLong(getString(value).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static String getString(Object value) {
        return value == null ? "" : value.toString();
    }
}
