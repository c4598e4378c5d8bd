/*
 * Mutable holder for one request_chat row, with a login id, the requesting user's id, a time value
 * and three integer flags. RequestChatDao fills it from a cursor or writes it back, using recordNo
 * -1 to mean the row is not stored yet. Equality and hashing cover all seven fields.
 */
package app.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class RequestChatModel {
    private int canDelete;
    private String idLogin;
    private String idUserRequestChat;
    private int isAccept;
    private int isRead;
    private long longTime;
    private int recordNo;

    /**
     * Both id strings must be non-null, and the setters keep that rule, so equals and hashCode can
     * use them directly.
     */
    public RequestChatModel(int recordNo, String idLogin, String idUserRequestChat, int isRead, long longTime, int isAccept, int canDelete) {
        Intrinsics.checkNotNullParameter(idLogin, "idLogin");
        Intrinsics.checkNotNullParameter(idUserRequestChat, "idUserRequestChat");
        this.recordNo = recordNo;
        this.idLogin = idLogin;
        this.idUserRequestChat = idUserRequestChat;
        this.isRead = isRead;
        this.longTime = longTime;
        this.isAccept = isAccept;
        this.canDelete = canDelete;
    }

    // Uses the default value for every parameter whose bit is set in mask.
    public RequestChatModel(int recordNo, String idLogin, String idUserRequestChat, int isRead, long longTime, int isAccept, int canDelete, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4, 8, 16, 32 and 64 map to recordNo, idLogin, idUserRequestChat, isRead,
        // longTime, isAccept and canDelete, with defaults -1, "", "", 0, 0, 0 and 1. For example,
        // mask 65 resets recordNo to -1 and canDelete to 1 and keeps the rest.
        this((mask & 1) != 0 ? -1 : recordNo, (mask & 2) != 0 ? "" : idLogin, (mask & 4) != 0 ? "" : idUserRequestChat, (mask & 8) != 0 ? 0 : isRead, (mask & 16) != 0 ? 0 : longTime, (mask & 32) != 0 ? 0 : isAccept, (mask & 64) != 0 ? 1 : canDelete);
    }

    public final int getRecordNo() {
        return this.recordNo;
    }

    public final void setRecordNo(int recordNo) {
        this.recordNo = recordNo;
    }

    public final String getIdLogin() {
        return this.idLogin;
    }

    public final void setIdLogin(String idLogin) {
        Intrinsics.checkNotNullParameter(idLogin, "<set-?>");
        this.idLogin = idLogin;
    }

    public final String getIdUserRequestChat() {
        return this.idUserRequestChat;
    }

    public final void setIdUserRequestChat(String idUserRequestChat) {
        Intrinsics.checkNotNullParameter(idUserRequestChat, "<set-?>");
        this.idUserRequestChat = idUserRequestChat;
    }

    public final int isRead() {
        return this.isRead;
    }

    public final void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public final long getLongTime() {
        return this.longTime;
    }

    public final void setLongTime(long longTime) {
        this.longTime = longTime;
    }

    public final int isAccept() {
        return this.isAccept;
    }

    public final void setIsAccept(int isAccept) {
        this.isAccept = isAccept;
    }

    public final int getCanDelete() {
        return this.canDelete;
    }

    public final void setCanDelete(int canDelete) {
        this.canDelete = canDelete;
    }

    /**
     * Fields appear in the same order as the constructor parameters.
     */
    public String toString() {
        return "RequestChatModel(recordNo=" + this.recordNo + ", idLogin=" + this.idLogin + ", idUserRequestChat=" + this.idUserRequestChat + ", isRead=" + this.isRead + ", longTime=" + this.longTime + ", isAccept=" + this.isAccept + ", canDelete=" + this.canDelete + ')';
    }

    /**
     * Folds the fields in constructor order with multiplier 31. Every field has a setter, so the
     * hash changes when the model is mutated, and a model must not be changed while it is a
     * HashMap key or HashSet element.
     */
    public int hashCode() {
        return (((((((((((this.recordNo * 31) + this.idLogin.hashCode()) * 31) + this.idUserRequestChat.hashCode()) * 31) + this.isRead) * 31) + Long.hashCode(this.longTime)) * 31) + this.isAccept) * 31) + this.canDelete;
    }

    /**
     * recordNo is compared first, so a stored row and an unsaved model with -1 are unequal even
     * when every other field matches.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestChatModel)) {
            return false;
        }
        RequestChatModel requestChatModel = (RequestChatModel) obj;
        if (this.recordNo != requestChatModel.recordNo) {
            return false;
        }
        if (!Objects.equals((Object) this.idLogin, (Object) requestChatModel.idLogin)) {
            return false;
        }
        if (!Objects.equals((Object) this.idUserRequestChat, (Object) requestChatModel.idUserRequestChat)) {
            return false;
        }
        if (this.isRead != requestChatModel.isRead) {
            return false;
        }
        if (this.longTime != requestChatModel.longTime) {
            return false;
        }
        if (this.isAccept != requestChatModel.isAccept) {
            return false;
        }
        return this.canDelete == requestChatModel.canDelete;
    }
}
