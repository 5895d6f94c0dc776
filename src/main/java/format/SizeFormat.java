/*
 * Formats a byte count with unit labels read from a resource array and one decimal place from 1024
 * upward.
 */
package format;

import android.content.res.Resources;

import com.ashopway.blazevpn.R;

import java.util.Locale;

/** Byte counts for people: 512 B, 1.5 KB, 2.0 MB, ... */
public final class SizeFormat {
    public static String formatBytes(long bytes, Resources resources) {
        String[] units = resources.getStringArray(R.array.size_units);
        if (bytes < 1024) {
            return bytes + " " + units[0];
        }
        double value = bytes;
        int unit = 0;
        // For example, 1,572,864 bytes becomes 1536 and then 1.5, with unit index 2. The loop also
        // stops at the last label.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
