package work;

/**
 * Resource identifier looked up at runtime.
 */
public abstract class ResourceIds {

    public static final int ID = 2131034139;
}
