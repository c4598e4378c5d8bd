package pb;

/**
 * Set to let the next resumed screen keep the background timer running; cleared on that resume.
 */
public class TimerState {
    public static boolean skipStop = false;
}
