package com.nd.android.weiboui.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.base.MicroblogBaseType;

/**
 * How many rewards unlock a secret microblog.
 */
public class SecretUnlockInfo extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("unlock_num")
    private int unlockNum;

    public int getUnlockNum() {
        return unlockNum;
    }

    public void setUnlockNum(int unlockNum) {
        this.unlockNum = unlockNum;
    }

}
