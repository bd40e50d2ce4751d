package com.nd.apm.collect0.resp;

import android.support.annotation.Keep;

import com.nd.apm.net.bean.MarsNetEntity;

/**
 * Answer of the collect service to an upload: a code and a message.
 */
@Keep
public class CollectionResp extends MarsNetEntity {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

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
