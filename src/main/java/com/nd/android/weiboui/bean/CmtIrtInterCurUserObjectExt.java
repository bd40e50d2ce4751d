package com.nd.android.weiboui.bean;

import com.nd.android.cmtirt.bean.interaction.CmtIrtInterCurUserObject;

/**
 * An object of the current user that others interacted with, as the message box shows it: with the microblog or the comment it is.
 */
public class CmtIrtInterCurUserObjectExt extends CmtIrtInterCurUserObject {

    private static final long serialVersionUID = 1L;

    private MicroblogInfoExt mMicroblogInfoExt;
    private MicroblogCommentExt mMicroblogComment;

    public MicroblogInfoExt getmMicroblogInfoExt() {
        return mMicroblogInfoExt;
    }

    public void setmMicroblogInfoExt(MicroblogInfoExt mMicroblogInfoExt) {
        this.mMicroblogInfoExt = mMicroblogInfoExt;
    }

    public MicroblogCommentExt getmMicroblogComment() {
        return mMicroblogComment;
    }

    public void setmMicroblogComment(MicroblogCommentExt mMicroblogComment) {
        this.mMicroblogComment = mMicroblogComment;
    }

    /** Copies the service's fields of the object into this one. */
    public void copyContent(CmtIrtInterCurUserObject object) {
        setObjectId(object.getObjectId());
        setObjectType(object.getObjectType());
        setInterType(object.getInterType());
        setItems(object.getItems());
        setCmtIrtUserPraiseInfoCount(object.getCmtIrtUserPraiseInfoCount());
        setOwnerIrtNum(object.getOwnerIrtNum());
        setLastTime(object.getLastTime());
    }
}
