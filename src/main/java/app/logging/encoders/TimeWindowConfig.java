/*
 * A final type whose only constructor accepts two longs and a boolean.
 */
package app.logging.encoders;

public final class TimeWindowConfig {
    public TimeWindowConfig(final long timeWindowSequence, final long conditionVersion, final boolean isValidConditions) {
    }
}
