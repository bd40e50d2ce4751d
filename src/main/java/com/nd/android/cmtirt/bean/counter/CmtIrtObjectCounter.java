package com.nd.android.cmtirt.bean.counter;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

/**
 * The counters of an object: praises, treads, comments, shares; whether the current user praised or trod it; whether comments are open; the privilege praise ids.
 */
public class CmtIrtObjectCounter extends CmtIrtBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("id")
    private String id;
    @JsonProperty("praise")
    private int praise;
    @JsonProperty("tread")
    private int tread;
    @JsonProperty("comment")
    private int comment;
    @JsonProperty("shared")
    private int shared;
    @JsonProperty("is_praised")
    private boolean praised;
    @JsonProperty("is_tread")
    private boolean treadState;
    @JsonProperty("praised_already")
    private int praisedAlready;
    @JsonProperty("owner_praise_num")
    private int ownerPraiseNum;
    @JsonProperty("comment_switch")
    private boolean commentSwitch = true;
    @JsonProperty("function_id")
    private String functionId;
    @JsonProperty("user_function_id")
    private String userFunctionId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getTread() {
        return tread;
    }

    public void setTread(int tread) {
        this.tread = tread;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getShared() {
        return shared;
    }

    public void setShared(int shared) {
        this.shared = shared;
    }

    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    /** Whether the current user trod the object (not the tread count, {@link #getTread()}). */
    @JsonIgnore
    public boolean isTread() {
        return treadState;
    }

    @JsonIgnore
    public void setIsTread(boolean isTread) {
        this.treadState = isTread;
    }

    public int getPraisedAlready() {
        return praisedAlready;
    }

    public void setPraisedAlready(int praisedAlready) {
        this.praisedAlready = praisedAlready;
    }

    public int getOwnerPraiseNum() {
        return ownerPraiseNum;
    }

    public void setOwnerPraiseNum(int ownerPraiseNum) {
        this.ownerPraiseNum = ownerPraiseNum;
    }

    public boolean isCommentSwitch() {
        return commentSwitch;
    }

    public void setCommentSwitch(boolean commentSwitch) {
        this.commentSwitch = commentSwitch;
    }

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public String getUserFunctionId() {
        return userFunctionId;
    }

    public void setUserFunctionId(String userFunctionId) {
        this.userFunctionId = userFunctionId;
    }

}
