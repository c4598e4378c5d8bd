/*
 * Holds an upload reply: a status code, a message and three stored-file URL strings. Each is
 * reachable both as a public field and through a getter and setter.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * The answer of the multipart uploads: code "1001" (or "101") on success and the stored file URLs.
 */
public class JsonResponse {
    /**
     * Public, so code can read or assign it directly. The accessors and direct access touch the
     * same field, so a setter call and a direct write simply overwrite each other.
     */
    public String code;
    public String message;
    public String full_url_name;
    public String full_url_name_original;
    public String full_url_ss_name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFull_url_name() {
        return full_url_name;
    }

    public void setFull_url_name(String full_url_name) {
        this.full_url_name = full_url_name;
    }

    public String getFull_url_name_original() {
        return full_url_name_original;
    }

    public void setFull_url_name_original(String full_url_name_original) {
        this.full_url_name_original = full_url_name_original;
    }

    public String getFull_url_ss_name() {
        return full_url_ss_name;
    }

    public void setFull_url_ss_name(String full_url_ss_name) {
        this.full_url_ss_name = full_url_ss_name;
    }
}
