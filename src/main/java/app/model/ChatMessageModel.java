/*
 * Stores the sender fields of a live-room chat line in snake-case fields and serves them through
 * overrides of LiveMessageBean's getters. These fields are distinct from the parent's private
 * ones, so the parent's own setters, such as setNickName, setVipFlag or setLevel, write values the
 * overridden getters never return; fill a line through this class's setters. getMsgType is the one
 * parent getter not overridden, so the line type still comes from setMsgType.
 */
package app.model;

import com.live.handsomecall.bean.RankSpecialBean;

/**
 * One line of a live room's chat: the sender as the room message described them, the text and
 * how it is drawn. The camel-case accessors read and write the same fields as the snake-case ones.
 * The chat list adapter reads a line through LiveMessageBean's getters, which here read these fields.
 */
public class ChatMessageModel extends LiveMessageBean {
    private String user_id;
    private String user_name;
    private String user_logo;
    /**
     * Kept as text; getLevel parses it into the number the list draws.
     */
    private String user_level;
    private String user_describe;
    /**
     * is_vip feeds getVipFlag, and getIsVip and getIs_vip return the same text.
     */
    private String is_vip;
    private String isRelationship;
    private String vip_rank;
    private String vip_rank_image;
    private String rank_guardian;
    /**
     * Used as the name colour through getNameColor.
     */
    private String chat_color;
    private String content;
    /**
     * Separate from content: getContent, and so the chat list, reads content, never message.
     */
    private String message;
    private String in_room;
    private String owner_user_id;
    private String status_user_type;
    private String gift_icon;
    private String isBot;
    private String isfollow;
    /**
     * Returned by getRankBean, so the chat list's rank tap works from it.
     */
    private RankSpecialBean rankSpecial;

    /**
     * Overrides the parent's getUserId; setUserId, getContent, setContent, getVipRank and
     * setVipRank also override theirs, so all six use this class's fields.
     */
    public String getUserId() {
        return user_id;
    }

    public void setUserId(String userId) {
        this.user_id = userId;
    }

    public String getUserName() {
        return user_name;
    }

    public void setUserName(String userName) {
        this.user_name = userName;
    }

    public String getUserLogo() {
        return user_logo;
    }

    public void setUserLogo(String userLogo) {
        this.user_logo = userLogo;
    }

    public String getUserLevel() {
        return user_level;
    }

    /**
     * Stores the number as decimal text, e.g. 7 becomes "7", which getLevel turns back into 7;
     * setUser_level takes any text unchecked.
     */
    public void setUserLevel(int userLevel) {
        this.user_level = String.valueOf(userLevel);
    }

    public String getIsVip() {
        return is_vip;
    }

    public void setIsVip(String isVip) {
        this.is_vip = isVip;
    }

    public String getVipRank() {
        return vip_rank;
    }

    public void setVipRank(String vipRank) {
        this.vip_rank = vipRank;
    }

    public String getVipRankImage() {
        return vip_rank_image;
    }

    public void setVipRankImage(String vipRankImage) {
        this.vip_rank_image = vipRankImage;
    }

    public String getRankGuardian() {
        return rank_guardian;
    }

    public void setRankGuardian(String rankGuardian) {
        this.rank_guardian = rankGuardian;
    }

    public String getChatColor() {
        return chat_color;
    }

    public void setChatColor(String chatColor) {
        this.chat_color = chatColor;
    }

    public void setInRoom(String inRoom) {
        this.in_room = inRoom;
    }

    public String getOwnerUserId() {
        return owner_user_id;
    }

    public void setOwnerUserId(String ownerUserId) {
        this.owner_user_id = ownerUserId;
    }

    public String getStatusUserType() {
        return status_user_type;
    }

    public void setStatusUserType(String statusUserType) {
        this.status_user_type = statusUserType;
    }

    /**
     * Filled only through setGift_icon; the camel-case side has no setter for it.
     */
    public String getGiftIcon() {
        return gift_icon;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public void setUser_logo(String user_logo) {
        this.user_logo = user_logo;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getUser_describe() {
        return user_describe;
    }

    public void setUser_describe(String user_describe) {
        this.user_describe = user_describe;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getIsRelationship() {
        return isRelationship;
    }

    public void setIsRelationship(String isRelationship) {
        this.isRelationship = isRelationship;
    }

    public String getVip_rank() {
        return vip_rank;
    }

    public void setVip_rank(String vip_rank) {
        this.vip_rank = vip_rank;
    }

    public String getVip_rank_image() {
        return vip_rank_image;
    }

    public void setVip_rank_image(String vip_rank_image) {
        this.vip_rank_image = vip_rank_image;
    }

    public String getRank_guardian() {
        return rank_guardian;
    }

    public void setRank_guardian(String rank_guardian) {
        this.rank_guardian = rank_guardian;
    }

    public String getChat_color() {
        return chat_color;
    }

    public void setChat_color(String chat_color) {
        this.chat_color = chat_color;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getIn_room() {
        return in_room;
    }

    public void setIn_room(String in_room) {
        this.in_room = in_room;
    }

    public String getOwner_user_id() {
        return owner_user_id;
    }

    public void setOwner_user_id(String owner_user_id) {
        this.owner_user_id = owner_user_id;
    }

    public String getStatus_user_type() {
        return status_user_type;
    }

    public void setStatus_user_type(String status_user_type) {
        this.status_user_type = status_user_type;
    }

    public String getGift_icon() {
        return gift_icon;
    }

    public void setGift_icon(String gift_icon) {
        this.gift_icon = gift_icon;
    }

    public String getIsBot() {
        return isBot;
    }

    public void setIsBot(String isBot) {
        this.isBot = isBot;
    }

    public String getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
    }

    public RankSpecialBean getRankSpecial() {
        return rankSpecial;
    }

    public void setRankSpecial(RankSpecialBean rankSpecial) {
        this.rankSpecial = rankSpecial;
    }

    @Override
    public String getNickName() {
        // Reads user_name, not the parent's nickName, so the parent's setNickName has no effect on
        // what the list shows.
        return user_name;
    }

    @Override
    public String getAvatarUrl() {
        return user_logo;
    }

    @Override
    public String getPicUrl() {
        // The picture is the sender's avatar here, the same as getAvatarUrl; gift_icon is not used
        // for it.
        return user_logo;
    }

    @Override
    public String getOwnerId() {
        // Read from owner_user_id, which only this class's setters fill.
        return owner_user_id;
    }

    @Override
    public String getNameColor() {
        return chat_color;
    }

    /** setInRoom stores the line's background colour, picked from in_room by the live room. */
    @Override
    public String getBgColor() {
        return in_room;
    }

    @Override
    public String getVipFlag() {
        // The parent's setVipFlag is never read here; the flag comes from is_vip.
        return is_vip;
    }

    @Override
    public String getVipRankUrl() {
        return vip_rank_image;
    }

    /** A line without a level is level 0. */
    @Override
    public int getLevel() {
        // Text that is not a plain integer, such as "3a" or " 3", makes parseInt throw
        // NumberFormatException.
        return user_level == null || user_level.isEmpty() ? 0 : Integer.parseInt(user_level);
    }

    @Override
    public RankSpecialBean getRankBean() {
        return rankSpecial;
    }
}
