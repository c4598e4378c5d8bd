/*
 * Holds fixed two-letter code strings and exposes them through getters on a singleton instance;
 * the values are constants, so every call returns the same string and callers can compare codes
 * with equals.
 */
package accountauth;

public final class SocialProviderCodes {
    private static final String fbCode = "fb";

    private static final String ggCode = "gg";

    private static final String guCode = "gu";
    /**
     * The string fields are compile-time constants inlined into the getters, so creating the
     * instance before later declarations does not affect their values.
     */
    public static final SocialProviderCodes instance = new SocialProviderCodes();
    private static final String mlCode = "ml";
    private static final String scCode = "sc";
    private static final String twCode = "tw";
    private static final String wpCode = "wp";

    private SocialProviderCodes() {
    }

    public final String getFbCode() {
        return fbCode;
    }

    public final String getTwCode() {
        return twCode;
    }

    public final String getGgCode() {
        return ggCode;
    }

    public final String getWpCode() {
        return wpCode;
    }

    public final String getMlCode() {
        return mlCode;
    }

    public final String getScCode() {
        return scCode;
    }
}
