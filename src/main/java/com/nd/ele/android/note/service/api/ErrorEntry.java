package com.nd.ele.android.note.service.api;

import com.google.gson.annotations.SerializedName;

/**
 * The error body of the note service (code and message); also thrown as the error of a request.
 */
public class ErrorEntry extends RuntimeException {

    @SerializedName("code")
    private String code;
    @SerializedName("message")
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
