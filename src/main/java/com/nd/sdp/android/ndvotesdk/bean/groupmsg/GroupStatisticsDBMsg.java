/*
 * Carries one vote's announcement both as JSON and as a row of the ORMLite table
 * statistics_create_msg, keyed by conversation id, so the table holds at most one row per
 * conversation. A record is built from a VoteInfo, from explicit values, or empty by Jackson or
 * ORMLite, and toVote turns it back into a VoteInfo. The item list has no column, so it survives
 * JSON round trips but not a database load.
 */
package com.nd.sdp.android.ndvotesdk.bean.groupmsg;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.config.enums.VoteStatus;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Date;
import java.util.List;

@DatabaseTable(tableName = "statistics_create_msg")
public class GroupStatisticsDBMsg {
    /**
     * Primary key of the table; each conversation id maps to one stored record.
     */
    @JsonProperty("im_msg_conversation")
    @DatabaseField(columnName = "conv_id", id = true)
    private String convId;
    @JsonProperty("im_msg_id")
    @DatabaseField(columnName = "msg_id")
    private long msgId;
    @JsonProperty("cmd")
    @DatabaseField(columnName = "cmd")
    private String cmd;
    @JsonProperty("vote_id")
    @DatabaseField(columnName = "vote_id")
    private String voteId;
    @JsonProperty("vote_title")
    @DatabaseField(columnName = "vote_title")
    private String voteTitle;
    /**
     * Boxed so it can hold null, unlike the primitive fields, which read as 0 when the JSON omits
     * them.
     */
    @JsonProperty("uid")
    @DatabaseField(columnName = "uid")
    private Long uid;
    /**
     * Saved and loaded, but toVote does not pass it on; it forces START instead.
     */
    @JsonProperty("status")
    @DatabaseField(columnName = "status")
    private int status;
    @JsonProperty("scope_type")
    @DatabaseField(columnName = "scope_type")
    private int scopeType;
    /**
     * Boxed like uid, so an absent sub-type stays null rather than 0.
     */
    @JsonProperty("scope_type_sub")
    @DatabaseField(columnName = "scope_type_sub")
    private Integer scopeTypeSub;
    @JsonProperty("scope_id")
    @DatabaseField(columnName = "scope_id")
    private String scopeId;
    @JsonProperty("effective_number")
    @DatabaseField(columnName = "effective_number")
    private int effectiveNumber;
    @JsonProperty("vote_limit")
    @DatabaseField(columnName = "vote_limit")
    private int voteLimit;
    @JsonProperty("button_label")
    @DatabaseField(columnName = "button_label")
    private String buttonLabel;
    @JsonProperty("creator_join")
    @DatabaseField(columnName = "creator_join")
    private int creatorJoin;
    @JsonProperty("anonymous")
    @DatabaseField(columnName = "anonymous")
    private int anonymous;
    @JsonProperty("once_max")
    @DatabaseField(columnName = "once_max")
    private int onceMax;
    @JsonProperty("vote_items")
    private List<VoteItem> voteItems;
    @JsonProperty("dead_line")
    @DatabaseField(columnName = "dead_line")
    private Date deadLine;
    @JsonProperty("created_at")
    @DatabaseField(columnName = "created_at")
    private Date createTime;

    /**
     * Copies the vote's fields but leaves convId, msgId and cmd at null, 0 and null, so they must
     * be set before the record is stored under its conversation key. The item list is stored as
     * whatever reference getItems returns.
     */
    public GroupStatisticsDBMsg(VoteInfo vote){
        this.voteId = vote.getId();
        this.voteTitle = vote.getTitle();
        this.uid = vote.getUid();
        this.scopeType = vote.getScopeType();
        this.scopeTypeSub = vote.getScopeTypeSub();
        this.scopeId = vote.getScopeId();
        this.effectiveNumber = vote.getEffectiveNumber();
        this.voteLimit = vote.getVoteLimit();
        this.buttonLabel = vote.getButtonLabel();
        this.anonymous = vote.getAnonymous();
        this.onceMax = vote.getOnceMax();
        this.voteItems = vote.getItems();
        this.deadLine = vote.getDeadLine();
        this.createTime = vote.getCreateTime();
        this.creatorJoin = vote.getCreatorJoin();
        this.status = vote.getStatus();
    }

    /**
     * No-argument constructor that Jackson and ORMLite use to create an instance before filling
     * its fields; every field starts at its default.
     */
    public GroupStatisticsDBMsg(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Sets every field except deadLine and createTime, which stay null; uid and scopeTypeSub are
     * boxed from primitives, so neither is null after this constructor.
     */
    public GroupStatisticsDBMsg(String convId, long msgId, String cmd, String voteId
            , String voteTitle, long uid, int status, int scopeType, int scopeTypeSub
            , String scopeId, int effectiveNumber, int voteLimit, String buttonLabel
            , int creatorJoin, int anonymous, int onceMax, List<VoteItem> voteItems) {
        this.convId = convId;
        this.msgId = msgId;
        this.cmd = cmd;
        this.voteId = voteId;
        this.voteTitle = voteTitle;
        this.uid = uid;
        this.scopeType = scopeType;
        this.scopeTypeSub = scopeTypeSub;
        this.scopeId = scopeId;
        this.effectiveNumber = effectiveNumber;
        this.voteLimit = voteLimit;
        this.buttonLabel = buttonLabel;
        this.anonymous = anonymous;
        this.onceMax = onceMax;
        this.voteItems = voteItems;
        this.creatorJoin = creatorJoin;
        this.status = status;
    }

    /**
     * Builds a new VoteInfo from the stored fields but always marks it VoteStatus.START, so a
     * record saved with any other status still yields a started vote. convId, msgId and cmd are
     * not carried over, and for a record read back from the database the items are null unless set
     * after loading.
     */
    public VoteInfo toVote() {
        VoteInfo vote = new VoteInfo();
        vote.setId(voteId);
        vote.setTitle(voteTitle);
        vote.setUid(uid);
        vote.setStatus(VoteStatus.START.getStatus());
        vote.setScopeType(scopeType);
        vote.setScopeTypeSub(scopeTypeSub);
        vote.setScopeId(scopeId);
        vote.setEffectiveNumber(effectiveNumber);
        vote.setVoteLimit(voteLimit);
        vote.setButtonLabel(buttonLabel);
        vote.setAnonymous(anonymous);
        vote.setOnceMax(onceMax);
        vote.setItems(voteItems);
        vote.setDeadLine(deadLine);
        vote.setCreateTime(createTime);
        vote.setCreatorJoin(creatorJoin);
        return vote;
    }

    public String getConvId() {
        return convId;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getVoteId() {
        return voteId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public String getVoteTitle() {
        return voteTitle;
    }

    public void setVoteTitle(String voteTitle) {
        this.voteTitle = voteTitle;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getScopeType() {
        return scopeType;
    }

    public void setScopeType(int scopeType) {
        this.scopeType = scopeType;
    }

    public Integer getScopeTypeSub() {
        return scopeTypeSub;
    }

    public void setScopeTypeSub(Integer scopeTypeSub) {
        this.scopeTypeSub = scopeTypeSub;
    }

    public String getScopeId() {
        return scopeId;
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }

    public int getEffectiveNumber() {
        return effectiveNumber;
    }

    public void setEffectiveNumber(int effectiveNumber) {
        this.effectiveNumber = effectiveNumber;
    }

    public int getVoteLimit() {
        return voteLimit;
    }

    public void setVoteLimit(int voteLimit) {
        this.voteLimit = voteLimit;
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    public void setButtonLabel(String buttonLabel) {
        this.buttonLabel = buttonLabel;
    }

    public int getCreatorJoin() {
        return creatorJoin;
    }

    public void setCreatorJoin(int creatorJoin) {
        this.creatorJoin = creatorJoin;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    /**
     * Null for a record loaded by ORMLite unless set afterwards, since the list has no column.
     */
    public List<VoteItem> getVoteItems() {
        return voteItems;
    }

    public void setVoteItems(List<VoteItem> voteItems) {
        this.voteItems = voteItems;
    }

    public Date getDeadLine() {
        return deadLine;
    }

    public void setDeadLine(Date deadLine) {
        this.deadLine = deadLine;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public int getOnceMax() {
        return onceMax;
    }

    public void setOnceMax(int onceMax) {
        this.onceMax = onceMax;
    }
}
