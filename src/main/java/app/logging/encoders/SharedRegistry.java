/*
 * Holds one process-wide raw HashMap, created once when the class loads.
 */
package app.logging.encoders;

import java.util.HashMap;

public final class SharedRegistry {
    public static final HashMap CACHE;

    static {
        CACHE = new HashMap();
    }
}
