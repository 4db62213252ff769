package imageutil;

/**
 * Names the method that calls getMyMethod, for log messages.
 */
public final class CallerInfo {
    private CallerInfo() {
    }

    public static String getMyMethod() {
        // 0 is getStackTrace, 1 is this method, 2 is its caller.
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        return stack.length > 2 ? stack[2].getMethodName() : "";
    }
}
