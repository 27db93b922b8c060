/*
 * Reads typed ad settings by layering three sources: the caller's default, then a same-typed entry
 * in AdConfig.remoteConfigDefaults, then a Firebase Remote Config value. Any Exception during
 * lookup or conversion returns whichever default is in effect at that point. isMemoryLimited and
 * isAdFormatBanned build on getInt.
 */
package app.settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import config.RemoteConfigManager;

import java.util.concurrent.ConcurrentHashMap;

import ad.sdk.core.DeviceInfo;

import app.ads3.AdFormat;
import app.ads3.AdConfig;

public final class ConfigValues {
    public static double getDouble(@NonNull String key, double defaultValue) {
        try {
            double value;
            ConcurrentHashMap defaults = AdConfig.remoteConfigDefaults;
            // A stored default replaces the argument only when its boxed type fits: a Double or
            // Float is used, while an Integer stored under the same key is ignored.
            if (defaults.containsKey(key)) {
                Object obj = defaults.get(key);
                if (obj instanceof Double || obj instanceof Float) {
                    defaultValue = ((Number) obj).doubleValue();
                }
            }
            FirebaseRemoteConfigValue value2 = RemoteConfigManager.getInstance().getAll().get(key);
            // only a value from source 2 overrides the default
            if (value2 == null || value2.getSource() != 2) {
                return defaultValue;
            }
            try {
                // asDouble throws IllegalArgumentException for text that isn't a number, such as
                // "abc", and the resolved default is returned instead.
                value = value2.asDouble();
                return value;
            } catch (IllegalArgumentException e) {
                return defaultValue;
            }
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Returns true only when the format has a non-negative limit and the smaller of available heap
     * and available memory is below it. For example, limit 200 with heap 150 and memory 900 gives
     * min 150 < 200, so the result is true.
     */
    public static boolean isMemoryLimited(AdFormat adFormat) {
        boolean b = true;
        // cases are AdFormat ordinals
        int size = getInt(switch (adFormat.ordinal()) {
            case 3:
                yield "adsdk_memory_limit_rewarded";
            case 2:
                yield "adsdk_memory_limit_inter";
            case 4:
                yield "adsdk_memory_limit_native";
            case 0:
                yield "adsdk_memory_limit_banner";
            case 1:
                yield "adsdk_memory_limit_mrec";
            default:
                // Other ordinals map to a key that, unless it is configured, returns -1, which
                // means no limit.
                yield "meaningless_place_holder";
        }, -1);
        if (size < 0) {
            b = false;
        } else if (Math.min(DeviceInfo.getAvailableHeapMb(), DeviceInfo.getAvailableMemoryMb()) >= size) {
            b = false;
        }
        return b;
    }

    /**
     * Treats the setting as a bit mask in which a combination is banned only if all its bits are
     * set. For example, mask 6 bans 2, 4 and 6 but not 3. A mask of zero or less bans nothing, and
     * a combination of 0 counts as banned whenever the mask is positive.
     */
    public static boolean isAdFormatBanned(int adFormatCombination) {
        int ab_flag = getInt("adsdk_events_banned_ad_formats", 0);
        return (ab_flag <= 0) ? false : ((ab_flag & adFormatCombination) == adFormatCombination);
    }

    public static int getInt(@NonNull String key, int defaultValue) {
        try {
            int value;
            ConcurrentHashMap defaults = AdConfig.remoteConfigDefaults;
            if (defaults.containsKey(key)) {
                Object obj = defaults.get(key);
                if (obj instanceof Integer || obj instanceof Long) {
                    defaultValue = ((Number) obj).intValue();
                }
            }
            FirebaseRemoteConfigValue value2 = RemoteConfigManager.getInstance().getAll().get(key);
            if (value2 == null || value2.getSource() != 2) {
                return defaultValue;
            }
            try {
                // The cast keeps only the low 32 bits, so a value above Integer.MAX_VALUE wraps;
                // for example, 4294967297 becomes 1.
                value = (int) value2.asLong();
                return value;
            } catch (IllegalArgumentException e) {
                return defaultValue;
            }
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Nullable
    public static String getString(@NonNull String key, @Nullable String defaultValue) {
        try {
            String value;
            ConcurrentHashMap defaults = AdConfig.remoteConfigDefaults;
            if (defaults.containsKey(key)) {
                Object obj = defaults.get(key);
                if (obj instanceof String) {
                    defaultValue = (String) obj;
                }
            }
            FirebaseRemoteConfigValue value2 = RemoteConfigManager.getInstance().getAll().get(key);
            if (value2 == null || value2.getSource() != 2) {
                return defaultValue;
            }
            try {
                value = value2.asString();
                return value;
            } catch (IllegalArgumentException e) {
                return defaultValue;
            }
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
