package com.nd.android.cmtirt.bean.counter;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

/**
 * The current user's unread counts: comments and objects mentioning them.
 */
public class CmtIrtUnreadCounter extends CmtIrtBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("at_comment")
    private int atComment;
    @JsonProperty("at_object")
    private int atObject;

    public int getAtComment() {
        return atComment;
    }

    public void setAtComment(int atComment) {
        this.atComment = atComment;
    }

    public int getAtObject() {
        return atObject;
    }

    public void setAtObject(int atObject) {
        this.atObject = atObject;
    }

}
