package com.nd.android.weibo.bean.hot;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.base.MicroblogBaseType;
import com.nd.android.weibo.bean.microblog.MicroblogInfo;

/**
 * An entry of the hot microblog list.
 */
public class HotMicroblogInfo extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("microblog")
    private MicroblogInfo microblogInfo;

    public MicroblogInfo getMicroblogInfo() {
        return microblogInfo;
    }

    public void setMicroblogInfo(MicroblogInfo microblogInfo) {
        this.microblogInfo = microblogInfo;
    }

}
