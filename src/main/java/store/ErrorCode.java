package store;

/**
 * Outcome of the licence check. NO_ERROR is the only code that lets the liveness flow start.
 */
public enum ErrorCode {
    NO_ERROR,
    UNKNOWN_ERROR,
    LICENSE_RESPONSE_FAIL,
    LICENSE_SERVER_FAIL,
    LICENSE_INVALID,
    LICENSE_EXPIRED,
    LICENSE_SAVE_FAIL
}
