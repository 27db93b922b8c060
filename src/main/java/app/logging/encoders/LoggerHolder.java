/*
 * When first initialized, asks java.util.logging for a logger named after this class and sets
 * DEFAULT_FLAG to 0.
 */
package app.logging.encoders;

import java.util.logging.Logger;

public final class LoggerHolder {
    public static final int DEFAULT_FLAG;
    
    static {
        DEFAULT_FLAG = 0;
        Logger.getLogger(LoggerHolder.class.getName());
    }
}
