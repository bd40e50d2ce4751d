package com.nd.android.weibo.bean.microblog;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.base.MicroblogBaseType;
import java.util.Date;
import java.util.List;

/**
 * A circle (scope type, a user-made topic group): name, description, icon, creator, activity, its latest microblogs, whether the user follows it, and its review status.
 */
public class MicroblogScopeTypeInfo extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("id")
    private String id;
    @JsonProperty("scope_type")
    private String scopeType;
    @JsonProperty("name")
    private String name;
    @JsonProperty("desc")
    private String desc;
    @JsonProperty("icon")
    private String icon;
    @JsonProperty("no_text")
    private boolean noText;
    @JsonProperty("create_time")
    private Date createTime;
    @JsonProperty("create_uid")
    private String createUid;
    @JsonProperty("official")
    private boolean official;
    @JsonProperty("active_time")
    private Date activeTime;
    @JsonProperty("lastest_microblog_id")
    private String lastestMicroblogId;
    @JsonProperty("pageview")
    private long pageview;
    @JsonProperty("has_hot_list")
    private boolean hasHotList;
    @JsonProperty("microblogs")
    private List<MicroblogInfo> microblogs;
    @JsonProperty("follow")
    private boolean follow;
    @JsonProperty("status")
    private int status;
    @JsonProperty("audit_comment")
    private String auditComment;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getScopeType() {
        return scopeType;
    }

    public void setScopeType(String scopeType) {
        this.scopeType = scopeType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isNoText() {
        return noText;
    }

    public void setNoText(boolean noText) {
        this.noText = noText;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getCreateUid() {
        return createUid;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid;
    }

    public boolean isOfficial() {
        return official;
    }

    public void setOfficial(boolean official) {
        this.official = official;
    }

    public Date getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(Date activeTime) {
        this.activeTime = activeTime;
    }

    public String getLastestMicroblogId() {
        return lastestMicroblogId;
    }

    public void setLastestMicroblogId(String lastestMicroblogId) {
        this.lastestMicroblogId = lastestMicroblogId;
    }

    public long getPageview() {
        return pageview;
    }

    public void setPageview(long pageview) {
        this.pageview = pageview;
    }

    public boolean isHasHotList() {
        return hasHotList;
    }

    public void setHasHotList(boolean hasHotList) {
        this.hasHotList = hasHotList;
    }

    public List<MicroblogInfo> getMicroblogs() {
        return microblogs;
    }

    public void setMicroblogs(List<MicroblogInfo> microblogs) {
        this.microblogs = microblogs;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAuditComment() {
        return auditComment;
    }

    public void setAuditComment(String auditComment) {
        this.auditComment = auditComment;
    }

    public MicroblogScopeTypeInfo() {
    }

    public MicroblogScopeTypeInfo(String id, String scopeType, String name, String desc, String icon, boolean noText,
                                  Date createTime, String createUid, boolean official, Date activeTime,
                                  String lastestMicroblogId, long pageview, boolean hasHotList,
                                  List<MicroblogInfo> microblogs, boolean follow, int status, String auditComment) {
        this.id = id;
        this.scopeType = scopeType;
        this.name = name;
        this.desc = desc;
        this.icon = icon;
        this.noText = noText;
        this.createTime = createTime;
        this.createUid = createUid;
        this.official = official;
        this.activeTime = activeTime;
        this.lastestMicroblogId = lastestMicroblogId;
        this.pageview = pageview;
        this.hasHotList = hasHotList;
        this.microblogs = microblogs;
        this.follow = follow;
        this.status = status;
        this.auditComment = auditComment;
    }
}
