/*
 * Wraps androidx.tracing Trace and passes every section name through truncateName. An instance
 * begins a section when it is built and ends it in close, so try-with-resources pairs the two.
 * Async sections are paired by name and cookie instead.
 */
package app.util;

import androidx.tracing.Trace;

public final class TraceSection implements AutoCloseable {
    public TraceSection(String name) {
        beginSection(name);
    }

    public static void beginSection(String name) {
        Trace.beginSection(truncateName(name));
    }

    public static void beginAsyncSection(String name, int cookie) {
        Trace.beginAsyncSection(truncateName(name), cookie);
    }

    /**
     * Truncation starts at 124 characters. A 124-character name becomes those 124 characters plus
     * "...", 127 in all, while a 123-character name is returned unchanged.
     */
    public static String truncateName(String name) {
        if (name.length() < 124) {
            return name;
        } else {
            return name.substring(0, 124) + "...";
        }
    }

    public static void endSection() {
        Trace.endSection();
    }

    public static void endAsyncSection(String name, int cookie) {
        Trace.endAsyncSection(truncateName(name), cookie);
    }

    public static TraceSection startSection(String name) {
        return new TraceSection(name);
    }

    @Override
    public void close() {
        endSection();
    }
}
