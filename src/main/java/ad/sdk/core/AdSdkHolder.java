package ad.sdk.core;

/**
 * What the start-up screen hands the ad SDK: the privacy policy the consent dialog links to, and
 * the consent handler it picked (UMP or MAX), which also hears when MAX finishes initializing.
 */
public final class AdSdkHolder {
    public static AdDisplay consentHandler;
    public static String privacyPolicyUrl;
}
