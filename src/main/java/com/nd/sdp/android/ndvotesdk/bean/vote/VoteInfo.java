/*
 * Describes one vote as both a Jackson JSON model and an ORMLite row, with most fields mapped to a
 * JSON key and to a database column. The options live in a foreign collection of VoteItem rows
 * that point back through their vote_id column, and the current user's result is a foreign
 * VoteResult. Setting the result copies its vote and participant totals into this object. The
 * show-result check reads both the resShow code and whether a result is attached. Integer codes
 * for type, status, scope and result visibility are declared as constants.
 */
package com.nd.sdp.android.ndvotesdk.bean.vote;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * 投票信息
 */
@SuppressWarnings("JavaDoc")
public class VoteInfo implements Serializable {
    private static final long serialVersionUID = 4607117804520986078L;

    /**
     * Only VOTE_TYPE_COMPLEX is tested in this class, in isMutilSelect, so every other voteType
     * value counts as single choice.
     */
    public static final int VOTE_TYPE_SINGLE = 0;     //单项
    public static final int VOTE_TYPE_COMPLEX = 1;    //多项
    /**
     * isPermitShowResult compares resShow against the bare numbers 0 to 3, so these four codes
     * must stay in step with those literals.
     */
    public static final int RESULT_SHOW_ALWAYS = 0;   //一直显示
    public static final int RESULT_SHOW_AFTER_DO_VOTE = 1;   //投票后能看
    public static final int RESULT_SHOW_AFTER_VOTE_END = 2;   //投票后能看
    public static final int RESULT_SHOW_ALWAYS_NOT = 3;   //一直不显示

    public static final int SCOPE_NOMAL_TYPE = 1; //普通投票
    public static final int SCOPE_IM_TYPE = 2;    //IM群体投票
    public static final int SCOPE_RELATION_TYPE = 3;    //好友范围投票

    /**
     * Only STATUS_END is read in this class, by isVoteEnd. A new instance starts at
     * STATUS_NOT_PUBLISH until JSON or the database supplies a status.
     */
    public static final int STATUS_NOT_PUBLISH = 1;         //未发布
    public static final int STATUS_NOT_START = 2;           //未开始
    public static final int STATUS_STARTED = 3;             //进行中
    public static final int STATUS_PAUSED = 4;              //暂停
    public static final int STATUS_END = 5;                 //投票结束

    public static final int ONCE_MIN_DEFAULT = 1;           //可投的最小投票个数 无数据默认为1



    /**
     * Primary key of the stored row, kept in column vote_id, which is also the column VoteItem and
     * VoteResult use to point back at this vote.
     */
    @JsonProperty("id")
    @DatabaseField(id = true, columnName = "vote_id")
    private String id;

    @JsonProperty("title")
    @DatabaseField(columnName = "title")
    private String title;

    @JsonProperty("content")
    @DatabaseField(columnName = "content")
    private String content;

    @JsonProperty("uid")
    @DatabaseField(columnName = "uid")
    private long uid;

    @JsonProperty("created_at")
    @DatabaseField(columnName = "created_at")
    private Date createTime;

    @JsonProperty("dead_line")
    @DatabaseField(columnName = "dead_line")
    private Date deadLine;

    @JsonProperty("join_num")
    @DatabaseField(columnName = "join_num")
    private int joinNum;

    @JsonProperty("vote_type")
    @DatabaseField(columnName = "vote_type")
    private int voteType;

    @JsonProperty("item_type")
    @DatabaseField(columnName = "item_type")
    private int itemType;

    @JsonProperty("status")
    @DatabaseField(columnName = "status")
    private int status = STATUS_NOT_PUBLISH;

    /**
     * Named votes in JSON but count in the database, and overwritten from VoteResult.getNum
     * whenever a non-null result is set.
     */
    @JsonProperty("votes")
    @DatabaseField(columnName = "count")
    private long votesCount;

    /**
     * ORMLite fills this with the VoteItem rows whose vote_id references this vote, and from JSON
     * it is filled from the vote_items list.
     */
    @JsonProperty("vote_items")
    @ForeignCollectionField
    private Collection<VoteItem> items;

    /**
     * Stored as a foreign reference in this table's id column. A non-null value is what isVoted
     * treats as the user having voted.
     */
    @JsonProperty("res")
    @DatabaseField(columnName = "id", foreign = true)
    private VoteResult result;


    /**
     * Starts at ONCE_MIN_DEFAULT, so a payload without once_min still yields a minimum of 1.
     */
    @JsonProperty("once_min")
    @DatabaseField(columnName = "once_min")
    private int onceMin = ONCE_MIN_DEFAULT;

    @JsonProperty("once_max")
    @DatabaseField(columnName = "once_max")
    private int onceMax;

    /**
     * Visibility code matched against 0 to 3 in isPermitShowResult; a value outside that range
     * hides the results.
     */
    @JsonProperty("res_show")
    @DatabaseField(columnName = "res_show")
    private int resShow;
    @JsonProperty("creator_join")
    @DatabaseField(columnName = "creator_join")
    private int creatorJoin;    //是否参与投票 0代表未参与投票，1参与投票，默认未参与投票

    @JsonProperty("scope_type")
    @DatabaseField(columnName = "scope_type")
    private int scopeType;      //投票属于哪一类

    @JsonProperty("scope_id")
    @DatabaseField(columnName = "scope_id")
    private String scopeId;     //群ID、好友关系ID等

    @JsonProperty("biz_type")
    @DatabaseField(columnName = "biz_type")
    private String bizType;

    /**
     * Neither serialized nor stored, so it is only ever filled by setUser.
     */
    @JsonIgnore
    private VoteUser user;

    @JsonProperty("remind")
    @DatabaseField(columnName = "remind")
    private int remind;

    /**
     * 创建投票时  选择发布投票范围
     */
    @JsonProperty("vote_range_type")
    @DatabaseField(columnName = "vote_range_type")
    private int rangeType;

    /**
     * 指定发布范围，保存的是组织的ID
     */
    @JsonProperty("range_orgs")
    private List<String> rangeOrgs;

    /**
     * 发起投票时选择的人所在的群范围，群ID
     */
    @JsonProperty("range_group")
    private List<String> rangeGroup;

    /**
     * 发起投票时选择的人范围，UID
     */
    @JsonProperty("range_user")
    private List<String> rangeUser;


    /**
     * The role list, like the org, group and user range lists above, carries only a JSON key, so
     * it travels with the payload but is not written to the database. The role type below is also
     * stored in column range_role_type.
     */
    @JsonProperty("range_role_list")
    private List<String> rangeRoles;
    @DatabaseField(columnName = "range_role_type")
    @JsonProperty("range_role_type")
    private String rangeRoleType;
    /**
     * Has a getter but no setter, so Jackson fills it through the annotated field. It has no
     * database column.
     */
    @JsonProperty("delete_status")
    private int deleteStatus;

    /**
     * A boxed Integer, so a missing scope_type_sub stays null rather than becoming 0.
     */
    @JsonProperty("scope_type_sub")
    @DatabaseField(columnName = "scope_type_sub")
    private Integer scopeTypeSub;

    /**
     * 选择此投票项有效票的数量
     */
    @JsonProperty("effective_number")
    @DatabaseField(columnName = "effective_number")
    private int effectiveNumber;
    /**
     * 用户针对此投票总共可发有效票数量
     */
    @JsonProperty("vote_limit")
    @DatabaseField(columnName = "vote_limit")
    private int voteLimit;
    /**
     * 投票项按钮自定义显示文字
     */
    @JsonProperty("button_label")
    @DatabaseField(columnName = "button_label")
    private String buttonLabel;

    /**
     * 信息是否关联了创建者  1--关联创建者   非1--未关联创建者
     */
    @JsonProperty("anonymous")
    @DatabaseField(columnName = "anonymous")
    private int anonymous;

    /**
     * 判断是否投票结束后需要处理  false： 无需处理
     */
    @DatabaseField(columnName = "need_process_finish")
    private boolean needProcessFinish;

    /**
     * ORMLite and Jackson both create instances through this no-argument constructor before
     * filling fields.
     */
    public VoteInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getDeadLine() {
        return deadLine;
    }

    public void setDeadLine(Date deadLine) {
        this.deadLine = deadLine;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public int getVoteType() {
        return voteType;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getVotesCount() {
        return votesCount;
    }

    public void setVotesCount(long votesCount) {
        this.votesCount = votesCount;
    }

    public int getOnceMin() {
        return onceMin;
    }

    public void setOnceMin(int onceMin) {
        this.onceMin = onceMin;
    }

    public int getOnceMax() {
        return onceMax;
    }

    public void setOnceMax(int onceMax) {
        this.onceMax = onceMax;
    }

    /**
     * Copies the foreign collection into a new ArrayList, so callers get an indexable List. Adding
     * to or removing from the copy leaves the stored collection alone, though the VoteItem objects
     * are shared. Returns null, not an empty list, when no items are set. A lazy ORMLite
     * collection may query the database while it is iterated here.
     */
    public List<VoteItem> getItems() {
        List<VoteItem> vitems = null;
        if(items != null){
            vitems = new ArrayList<>();
            for(VoteItem item:items){
                vitems.add(item);
            }
        }
        return vitems;
    }

    /**
     * Stores the given list itself as the collection, so later changes to that list show through
     * getItems.
     */
    public void setItems(List<VoteItem> items) {
        this.items = items;
    }

    public VoteResult getResult() {
        return result;
    }

    public void setResult(VoteResult result) {
        this.result = result;

        // Keeps the summary counts in step with the result: a result with num 12 and joinNum 5
        // sets votesCount to 12 and joinNum to 5. Passing null clears the result, so isVoted turns
        // false, but leaves both counts as they were.
        if (result != null) {
            this.votesCount = result.getNum();
            this.joinNum = result.getJoinNum();
        }
    }

    public int getResShow() {
        return resShow;
    }

    public void setResShow(int resShow) {
        this.resShow = resShow;
    }

    public int getScopeType() {
        return scopeType;
    }

    public void setScopeType(int scopeType) {
        this.scopeType = scopeType;
    }

    public String getScopeId() {
        return scopeId;
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    @JsonIgnore
    public boolean isMutilSelect() {
        // Only voteType 1 means multiple choice; 0 and any unknown code give false.
        return VOTE_TYPE_COMPLEX == getVoteType();
    }

    @JsonIgnore
    public boolean isVotePublisher(long uid) {
        // True only when the given uid equals the creator uid read from JSON or the database.
        return this.uid == uid;
    }

    @JsonIgnore
    public boolean isPermitShowResult() {
        boolean permiShow = false;

        // resShow 3 always hides and 0 always shows. Codes 1 and 2 show only once isVoted finds a
        // result, and any other code falls through to false. For example, resShow 1 with no result
        // attached gives false, and the same code with a result gives true.
        if (this.resShow == 3) {
            permiShow = false;
        } else if (resShow == 0) {
            permiShow = true;
        } else if (resShow == 1 && isVoted()) {
            permiShow = true;
        } else if (resShow == 2 && isVoted()) {
            //TODO 前期就是投完票就让看
            permiShow = true;
        }

        return permiShow;
    }

    @JsonIgnore
    public boolean isVoted() {
        // Only checks that a result object is attached; it does not read VoteResult's own voted
        // flag.
        return result != null;
    }

    @JsonIgnore
    public boolean isVoteEnd() {
        // Paused, not started, unpublished and any unknown status all give false; only status 5
        // counts as ended.
        return getStatus() == STATUS_END;
    }

    public VoteUser getUser() {
        return user;
    }

    public void setUser(VoteUser user) {
        this.user = user;
    }

    /**
     * 判断是时间限制
     * @return  true为无期限   false为有期限
     */
    @JsonIgnore
    public static boolean isUnlimitDate(Date time){
        // Static, so pass the deadline in, for example from getDeadLine. A null date, as when
        // dead_line is absent, counts as having no time limit.
        return time == null;
    }

    public int getRemind() {
        return remind;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    public int getRangeType() {
        return rangeType;
    }

    public void setRangeType(int rangeType) {
        this.rangeType = rangeType;
    }

    public List<String> getRangeOrgs() {
        return rangeOrgs;
    }

    public void setRangeOrgs(List<String> range_orgs) {
        this.rangeOrgs = range_orgs;
    }

    public List<String> getRangeGroup() {
        return rangeGroup;
    }

    public void setRangeGroup(List<String> range_group) {
        this.rangeGroup = range_group;
    }

    public List<String> getRangeUser() {
        return rangeUser;
    }

    public void setRangeUser(List<String> range_user) {
        this.rangeUser = range_user;
    }

    public int getDeleteStatus() {
        return deleteStatus;
    }

    public List<String> getRangeRoles() {
        return rangeRoles;
    }

    public void setRangeRoles(List<String> rangeRoles) {
        this.rangeRoles = rangeRoles;
    }

    public String getRangeRoleType() {
        return rangeRoleType;
    }

    public void setRangeRoleType(String rangeRoleType) {
        this.rangeRoleType = rangeRoleType;
    }

    public Integer getScopeTypeSub() {
        return scopeTypeSub;
    }

    public void setScopeTypeSub(Integer scopeTypeSub) {
        this.scopeTypeSub = scopeTypeSub;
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
     * Kept only in database column need_process_finish; no JSON key is declared for it.
     */
    public boolean isNeedProcessFinish() {
        return needProcessFinish;
    }

    public void setNeedProcessFinish(boolean needProcessFinish) {
        this.needProcessFinish = needProcessFinish;
    }

    @Override
    public String toString() {
        // Lists the fields up to rangeRoleType. It prints items and result through their own
        // toString and wraps the range lists and deleteStatus in quotes.
        return "VoteInfo{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", uid=" + uid +
                ", createTime=" + createTime +
                ", deadLine=" + deadLine +
                ", joinNum=" + joinNum +
                ", voteType=" + voteType +
                ", itemType=" + itemType +
                ", status=" + status +
                ", votesCount=" + votesCount +
                ", items=" + items +
                ", result=" + result +
                ", onceMin=" + onceMin +
                ", onceMax=" + onceMax +
                ", resShow=" + resShow +
                ", scopeType=" + scopeType +
                ", scopeId='" + scopeId + '\'' +
                ", bizType='" + bizType + '\'' +
                ", user=" + user +
                ", remind=" + remind +
                ", rangeType=" + rangeType +
                ", rangeOrgs='" + rangeOrgs + '\'' +
                ", rangeGroup='" + rangeGroup + '\'' +
                ", rangeUser='" + rangeUser + '\'' +
                ", deleteStatus='" + deleteStatus + '\'' +
                ", rangeRoles='" + rangeRoles + '\'' +
                ", rangeRoleType='" + rangeRoleType + '\'' +
                '}';
    }
}
