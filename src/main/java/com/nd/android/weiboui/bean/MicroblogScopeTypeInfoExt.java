package com.nd.android.weiboui.bean;

import com.nd.android.weibo.bean.base.MicroblogBaseType;
import com.nd.android.weibo.bean.microblog.MicroblogScopeTypeInfo;

/**
 * A circle as the weibo screens show it: the circle, its heat, and whether it has microblogs the user has not seen.
 */
public class MicroblogScopeTypeInfoExt extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;

    private MicroblogScopeTypeInfo microblogScopeTypeInfo;
    private Long heat;
    private boolean hasNewMicroblog;

    public MicroblogScopeTypeInfo getMicroblogScopeTypeInfo() {
        return microblogScopeTypeInfo;
    }

    public void setMicroblogScopeTypeInfo(MicroblogScopeTypeInfo microblogScopeTypeInfo) {
        this.microblogScopeTypeInfo = microblogScopeTypeInfo;
    }

    public Long getHeat() {
        return heat;
    }

    public void setHeat(Long heat) {
        this.heat = heat;
    }

    public boolean isHasNewMicroblog() {
        return hasNewMicroblog;
    }

    public void setHasNewMicroblog(boolean hasNewMicroblog) {
        this.hasNewMicroblog = hasNewMicroblog;
    }

}
