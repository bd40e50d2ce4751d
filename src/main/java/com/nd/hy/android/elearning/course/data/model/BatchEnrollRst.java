/*
 * Jackson-mapped code and message; isSuccess is true only when code is zero.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BatchEnrollRst {

    @JsonProperty("code")
    public int code;
    @JsonProperty("message")
    public String message;

    public boolean isSuccess() {

        return code == 0;
    }

}
