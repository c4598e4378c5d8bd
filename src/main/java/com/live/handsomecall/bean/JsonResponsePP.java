/*
 * Holds a short upload reply of three public text fields, ret, code and message, reachable
 * directly or through plain getters and setters, with no logic of its own.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * The answer of the PlayPlay clip upload (ret, code and message).
 */
public class JsonResponsePP {
    public String ret;
    public String code;
    public String message;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
