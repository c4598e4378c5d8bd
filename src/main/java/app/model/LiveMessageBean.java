/*
 * Carries one chat-list line as plain fields, each with a getter and setter and no checks, so
 * every field starts null and level starts at 0 until set. LiveContentFragment.addSystemMessage
 * fills all of them in one pass and appends the bean to the list the chat adapter draws.
 * ChatMessageModel overrides every getter but getMsgType to read its own fields instead.
 */
package app.model;

import com.live.handsomecall.bean.RankSpecialBean;

/**
 * One message of a live room's chat list: the sender, the text or picture, how it is drawn and,
 * for ranking messages, the ranking it opens.
 */
public class LiveMessageBean {
    /**
     * The id whose profile card a long press on the line opens.
     */
    private String userId;
    private String nickName;
    private String avatarUrl;
    private String content;
    private String picUrl;
    /**
     * The fragment sets "1" for chat lines and "2" for welcome lines; other callers of
     * addSystemMessage pass their own type.
     */
    private String msgType;
    /**
     * Set by the fragment to the host's user id as known when the line is added.
     */
    private String ownerId;
    private String nameColor;
    private String bgColor;
    private String vipFlag;
    private String vipRank;
    private String vipRankUrl;
    /**
     * The fragment passes the parsed user level, 0 when the text can't be parsed.
     */
    private int level;
    /**
     * In the chat list, a rank tap opens a ranking dialog when this bean's action type is "4", and
     * the sender's card otherwise.
     */
    private RankSpecialBean rankBean;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getNameColor() {
        return nameColor;
    }

    public void setNameColor(String nameColor) {
        this.nameColor = nameColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(String vipFlag) {
        this.vipFlag = vipFlag;
    }

    public String getVipRank() {
        return vipRank;
    }

    public void setVipRank(String vipRank) {
        this.vipRank = vipRank;
    }

    public String getVipRankUrl() {
        return vipRankUrl;
    }

    public void setVipRankUrl(String vipRankUrl) {
        this.vipRankUrl = vipRankUrl;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public RankSpecialBean getRankBean() {
        return rankBean;
    }

    public void setRankBean(RankSpecialBean rankBean) {
        this.rankBean = rankBean;
    }
}
