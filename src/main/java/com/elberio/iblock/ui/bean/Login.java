/*
 * Wraps the token pair of the token request in a nested data object. getData returns null when the
 * response carried no data, so callers must check it before reading either token. The nested class
 * imports Serializable for itself; the outer class takes its other fields from BaseBean.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;

/**
 * Response of the token request.
 */
public class Login extends BaseBean {
    private LoginData data;

    public LoginData getData() {
        return data;
    }

    public void setData(LoginData data) {
        this.data = data;
    }

    /**
     * Field names are the token JSON keys.
     */
    public static class LoginData implements Serializable {
        /**
         * Both tokens are stored exactly as received and stay null until set; this class does not
         * check, expire or refresh them.
         */
        private String access_token;
        private String refresh_token;

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public void setRefresh_token(String refresh_token) {
            this.refresh_token = refresh_token;
        }
    }
}
