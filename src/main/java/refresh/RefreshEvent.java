package refresh;

/**
 * Handed to the refresh and load-more listeners of the app's list views when the user pulls to
 * refresh or reaches the end of a list. The listeners only react to the call; it carries nothing.
 */
public class RefreshEvent {
}
