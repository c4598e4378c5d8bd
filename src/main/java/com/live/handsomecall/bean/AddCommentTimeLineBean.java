/*
 * Gson fills it from the comment-add answer, with every field kept as a string: ret and code as in
 * the other answers, plus the new comment's id and order_notification. It only carries data;
 * nothing here checks or converts a value.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * /Userinfo/imgList_Comment_Add: the new comment.
 */
public class AddCommentTimeLineBean {
    private String ret;
    private String code;
    /**
     * Id of the comment just added, as returned by the server.
     */
    private String id_img_comment;
    private String order_notification;

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId_img_comment() {
        return id_img_comment;
    }

    public void setId_img_comment(String id_img_comment) {
        this.id_img_comment = id_img_comment;
    }

    public String getOrder_notification() {
        return order_notification;
    }

    public void setOrder_notification(String order_notification) {
        this.order_notification = order_notification;
    }
}
