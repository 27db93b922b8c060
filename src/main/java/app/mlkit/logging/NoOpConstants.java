/*
 * Holds one int constant, ZERO, set to 0 in a static block. Because of that, ZERO is not a
 * compile-time constant, and reading it initializes the class.
 */
package app.mlkit.logging;

import java.util.HashMap;

public final class NoOpConstants {
    public static final int ZERO;

    static {
        ZERO = 0;
        new HashMap<>();
    }
}
