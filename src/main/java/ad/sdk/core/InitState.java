/*
 * Three initialization stages: not started, in progress and finished.
 */
package ad.sdk.core;

public enum InitState {
    NOT_INITIALIZED,
    INITIALIZING,
    INITIALIZED
}
