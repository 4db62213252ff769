/*
 * Callback that tests an arbitrary object and answers true or false.
 */
package app.util;

public interface ObjectPredicate {
    boolean test(Object input);
}
