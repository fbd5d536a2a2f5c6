/*
 * Gson fills these fields from the response JSON; callers check getStatus for 1 before reading
 * getData.
 */
package com.belbevik.core.net;

import com.google.gson.annotations.SerializedName;

/**
 * Server envelope {status|code, msg, data}; status 1 means success.
 */
public class ApiResponse<T> {
    /**
     * The alternate name lets a body keyed "code" fill this same field.
     */
    @SerializedName(value = "status", alternate = {"code"})
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
