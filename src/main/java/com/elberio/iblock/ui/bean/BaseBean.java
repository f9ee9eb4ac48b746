/*
 * Holds the status code and message that every response class here extends. code has a setter but
 * no getter in this class.
 */
package com.elberio.iblock.ui.bean;

/**
 * Base of every response. code is the HTTP status and msg the error text; ApiRequest sets both.
 */
public class BaseBean {
    private int code;
    private String msg;

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
