/*
 * Holds one note as sent and received by the server, with Jackson mapping each field to its
 * snake_case JSON key. It is Serializable, so it can be passed whole between screens. It stores
 * the author, target, content, the open flag, praise, excerpt and report counts with the current
 * user's own praised, excerpted and reported flags, timestamps, and author display info. Two
 * defaults hold before any data arrives: isOpen is true and content is the empty string.
 * getContent also turns a null content into the empty string. Nothing is checked here;
 * NoteItemViewModel reads these values and changes them in place.
 */
package com.nd.ele.android.note.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * 笔记Vo
 * <p>{@link NoteVo}</p>
 */
public class NoteVo implements Serializable {

    /**
     * 笔记id
     */
    @JsonProperty(value = "id")
    private String id;

    /**
     * 笔记作者
     */
    @JsonProperty(value = "user_id")
    private long userId;

    /**
     * 是否公开
     */
    @JsonProperty(value = "is_open")
    private boolean isOpen = true;

    /**
     * 目标id
     */
    @JsonProperty(value = "target_id")
    private String targetId;

    /**
     * 目标名称
     */
    @JsonProperty(value = "target_name")
    private String targetName;

    /**
     * 业务数据
     */
    @JsonProperty(value = "biz_data")
    private String bizData;

    /**
     * 笔记内容
     */
    @JsonProperty(value = "content")
    private String content = "";

    /**
     * 外链id
     */
    @JsonProperty(value = "excerpt_note_id")
    private String excerptNoteId;

    /**
     * 赞数量
     */
    @JsonProperty(value = "praise_count")
    private int praiseCount;

    /**
     * 是否赞过
     */
    @JsonProperty(value = "has_praised")
    private boolean iPraised;

    /**
     * 是否举报过
     */
    @JsonProperty(value = "has_reported")
    private boolean iReported;
    /**
     * 是否被摘抄过
     */
    @JsonProperty(value = "has_excerpted")
    private boolean iExcerpted;

    /**
     * 摘抄数量
     */
    @JsonProperty(value = "excerpted_count")
    private int excerptedCount;
    /**
     * 举报数量
     */
    @JsonProperty(value = "report_count")
    private int reportCount;

    /**
     * 创建时间
     */
    @JsonProperty(value = "create_time")
    private String createTime;

    /**
     * 修改时间
     */
    @JsonProperty(value = "update_time")
    private String updateTime;

    /**
     * 笔记渲染方式
     */
    @JsonProperty(value = "biz_view")
    private String bizView;


    /**
     * Display info for the note's author.
     */
    @JsonProperty(value = "user_info")
    private UserInfoDisplay userInfoVo;

    /**
     * 外链用户id
     */
    @JsonProperty(value = "excerpt_from_user_id")
    private long excerptFromUserId;

    /**
     * Display info for the user the note was excerpted from, paired with excerptFromUserId.
     */
    @JsonProperty(value = "excerpt_from_user_info")
    private UserInfoDisplay excerptFromUserInfoVo;

    /**
     * NoteItemViewModel.mergeData copies this into the view model's own context id rather than
     * keeping it on the merged note.
     */
    @JsonProperty(value = "context_id")
    private String contextId;

    /**
     * Read by NoteItemViewModel.getCustomId; mergeData does not copy it.
     */
    @JsonProperty(value = "custom_id")
    private String customId;

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public int getReportCount() {
        return reportCount;
    }

    public void setReportCount(int reportCount) {
        this.reportCount = reportCount;
    }

    public NoteVo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Named getOpen rather than isOpen, so callers use this accessor for the is_open flag.
     */
    public boolean getOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getBizData() {
        return bizData;
    }

    public void setBizData(String bizData) {
        this.bizData = bizData;
    }

    /**
     * Replaces a null content (for example, a JSON null or a setContent(null) call) with the empty
     * string and stores it. Later reads then return the same empty value.
     */
    public String getContent() {
        if(content == null) {
            content = "";
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getBizView() {
        return bizView;
    }

    public void setBizView(String bizView) {
        this.bizView = bizView;
    }

    /**
     * Zero means no author is set; NoteItemViewModel treats such a note as new and as the current
     * user's.
     */
    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getExcerptNoteId() {
        return excerptNoteId;
    }

    public void setExcerptNoteId(String excerptNoteId) {
        this.excerptNoteId = excerptNoteId;
    }

    /**
     * Plain int with no lower bound here. NoteItemViewModel adds or subtracts one as praise
     * toggles and shows "99+" above 99.
     */
    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean getiExcerpted() {
        return iExcerpted;
    }

    public void setiExcerpted(boolean iExcerpted) {
        this.iExcerpted = iExcerpted;
    }

    /**
     * Holds the has_praised key: whether the current user has praised this note.
     */
    public boolean getiPraised() {
        return iPraised;
    }

    public void setiPraised(boolean iPraised) {
        this.iPraised = iPraised;
    }

    public boolean getiReported() {
        return iReported;
    }

    public void setiReported(boolean iReported) {
        this.iReported = iReported;
    }

    /**
     * Raised by one in NoteItemViewModel on each excerpt action, and shown as "99+" above 99.
     */
    public int getExcerptedCount() {
        return excerptedCount;
    }

    public void setExcerptedCount(int excerptedCount) {
        this.excerptedCount = excerptedCount;
    }

    /**
     * A value above zero marks the note as excerpted from another user's note in
     * NoteItemViewModel.isFromExcepted.
     */
    public long getExcerptFromUserId() {
        return excerptFromUserId;
    }

    public void setExcerptFromUserId(long excerptFromUserId) {
        this.excerptFromUserId = excerptFromUserId;
    }

    public UserInfoDisplay getExcerptFromUserInfoVo() {
        return excerptFromUserInfoVo;
    }

    public void setExcerptFromUserInfoVo(UserInfoDisplay excerptFromUserInfoVo) {
        this.excerptFromUserInfoVo = excerptFromUserInfoVo;
    }

    public UserInfoDisplay getUserInfoVo(){
        return  userInfoVo;
    }

    public String getContextId() {
        return contextId;
    }

    public void setContextId(String mContextId) {
        this.contextId = mContextId;
    }

    public void setUserInfoVo(UserInfoDisplay userInfoVo){
        this.userInfoVo=userInfoVo;
    }

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }
}
