/*
 * Turns dp into pixels by the system density, rounded: at density 2, 16dp is 32px.
 */
package com.torvelin.luncherioss.util;

import android.content.res.Resources;

public class DisplayUtil {
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
