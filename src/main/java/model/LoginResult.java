package model;

/**
 * The outcome of a login or sign-up with the account server: token (the server's code), the
 * account's userId, name, avatar, email, coupon and coin balances, and region (the login provider
 * code). The app reads it as account, style, nickname and logo.
 */
public class LoginResult {
    private String token;
    private String userId;
    private String name;
    private String avatar;
    private String email;
    private String coupon;
    private String coin;
    private String region;

    public LoginResult(String token, String userId, String name, String avatar, String email,
                       String coupon, String coin, String region) {
        this.token = token;
        this.userId = userId;
        this.name = name;
        this.avatar = avatar;
        this.email = email;
        this.coupon = coupon;
        this.coin = coin;
        this.region = region;
    }

    public String getAccount() {
        return userId;
    }

    public String getStyle() {
        return region;
    }

    public String getStatus() {
        return region;
    }

    /** "type|ref|name": the provider code, the account's id and its name, as the app's login splits it. */
    public String getNickname() {
        return region + "|" + userId + "|" + name;
    }

    public String getNickName() {
        return getNickname();
    }

    public String getLogo() {
        return avatar;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
