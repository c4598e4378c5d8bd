// Stand-in for the RongCloud IM SDK (not served by any registry): members of a chat room.
package io.rong.imlib.model;

import java.util.List;

public class ChatRoomInfo {
    public enum ChatRoomMemberOrder { RC_CHAT_ROOM_MEMBER_ASC, RC_CHAT_ROOM_MEMBER_DESC }

    private final String chatRoomId;
    private final List<String> memberUserIds;
    private final int totalMemberCount;

    public ChatRoomInfo(String chatRoomId, List<String> memberUserIds, int totalMemberCount) {
        this.chatRoomId = chatRoomId;
        this.memberUserIds = memberUserIds;
        this.totalMemberCount = totalMemberCount;
    }

    public String getChatRoomId() { return chatRoomId; }

    public List<String> getMemberUserIds() { return memberUserIds; }

    public int getTotalMemberCount() { return totalMemberCount; }
}
