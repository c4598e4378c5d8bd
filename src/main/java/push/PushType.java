package push;

/**
 * Values of the "type" field of a push message.
 */
public class PushType {
    public static final String TYPE_CALL = "call";
}
