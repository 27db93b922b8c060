/*
 * Groups stateless static helpers: integer-to-label lookups, an integer scaling formula, a
 * protobuf Struct merge, and string-building and logging shortcuts, each working only on its
 * arguments. As a ComponentFactory, create passes the container to FirebaseSessionsRegistrar.x022.
 */
package ai.art.generator.paint.draw.photo.model;

import components.ComponentContainer;
import components.ComponentFactory;

import com.applovin.exoplayer2.l.q_2;
import com.applovin.mediation.MaxAdFormat;
import com.explorestack.protobuf.Struct;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

public final class MiscHelpers implements ComponentFactory {

    public static String describeState(int value) {
        switch (value) {
            case 1:
                return "IDLE";
            case 2:
                return "QUEUING";
            case 3:
                return "QUEUED";
            case 4:
                return "RUNNING";
            default:
                return "null";
        }
    }

    /**
     * Unlike describeState, which returns the text "null", an unknown value here reaches throw
     * null and raises a NullPointerException.
     */
    public static String getDeviceTypeName(int value) {
        switch (value) {
            case 1:
                return "ctv";
            case 2:
                return "mobile";
            case 3:
                return "other";
            default:
                throw null;
        }
    }

    public static int scaleAndAdd(int value, int a, int b, int c) {
        // Multiplication runs before division, so (7, 3, 2, 1) gives 21 / 2 + 1 = 11; a large
        // value * a can overflow int before the division.
        return (value * a / b) + c;
    }

    public static Struct mergeStructs(Struct struct, Struct struct2) {
        // A builder copied from struct takes the fields of struct2 on top through mergeFrom, and
        // buildPartial returns the result without an initialization check.
        return Struct.newBuilder(struct).mergeFrom(struct2).buildPartial();
    }

    public static String concatFour(String a, String b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    /**
     * Returns the builder rather than a String so callers can keep appending.
     */
    public static StringBuilder concatThree(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static StringBuilder concatFive(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static void noOp() {
    }

    public static void appendAdFormatLabel(MaxAdFormat maxAdFormat, StringBuilder sb, String str) {
        sb.append(maxAdFormat.getLabel());
        sb.append(str);
    }

    public static void logMessage(String a, String b, String tag) {
        q_2.c(tag, new StringBuilder(a).append(b).toString());
    }

    @Override // components.ComponentFactory
    public final Object create(ComponentContainer container) {
        return FirebaseSessionsRegistrar.x022(container);
    }
}
