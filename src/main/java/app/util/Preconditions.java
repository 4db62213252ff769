/*
 * Throws IllegalStateException when expectation is false, with String.valueOf(state) as the
 * message, so a null state gives "null".
 */
package app.util;

public abstract class Preconditions {
    public static void checkState(boolean expectation, Object state) {
        if (!expectation) {
            throw new IllegalStateException(String.valueOf(state));
        }
    }
}
