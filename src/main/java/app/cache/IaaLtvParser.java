/*
 * Turns a JSON configuration string into an IaaValueLtv holding six top-percent flags, and keeps a
 * fixed list of ten event names. Null or empty input gives defaults with every flag on.
 */
package app.cache;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;


public abstract class IaaLtvParser {
    public static final ArrayList ltvEventNames = new ArrayList(Arrays.asList(new String[]{"AdLTV_OneDay_Top10Percent", "AdLTV_OneDay_Top20Percent", "AdLTV_OneDay_Top30Percent", "AdLTV_OneDay_Top40Percent", "AdLTV_OneDay_Top50Percent", "AdLTV_OneDay_Top60Percent", "Ad_Impression_Revenue", "Total_Ads_Revenue_001", "Total_Ads_Revenue_m", "Total_Ads_Revenue_n"}));

    /**
     * Missing keys read as false through optBoolean, so "{}" turns every flag off; malformed JSON
     * surfaces as an undeclared JSONException.
     */
    public static final IaaValueLtv parse(String str) {
        if (str == null || str.length() == 0) {
            return new IaaValueLtv();
        }
        try {
            JSONObject json = new JSONObject(str);
            IaaValueLtv iaaValueLtv = new IaaValueLtv();
            iaaValueLtv.top10Enabled = json.optBoolean("top10");
            iaaValueLtv.top20Enabled = json.optBoolean("top20");
            iaaValueLtv.top30Enabled = json.optBoolean("top30");
            iaaValueLtv.top40Enabled = json.optBoolean("top40");
            iaaValueLtv.top50Enabled = json.optBoolean("top50");
            iaaValueLtv.top60Enabled = json.optBoolean("top60");
            return iaaValueLtv;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so parse needs no throws clause;
        // this never returns normally.
        throw (T) thrown;
    }
}
