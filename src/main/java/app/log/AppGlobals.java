/*
 * Holds a mutable static string that the static initializer assigns when the class loads.
 */
package app.log;

public abstract class AppGlobals {
    public static String defaultValue;
    static {
        defaultValue = "";
    }
}
