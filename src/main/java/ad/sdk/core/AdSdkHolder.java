package ad.sdk.core;

import enums.EnumValues;

public final class AdSdkHolder {
    public static AdSdk adapter;
    public static String token;

    public abstract static class ViewTypeMap {

        /**
         * Maps ordinals 0 and 1 of the EnumValues set to 1 and 2. Any other entries stay 0.
         */
        public static final int[] ordinalMap;
        static {
            int[] map = new int[EnumValues.values(2).length];
            try {
                map[0] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[1] = 2;
            } catch (NoSuchFieldError e) {
            }
            ordinalMap = map;
        }
    }
}
