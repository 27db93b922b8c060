package ad.sdk.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Static collections of ad-tracking event names.
 */
public abstract class AdEventNames {

    /**
     * <pre>
     * "Ad_Memory_Limited", "Ad_Show", "Ad_Showing"
     * </pre>
     */
    public static final List memoryLimitEvents = Arrays.asList(
            "Ad_Memory_Limited",
            "Ad_Show",
            "Ad_Showing");

    /** Standard ad lifecycle events. */
    public static final List adEvents = Arrays.asList(
            "Ad_Request",
            "Ad_Loaded",
            "Ad_Failed",
            "Ad_Impression",
            "Ad_Show_Failed",
            "Ad_Click",
            "Ad_Close",
            "Ad_GottenCredit");

    /** Consent dialog events. */
    public static final List consentEvents = Arrays.asList(
            "show_sdk_consent_privacy",
            "click_sdk_consent_back_key",
            "click_sdk_consent_save_accept",
            "click_sdk_consent_save_reject",
            "click_sdk_consent_more",
            "consent_gdpr_yes",
            "consent_gdpr_no",
            "show_sdk_consent_option");

    /**
     * Shared immutable empty list, used as the value for key 3.
     */
    public static final List emptyEvents = Collections.emptyList();

    /**
     * Mapping from {@link Integer} category id to the corresponding list of
     * event names.
     *
     * <pre>
     * key 1 -> adEvents
     * key 2 -> consentEvents
     * key 3 -> emptyEvents
     * </pre>
     */
    public static final HashMap<Integer, List<String>> eventsByType = new HashMap<>(3);

    /** Ad LTV tier event names. */
    public static final List ltvTiers = Arrays.asList(
            "AdLTV_OneDay_Top10Percent",
            "AdLTV_OneDay_Top20Percent",
            "AdLTV_OneDay_Top30Percent",
            "AdLTV_OneDay_Top40Percent",
            "AdLTV_OneDay_Top50Percent",
            "AdLTV_OneDay_Top60Percent");

    static {
        // Keys are boxed Integers, so a lookup with a Long or a String finds nothing. The lists
        // from Arrays.asList are fixed-size, and add or remove on them throws
        // UnsupportedOperationException.
        eventsByType.put(1, adEvents);
        eventsByType.put(2, consentEvents);
        eventsByType.put(3, emptyEvents);
    }
}
