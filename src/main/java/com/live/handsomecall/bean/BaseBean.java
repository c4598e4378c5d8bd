package com.live.handsomecall.bean;

/**
 * The common answer of the backend: ret ("1001" on success) and code, the message text shown to
 * the user. Endpoints that only report an outcome are read with this class.
 */
public class BaseBean {
    private String ret;
    private String code;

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
}
