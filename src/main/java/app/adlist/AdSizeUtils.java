package app.adlist;

import android.content.Context;

/**
 * Sizes of list ad slots, in dp. MATCH_PARENT and WRAP_CONTENT (negative) pass through the dp
 * conversions unchanged at the call sites.
 */
public final class AdSizeUtils {
    private AdSizeUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int pxToDp(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    /** The width in dp a list offers its items, from the list's width in px. */
    public static int availableWidth(Context context, int widthPx) {
        return pxToDp(context, widthPx);
    }

    /** The size of an ad slot; NONE marks a position that holds no ad. */
    public static final class AdSize2 {
        public static final AdSize2 NONE = new AdSize2(0, 0);

        public final int width;
        public final int height;

        public AdSize2(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
