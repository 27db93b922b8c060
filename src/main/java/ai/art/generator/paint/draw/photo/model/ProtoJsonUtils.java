/*
 * Collects unrelated stateless helpers for protobuf size accounting, JSON lookup with a default,
 * time-unit conversion, string building and integer-to-label lookups, plus a Function whose apply
 * turns a Bundleable into its Bundle. The static methods share nothing and can be called in any
 * order.
 */
package ai.art.generator.paint.draw.photo.model;

import com.applovin.impl.sdk.c.b_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.explorestack.protobuf.GeneratedMessageV3;
import com.explorestack.protobuf.LazyStringList;

import io.bidmachine.media3.common.Bundleable;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import functional.Function;

public final class ProtoJsonUtils implements Function
{

    public static double sinScaleOffset(double factor, double scale, double offset)
    { return Math.sin(factor) * scale + offset; }

    public static void doNothing()
    { }

    public static int computeStringFieldSize(LazyStringList list, int index, int base)
    {
        // getRaw yields the stored element without converting it, and computeStringSizeNoTag
        // accepts that object; adding base lets callers keep a running total across indices.
        Object value = list.getRaw(index);
        return base + GeneratedMessageV3.computeStringSizeNoTag(value);
    }

    public static b_2 createTimeoutSetting(TimeUnit unit, long amount, String key)
    { return b_2.a(key, Long.valueOf(unit.toMillis(amount))); }

    public static StringBuilder newStringBuilder(String initial)
    { return new StringBuilder().append(initial); }

    /**
     * A fresh empty JSONArray is supplied as the default value on each call.
     */
    public static JSONArray getJsonArrayOrEmpty(JSONObject json, String key)
    { return JsonUtils.getJSONArray(json, key, new JSONArray()); }

    public static void requireNull(Object obj)
    {
        if (obj == null) {
            return;  // Object is null as expected
        }
        throw new ClassCastException();  // Throw exception if object is not null
    }

    public static void appendFields(StringBuilder builder, int start, String middle, int end, String suffix)
    {
        // With (3, "x", 4, ")") the builder gains "3x4)"; the ints are appended as decimal text.
        builder.append(start);
        builder.append(middle);
        builder.append(end);
        builder.append(suffix);
    }

    @Override
    public Object apply(Object param1)
    { return ((Bundleable) param1).toBundle(); }

    public static String describeStage(int stage)
    {
        switch(stage) {
            case 1:
                return "INITIALIZE";
            case 2:
                return "RESOURCE_CACHE";
            case 3:
                return "DATA_CACHE";
            case 4:
                return "SOURCE";
            case 5:
                return "ENCODE";
            case 6:
                return "FINISHED";
            default:
                return "null";
        }
    }

    public static String describeStatus(int status)
    {
        // Using a switch statement to map integers to the correct string representation
        switch (status) {
            case 1:
                return "ATTEMPT_MIGRATION";
            case 2:
                return "NOT_GENERATED";
            case 3:
                return "UNREGISTERED";
            case 4:
                return "REGISTERED";
            case 5:
                return "REGISTER_ERROR";
            default:
                return "null";
        }
    }

    public static boolean isDeferredStage(int stage)
    {
        // Values outside 1..5 are rejected
        switch (stage) {
            // Stages 1 to 3 return false and only 4 and 5 return true.
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return true;
            case 5:
                return true;
            default:
                throw null;
        }
    }


}
