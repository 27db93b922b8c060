/*
 * Maps small integer codes to fixed label strings or to other integer codes, and offers stateless
 * string-joining, arithmetic and logging helpers that are called independently of one another. The
 * label lookups return the literal text "null" for an unknown code, while mapIndexToCode throws
 * instead. As a ComponentFactory, create hands the container to FirebaseSessionsRegistrar.x066.
 */
package ai.art.generator.paint.draw.photo.model;

import components.ComponentContainer;
import components.ComponentFactory;

import com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter;
import com.google.android.gms.internal.ads.zzer;
import com.google.android.gms.internal.mlkit_vision_common.zzad;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

public final class EnumDescriptors implements ComponentFactory {

    /**
     * Codes 1 to 3 map to labels; any other value, including 0 or a negative, yields the
     * four-character string "null", not a Java null.
     */
    public static String describeResult(int resultCode) {
        switch (resultCode) {
            case 1:
                return "OK";
            case 2:
                return "BAD_CONFIG";
            case 3:
                return "AUTH_ERROR";
            default:
                return "null";
        }
    }

    /**
     * Positions 1 to 7 run row by row from top-left to bottom-right, with 4 as the only middle
     * entry; for example 6 gives "BottomCenter".
     */
    public static String describeGravity(int position) {
        switch (position) {
            case 1:
                return "TopLeft";
            case 2:
                return "TopCenter";
            case 3:
                return "TopRight";
            case 4:
                return "Center";
            case 5:
                return "BottomLeft";
            case 6:
                return "BottomCenter";
            case 7:
                return "BottomRight";
            default:
                return "null";
        }
    }

    public static String describeJsonToken(int tokenType) {
        switch (tokenType) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            case 10:
                return "END_DOCUMENT";
            default:
                return "null";
        }
    }

    /**
     * Unlike the label lookups, an index outside 1 to 7 reaches throw null, which raises a
     * NullPointerException, so callers must pass a checked index; for example 4 returns 17.
     */
    public static int mapIndexToCode(int index) {
        switch (index) {
            case 1:
                return 51;
            case 2:
                return 49;
            case 3:
                return 53;
            case 4:
                return 17;
            case 5:
                return 83;
            case 6:
                return 81;
            case 7:
                return 85;
            default:
                throw null;
        }
    }

    public static int divideMultiplyAdd(int a, int b, int c, int d) {
        // Integer division truncates before the multiply, so (7, 2, 3, 1) gives 3 * 3 + 1 = 10; b
        // of 0 throws ArithmeticException.
        return (a / b) * c + d;
    }

    public static String concatTwo(String a, String b) {
        // The StringBuilder(String) constructor throws NullPointerException for a null a, whereas
        // the + operator in concatThree renders a null as "null".
        return new StringBuilder(a).append(b).toString();
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatFive(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e).toString();
    }

    public static StringBuilder concatWithInt(String a, int b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /**
     * The value goes into a new zzad through zza, the result of zzb is attached to fieldKey, and
     * build is called with its result discarded; ViewSizeHelper.buildMessage runs the same steps
     * but returns the result.
     */
    public static void appendIntBuffer(int value, encoders.FieldDescriptor.FieldKey fieldKey) {
        zzad propertyBuilder = new zzad();
        propertyBuilder.zza(value);
        fieldKey.withProperty(propertyBuilder.zzb());
        fieldKey.build();
    }

    public static void logConcatenatedInt(String a, int b, String c) {
        // c is passed first and the joined a and b second, so argument order differs from
        // parameter order.
        zzer.zzf(c, new StringBuilder(a).append(b).toString());
    }

    public static void logAppended(StringBuilder sb, String str, GoogleAdManagerMediationAdapter googleAdManagerMediationAdapter) {
        // The caller's builder is changed in place before its text is logged, so str stays
        // appended after return.
        sb.append(str);
        googleAdManagerMediationAdapter.log(sb.toString());
    }

    @Override // components.ComponentFactory
    public final Object create(ComponentContainer container) {
        return FirebaseSessionsRegistrar.x066(container);
    }
}
