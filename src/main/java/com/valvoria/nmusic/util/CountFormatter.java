/*
 * Static string formatting for display and filtering, with no state kept between calls. The
 * Locale.ENGLISH calls make the output independent of the device language, while the filter folds
 * case with the device's default locale.
 */
package com.valvoria.nmusic.util;

import android.content.Context;

import java.util.Locale;

/**
 * Text helpers for counts, durations, sizes, screen names and the list filter.
 */
public final class CountFormatter {
    private CountFormatter() {
    }

    /**
     * Enum name to screen-name part: "HOT" gives "Hot", "FOR_YOU" gives "ForYou".
     */
    public static String format(String name) {
        StringBuilder sb = new StringBuilder();
        // Empty parts from leading, trailing or doubled underscores are skipped, so "A__B" gives
        // "AB".
        for (String part : name.split("_")) {
            if (part.length() > 0) {
                // Locale.ENGLISH avoids locale-specific casing rules such as the Turkish dotted i.
                sb.append(part.substring(0, 1).toUpperCase(Locale.ENGLISH)).append(part.substring(1).toLowerCase(Locale.ENGLISH));
            }
        }
        return sb.toString();
    }

    /**
     * Seconds as "m:ss", or "h:mm:ss" from one hour on.
     */
    public static String formatDuration(Context context, int seconds) {
        // Example: 3725 seconds gives h 1, m 2 and s 5, printed as "1:02:05", while 125 seconds
        // gives "2:05".
        int h = seconds / 3600;
        int m = (seconds % 3600) / 60;
        int s = seconds % 60;
        return h > 0 ? String.format(Locale.ENGLISH, "%d:%02d:%02d", h, m, s) : String.format(Locale.ENGLISH, "%d:%02d", m, s);
    }

    public static String formatTrackCount(Context context, int count) {
        // Only a count of 1 is singular, so 0 gives "0 tracks".
        return count + (count == 1 ? " track" : " tracks");
    }

    /**
     * Bytes in the largest unit that keeps the value at least 1, e.g. 1536 gives "1.5 KB".
     */
    public static String formatSize(long bytes) {
        String[] units = { "B", "KB", "MB", "GB", "TB" };
        double value = bytes;
        int unit = 0;
        // The loop stops at TB, so larger values stay in TB. Example: 1536 is divided once, giving
        // 1.5 with the unit KB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Below 1024 the exact byte count is printed with no decimal.
        return unit == 0 ? bytes + " B" : String.format(Locale.ENGLISH, "%.1f %s", value, units[unit]);
    }

    public static String joinWithSeparator(String[] items, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            // The separator goes only between items, so an empty array gives an empty string.
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(items[i]);
        }
        return sb.toString();
    }

    /**
     * True (hide) when a non-empty query does not occur in the name, ignoring case.
     */
    public static boolean shouldFilterOut(String name, String query) {
        // A null or blank query never hides anything.
        if (query == null || query.trim().length() == 0) {
            return false;
        }
        // The query is trimmed but the name is not; a null name is hidden whenever the query is
        // non-blank.
        return name == null || !name.toLowerCase(Locale.getDefault()).contains(query.trim().toLowerCase(Locale.getDefault()));
    }
}
