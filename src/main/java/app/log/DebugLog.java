/*
 * Offers static logging calls, including the aliases logd and e, that all end in log, which drops
 * the message, so nothing is ever printed.
 */
package app.log;

public final class DebugLog {
    public static final DebugLog instance = new DebugLog();

    private DebugLog() {
    }

    public static final void log(String message) {
        // Messages are discarded.
    }

    public static final void logd(String message) {
        log(message);
    }

    public static final void e(String message) {
        log(message);
    }
}
