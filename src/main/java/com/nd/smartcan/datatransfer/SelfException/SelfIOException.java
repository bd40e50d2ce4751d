/*
 * An IOException that can also carry a numeric response code and a free-form extension string,
 * both set after construction through setters.
 */
package com.nd.smartcan.datatransfer.SelfException;

import android.annotation.TargetApi;
import android.os.Build;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;

/**
 * [功能说明]携带响应码和扩展信息的IO异常
 */
public class SelfIOException extends IOException {
    /**
     * -1 means no code was set; the setter accepts any int.
     */
    protected int responseCode = -1;
    protected String extendMessage;


    /**
     * The message-and-cause IOException constructor exists only from API level 9.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public SelfIOException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }



    /**
     * 响应码
     * @return this.responseCode
     */
    public int getResponseCode() { return responseCode; }

    /**
     * 设置响应码
     * @param responseCode
     */
    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * 预留扩展字段
     * @return this.extendMessage
     */
    public String getExtendMessage() {
        return extendMessage;
    }

    /**
     * 设置预留扩展字段
     * @param extendMessage
     */
    public void setExtendMessage(String extendMessage) {
        this.extendMessage = extendMessage;
    }

}
