package com.nd.android.weiboui.bean;

import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;

/**
 * An interaction as the weibo screens show it: with the user shown, the time in milliseconds and the microblog it was on.
 */
public class MicroblogInterActionExt extends CmtIrtInterAction {

    private static final long serialVersionUID = 1L;

    private MicroblogUser user;
    private long lTimestamp;
    private MicroblogInfoExt microblogInfoExt;

    public MicroblogUser getUser() {
        return user;
    }

    public void setUser(MicroblogUser user) {
        this.user = user;
    }

    public long getLTimestamp() {
        return lTimestamp;
    }

    public void setLTimestamp(long lTimestamp) {
        this.lTimestamp = lTimestamp;
    }

    public MicroblogInfoExt getMicroblogInfoExt() {
        return microblogInfoExt;
    }

    public void setMicroblogInfoExt(MicroblogInfoExt microblogInfoExt) {
        this.microblogInfoExt = microblogInfoExt;
    }

    /** Copies the service's fields of the interaction into this one. */
    public void copyFromSuper(CmtIrtInterAction action) {
        setIrtId(action.getIrtId());
        setInterType(action.getInterType());
        setObjectType(action.getObjectType());
        setObjectId(action.getObjectId());
        setUid(action.getUid());
        setDisplayName(action.getDisplayName());
        setIrtNum(action.getIrtNum());
        setOpTime(action.getOpTime());
        setComment(action.getComment());
    }
}
