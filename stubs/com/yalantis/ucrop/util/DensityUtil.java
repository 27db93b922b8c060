/*
 * Stand-in for uCrop's DensityUtil (a newer uCrop fork's helper that the served uCrop 2.2.0 lacks):
 * the one member the app calls, reading the status bar height from the framework's dimension.
 */
package com.yalantis.ucrop.util;

import android.content.Context;

public final class DensityUtil {
    private DensityUtil() {
    }

    /** The status bar height in pixels, or 0 when the framework names no such dimension. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
