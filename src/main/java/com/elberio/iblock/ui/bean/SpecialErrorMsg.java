/*
 * Does not extend BaseBean, so this error body is read apart from the common response fields.
 */
package com.elberio.iblock.ui.bean;

/**
 * Error body of the token requests; the field name is its JSON key.
 */
public class SpecialErrorMsg {
    /**
     * Null when the body has no description.
     */
    private String error_description;

    public String getError_description() {
        return error_description;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }
}
