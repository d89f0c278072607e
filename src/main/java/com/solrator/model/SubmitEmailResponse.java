/*
 * Gson-mapped reply to the email submission, carrying only a status code.
 */
package com.solrator.model;

import com.google.gson.annotations.SerializedName;

public class SubmitEmailResponse {
    @SerializedName("code") private int code;

    public int getCode() {
        return code;
    }
}
