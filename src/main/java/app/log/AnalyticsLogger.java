package app.log;

/** Step-by-step trace lines of the media upload screens; written where DebugLog writes. */
public class AnalyticsLogger {

    public static void log(String message) {
        DebugLog.log(message);
    }
}
