package model;

/**
 * One login method of the login screen (from the account server's login list): its name, type,
 * login URL, account_is, whether it is a social login, its icon and whether it was the last used.
 */
public class LoginItem {
    private String name;
    private String type;
    private String loginUrl;
    private String accountIs;
    private boolean social;
    private int icon;
    private boolean selected;

    public LoginItem(String name, String type, String loginUrl, String accountIs, boolean social,
                     int icon, boolean selected) {
        this.name = name;
        this.type = type;
        this.loginUrl = loginUrl;
        this.accountIs = accountIs;
        this.social = social;
        this.icon = icon;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public String getAccountIs() {
        return accountIs;
    }

    public void setAccountIs(String accountIs) {
        this.accountIs = accountIs;
    }

    public boolean getSocial() {
        return social;
    }

    public void setSocial(boolean social) {
        this.social = social;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
