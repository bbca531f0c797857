/*
 * Two states, not ready and ready, for tracking readiness.
 */
package state;

public enum ReadyState {
    NOT_READY, READY
}
