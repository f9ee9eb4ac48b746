/*
 * Names eight HTTP methods, each carrying the same text as its constant name, which getValue
 * returns.
 */
package com.elberio.iblock.myenum;

/**
 * 请求方式枚举
 */
public enum EnumRequestMethod {

    GET("GET"),

    POST("POST"),

    PUT("PUT"),

    DELETE("DELETE"),

    HEAD("HEAD"),

    PATCH("PATCH"),

    OPTIONS("OPTIONS"),

    TRACE("TRACE");

    /**
     * value is the HTTP verb; ApiRequest matches on it.
     */
    private EnumRequestMethod(String value) {
        this.value = value;
    }

    /**
     * Never reassigned after the constructor.
     */
    private String value;

    public String getValue() {
        return value;
    }

}
