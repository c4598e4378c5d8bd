/*
 * A plain holder of six strings, all set by the constructor and each replaceable by its setter. It
 * checks nothing, so an empty or null socialId is kept as given and callers must test it
 * themselves.
 */
package model;

/**
 * What a social sign-in (Facebook, Google) gave: the account id, its token, the provider code
 * (socialType), email, name and extra data. An empty socialId means the sign-in failed.
 */
public class SocialInfo {
    private String socialId;
    private String token;
    private String socialType;
    private String email;
    private String name;
    /**
     * An opaque string passed on as is.
     */
    private String extra;

    /**
     * The order here (id, token, type, email, name, extra) differs from LoginResponse's
     * constructor, which starts with email, so values must be matched by name when converting.
     */
    public SocialInfo(String socialId, String token, String socialType, String email, String name,
                      String extra) {
        this.socialId = socialId;
        this.token = token;
        this.socialType = socialType;
        this.email = email;
        this.name = name;
        this.extra = extra;
    }

    public String getSocialId() {
        return socialId;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSocialType() {
        return socialType;
    }

    public void setSocialType(String socialType) {
        this.socialType = socialType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
