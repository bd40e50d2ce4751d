package com.nd.android.weiboui.bean;

import com.nd.android.weibo.bean.base.MicroblogBaseType;

/**
 * A microblog kept by its id.
 */
public class MicroblogInfoExtMapId extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;

    private String micId;
    private MicroblogInfoExt micExtData;

    public String getMicId() {
        return micId;
    }

    public void setMicId(String micId) {
        this.micId = micId;
    }

    public MicroblogInfoExt getMicExtData() {
        return micExtData;
    }

    public void setMicExtData(MicroblogInfoExt micExtData) {
        this.micExtData = micExtData;
    }

}
