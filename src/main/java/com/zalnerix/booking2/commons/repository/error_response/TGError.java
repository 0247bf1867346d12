package com.zalnerix.booking2.commons.repository.error_response;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the server's "errors" array, e.g. {"code":12,"message":"x"}.
 */
public class TGError {

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
