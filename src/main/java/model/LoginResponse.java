package model;

/**
 * A social login's result as handed back to the app: the account server's answer with the extra
 * data of the social sign-in. status is the login provider code.
 */
public class LoginResponse extends LoginResult {
    private String extra;

    public LoginResponse(String email, String userId, String token, String status, String name,
                         String coupon, String coin, String extra) {
        super(token, userId, name, "", email, coupon, coin, status);
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
