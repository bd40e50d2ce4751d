/*
 * Represents one chat group in three forms at once: a row of the local group table keyed by gid, a
 * model bound from server JSON, and a Parcelable. Every remote or database action first gets a
 * GroupOperator from GroupFactory for this gid and then calls it with the same gid. Several
 * actions also rewrite local rows after the server call succeeds: member roles after an owner
 * transfer, and the name and sequencers after a detail edit. Whole-member reads loop in pages of
 * 500 until a short page arrives. Newly invited members are refreshed on a network scheduler and
 * announced to member-change observers on the main thread.
 */
package nd.sdp.android.im.sdk.group;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.android.coresdk.common.orm.frame.annotation.Transient;
import com.nd.sdp.android.proxylayer.uploadProxy.DefaultUploadFile;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadCallback;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadProxy;
import com.nd.sdp.android.proxylayer.uploadProxy.UploadProxyFactory;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupHttpCom;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.contact.group.groupFile.GroupFileSession;
import nd.sdp.android.im.contact.group.model.GroupNode;
import nd.sdp.android.im.contact.group.model.GroupNotice;
import nd.sdp.android.im.contact.group.model.GroupRequest;
import nd.sdp.android.im.contact.group.model.PatchGroupApproveCont;
import nd.sdp.android.im.contact.group.model.PostGroupNotice;
import nd.sdp.android.im.contact.group.model.ResultGetGroupMemberList;
import nd.sdp.android.im.contact.group.model.ResultGetGroupNoticeList;
import nd.sdp.android.im.contact.group.model.ResultGroupInvite;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;
import nd.sdp.android.im.sdk.group.enumConst.GroupMessageConfig;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Unknown JSON keys are ignored during binding. The table setup adds a unique index on _gid, so a
 * second row can never hold the same group id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Table(name = "contack_sdk_group_list", execAfterTableCreated = "CREATE UNIQUE INDEX IF NOT EXISTS contack_sdk_group_list_idx ON contack_sdk_group_list(_gid ASC)")
public class Group implements Parcelable {

    /**
     * group name
     */
    public static final String GROUP_NAME = "gname";

    /**
     * Two days in milliseconds: 2 * 24 * 60 * 60 * 1000 = 172,800,000. isRoleExpired compares
     * elapsed time against this value.
     */
    private static final long CHECK_ROLE_UPDATE_INTERVAL = 2 * 24 * 60 * 60 * 1000L;//2天
    /**
     * Page size for getMembersAll; that loop asks for one more page whenever the last page held at
     * least this many members.
     */
    private static final int MAX_SIZE = 500;
    /**
     * gid, 群id，本地数据库的主键
     */
    public static final String COLUMN_GID = "_gid";

    /**
     * 群组名字
     */
    public static final String COLUMN_GROUP_NAME = "_groupName";

    /**
     * 群组号码
     */
    public static final String COLUMN_GROUP_NUMBER = "_gno";

    /**
     * 群组tag
     */
    public static final String COLUMN_TAG = "_tag";

    /**
     * 群与当前用户的关系等级
     */
    public static final String COLUMN_GRADE = "_grade";

    /**
     * 群所属角色体系
     */
    public static final String COLUMN_DEFAULT_ROLE_SYSTEM = "_default_role_system";
    /**
     * 群角色ID
     */
    public static final String COLUMN_ROLE_ID = "_role_id";
    /**
     * 全局sequencer
     */
    public static final String COLUMN_FULL_SEQUENCER = "_fullSequencer";

    /**
     * 局部sequencer
     */
    public static final String COLUMN_SEQUENCER = "_sequencer";

    /**
     * 会话id
     */
    public static final String COLUMN_CONVERSATION_ID= "_convid";

    /**
     * 群消息服务端控制方式
     */
    public static final String COLUMN_MSG_POLICY = "_msg_policy";

    /**
     * 群角色信息更新时间
     */
    public static final String COLUMN_ROLE_UPDATE_TIME = "_role_update_time";

    /**
     * Epoch milliseconds of the last role refresh, stored in the _role_update_time column. It
     * stays 0 until set, which makes isRoleExpired true.
     */
    @Column(column = COLUMN_ROLE_UPDATE_TIME)
    private long mRoleUpdateTime;//群room role 信息更新时间

    public long getRoleUpdateTime() {
        return mRoleUpdateTime;
    }

    public void setRoleUpdateTime(long pRoleUpdateTime) {
        this.mRoleUpdateTime = pRoleUpdateTime;
    }

    /**
     * True once more than two days have passed since the stored update time. For example, a time
     * set 172,800,001 ms ago is expired, while one set exactly 172,800,000 ms ago is not.
     */
    public boolean isRoleExpired() {
        return System.currentTimeMillis() - getRoleUpdateTime() > CHECK_ROLE_UPDATE_INTERVAL;
    }

    @Column(column = COLUMN_DEFAULT_ROLE_SYSTEM)
    private int mDefaultRoleSystem = 0;

    public int getDefaultRoleSystem() {
        return mDefaultRoleSystem;
    }

    public void setDefaultRoleSystem(int pDefaultRoleSystem) {
        this.mDefaultRoleSystem = pDefaultRoleSystem;
    }

    /**
     * Free-form detail map with no column or JSON annotation. It is filled only through
     * setGroupDetail or lazily by getGroupDetail.
     */
    private Map<String, Object> mGroupDetail;

    public void setGroupDetail(Map<String, Object> pGroupDetail) {
        mGroupDetail = pGroupDetail;
    }

    /**
     * Never returns null: the first call with no map set stores a fresh empty HashMap and returns
     * it, so later callers share and modify that same map.
     */
    @NonNull
    public Map<String, Object> getGroupDetail(){
        if(mGroupDetail == null){
            mGroupDetail = new HashMap<>();
        }
        return mGroupDetail;
    }

    /**
     * 全局sequencer
     */
    @JsonProperty("full_sequencer")
    @Column(column = COLUMN_FULL_SEQUENCER)
    String fullSequencer;

    /**
     * 局部sequencer
     */
    @JsonProperty("simple_sequencer")
    @Column(column = COLUMN_SEQUENCER)
    String sequencer;

    /**
     * 会话id
     */
    @JsonProperty("convid")
    @Column(column = COLUMN_CONVERSATION_ID)
    String convid;

    /**
     *  群消息服务端控制方式
     */
    @JsonProperty("msg_policy")
    @Column(column = COLUMN_MSG_POLICY)
    int mMsgPolicy;

    /**
     * 成员等级
     */
    @JsonProperty("grade_id")
    @Column(column = "_level_id")
    private int mLevelID = 0;

    /**
     * 上一次的成员等级
     */
    @Column(column = "_last_level_id")
    private int mLastLevelID = 0;

    public int getLevelID() {
        return mLevelID;
    }

    public void setLevelID(int pLevelID) {
        mLevelID = pLevelID;
    }

    public int getLastLevelID() {
        return mLastLevelID;
    }

    public void setLastLevelID(int pLastLevelID) {
        mLastLevelID = pLastLevelID;
    }

    /**
     * Server group id and primary key of the local table. NoAutoIncrement means the ORM keeps the
     * value supplied here rather than generating one.
     */
    @JsonProperty("gid")
    @Id(column = COLUMN_GID)
    @NoAutoIncrement
    long gid;

    @JsonProperty("gname")
    @Column(column = COLUMN_GROUP_NAME)
    String groupName;

    @JsonProperty("tag")
    @Column(column = COLUMN_TAG)
    int tag;

    /**
     * Group number is stored in the database and parcelled, but has no JSON binding in this class.
     */
    @Column(column = COLUMN_GROUP_NUMBER)
    String gno;

    /**
     * Grade and role id are not read from the group JSON; groupNodes2Groups copies them from the
     * enclosing GroupNode.
     */
    @Column(column = COLUMN_GRADE)
    public int grade;

    @Column(column = COLUMN_ROLE_ID)
    public int roleID;

    /**
     * Raw int form of the message config, kept beside messageConfig; setGroupMessageConfig writes
     * both together.
     */
    @Column(column = "_messageConfig")
    int groupMessageConfig;

    GroupMessageConfig messageConfig;

    /**
     * Current user's uri, taken from GroupCore when the object is built. It is excluded from the
     * table but does travel through the parcel.
     */
    @Transient
    String uri;

    @Deprecated
    public Group(long groupId, String gName, GroupMessageConfig config) {
        this.gid = groupId;
        this.groupName = gName;
        this.uri = GroupCore.getCurrentUri();
    }

    /**
     * The no-argument constructor is used by CREATOR; each constructor records the current user's
     * uri.
     */
    public Group() {
        this.uri = GroupCore.getCurrentUri();
    }

    public Group(long groupId) {
        this.gid = groupId;
        this.uri = GroupCore.getCurrentUri();;
    }

    public Group(long pGroupId, String pGroupName) {
        this.gid = pGroupId;
        this.groupName = pGroupName;
        this.uri = GroupCore.getCurrentUri();;
    }

    public int getRoleID() {
        return roleID;
    }

    public void setRoleID(int pRoleID) {
        roleID = pRoleID;
    }

    public int getTag() {
        return tag;
    }

    public long getGid() {
        return gid;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGno() {
        return gno;
    }

    public String getConvid() {
        return convid;
    }

    /**
     * @return 从Server端获取到的相应群组的信息
     * @throws GroupException
     */
    public Map<String, Object> getGroupExtInfo() throws GroupException {
        // Always goes to the operator, so every call fetches the detail for this gid again rather
        // than using mGroupDetail.
        GroupOperator op = GroupFactory.getGroupOperator(gid);
        return op.getGroupDetail(gid);
    }

    /**
     * 获取群组成员
     * @param start 从group member list的那个位置开始
     * @param size  群成员数
     * @return 群成员
     * @throws Exception
     */
    public List<GroupMember> getMembersByPage(int start, int size) throws Exception {
        // Fetches one page from the server, then writes that page to the local member table before
        // returning the same list.
        GroupOperator op = GroupFactory.getGroupOperator(gid);
        ResultGetGroupMemberList ret = op.getGroupMemberList(gid, start, size);

        op.dbSaveGroupMemberList(gid, ret.getList());

        return ret.getList();
    }

    /**
     * 获取群中所有成员
     *
     * @return 成员
     * @throws Exception
     */
    public List<GroupMember> getMembersAll() throws Exception {

        // Starts at offset 0 and moves forward one full page per loop pass.
        int start = 0;
        int size = MAX_SIZE;

        GroupOperator op = GroupFactory.getGroupOperator(gid);
        List<GroupMember> list = new ArrayList<GroupMember>();
        ResultGetGroupMemberList ret;
        // Example with 1,200 members: requests at 0, 500 and 1,000 return 500, 500 and 200. The
        // 200 is below MAX_SIZE, so the loop stops. With exactly 1,000 members, a third request
        // returns fewer than 500 and ends the loop. A null result also ends it.
        do {
            ret = op.getGroupMemberList(gid, start, size);
            if (ret != null) {
                list.addAll(ret.getList());
                start += size;
            }
        } while (ret != null && ret.getList().size() >= MAX_SIZE);

        // The combined list is saved once after all pages have been collected, not page by page.
        op.dbSaveGroupMemberList(gid, list);

        return list;
    }

    /**
     * 从数据库里面获取返回全部的群成员信息。
     * 
     * @return 群成员列表
     * @throws GroupException
     */
    public List<GroupMember> getMembersAllFromDb() throws GroupException {
        // Reads the local table in the same paged way as getMembersAll, with a fixed page of 500.
        // An empty or null page stops the loop and returns what was gathered so far.
        GroupOperator operator = GroupFactory.getGroupOperator(gid);
        List<GroupMember> groupMembers = new ArrayList<GroupMember>();// 群成员列表，返回用
        List<GroupMember> temp = null;
        int offset = 0;
        final int limit = 500;
        do {
            temp = operator.getGroupMemberListDb(gid, offset, limit);
            if (temp != null && temp.size() > 0) {
                groupMembers.addAll(temp);
                offset += limit;
            }
        } while (temp != null && temp.size() >= limit);
        return groupMembers;
    }

    
    public List<GroupMember> getMembersFromDb(int offset,int limit) throws GroupException {
        List<GroupMember> groupMembers = null;
        // A negative offset or a limit of zero or less returns null without querying the database.
        if(offset<0||limit<=0){//保护性代码
            return groupMembers;
        }
        GroupOperator operator = GroupFactory.getGroupOperator(gid);
        groupMembers = operator.getGroupMemberListDb(gid, offset, limit);
        return groupMembers;
    }
    /**
     * 获取单个群成员
     * 
     * @param uid
     *            uid
     * @return 群成员
     */
    public GroupMember getGroupMemberByUid(String uid) {
        // Local lookup only. The uid is passed as the member uri, and the result may be null when
        // no row exists.
        GroupOperator op = GroupFactory.getGroupOperator(gid);
        return op.dbGetGroupMemberByUri(gid, uid);
    }

    /**添加群成员后主动更新一次群成员
     * @param uris 新添加成员的uri
     */
    private void synGroupMember(final List<String> uris) {

        // The work runs on the shared network scheduler: first a server refresh of this group's
        // members, then a database lookup of each new uri. A failed refresh is only printed, and
        // the lookups still run against whatever rows exist. Uris with no local row are left out
        // of the emitted list.
        Observable.create(new Observable.OnSubscribe<List<GroupMember>>() {
            @Override
            public void call(Subscriber<? super List<GroupMember>> subscriber) {
                //请求成员接口
                try {
                    MyGroupsProxy.INSTANCE.updateGroupMember(gid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //从数据库里取出新被添加的群成员
                List<GroupMember> groupMembers = new ArrayList<>();
                for (String uri : uris) {
                    GroupMember groupMember = getGroupMemberByUid(uri);
                    if (groupMember != null) {
                        groupMembers.add(groupMember);
                    }
                }

                subscriber.onNext(groupMembers);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<GroupMember>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<GroupMember> pMembers) {
                        // Runs on the main thread after the refresh. Each registered member-change
                        // observer receives this gid and the found members, and errors are
                        // swallowed by the empty onError.
                        for (IGroupMemberChangedObserver observer : MyGroupsProxy.getInstance().groupMemberChangedListeners){
                            observer.onAddGroupMember(gid, pMembers);
                        }
                    }
                });


    }

    /**
     * 邀请成员入群
     *
     * @param uris
     *            被邀请用户的uri
     * @return 按加群结果分类的用户uri，失败时为null
     * @throws GroupException
     */
    public Map<GroupJoinResultType, List<String>> inviteMembers(String... uris)
            throws GroupException {
        // Timing values feed the two info logs only and do not affect the result.
        long startTime = System.currentTimeMillis();

        GroupOperator op = GroupFactory.getGroupOperator(gid);
        // The server call runs on the caller's thread and can throw GroupException before any map
        // is built.
        ResultGroupInvite ret = op.inviteGroup(gid, uris);

        long endTime = System.currentTimeMillis();

        GroupLogUtils.i("winnyang2  invite cost:" + (endTime - startTime));

        // Stays null when the operator returns no result, which is the null return described in
        // the method docs.
        Map<GroupJoinResultType, List<String>> map = null;

        if (ret != null) {
            // The member refresh starts only when there are accepted uids. It is asynchronous, so
            // the map is returned before observers are notified.
            if (ret.getAdded_uids() != null) {
                synGroupMember(ret.getAdded_uids());
            }
            // All three keys are always present when ret is non-null, though any of their lists
            // may be null as returned by the server result.
            map = new HashMap<GroupJoinResultType, List<String>>();
            map.put(GroupJoinResultType.GroupJoinAccepted, ret.getAdded_uids());
            map.put(GroupJoinResultType.GroupJoinPendingApprove, ret.getUnconfirmed());
            map.put(GroupJoinResultType.GroupJoinRejected, ret.getUnaccepted_uids());

            long totalEndTime = System.currentTimeMillis();
            GroupLogUtils.i("winnyang2 total:" + (totalEndTime - startTime));
        }
        return map;
    }

    /**
     * 踢出群成员.
     * 
     * @param uid
     *            用户id
     * @return 是否踢出成功
     * @throws GroupException
     */
    public boolean removeMember(String uid) throws GroupException {
        GroupOperator op = GroupFactory.getGroupOperator(gid);
        return op.removeGroupMember(gid, uid);
    }

    /**
     * 审批加群请求
     * 
     * @param uri
     *            加群请求对应的请求信息中的uri
     * @param accept
     *            是否同意
     * @return 是否审批成功
     * @throws GroupException
     */
    public boolean approveMember(String uri, boolean accept)
            throws GroupException {
        // The approval body carries 1 for accept and 0 for reject.
        PatchGroupApproveCont req = new PatchGroupApproveCont();
        if (accept) {
            req.setAgree(1);
        } else {
            req.setAgree(0);
        }
        GroupOperator operator = GroupFactory.getGroupOperator(gid);
        operator.approveGroup(uri, gid, req);
        // Returns true whenever approveGroup returns without throwing; failures reach the caller
        // only as exceptions.
        return true;
    }

    /**
     *添加管理员
     * 
     * @param uris
     *            要设置的管理员的用户id
     * @return 是否设置成功
     * @throws GroupException
     */
    public boolean addAdmins(String... uris) throws GroupException {
        boolean result = false;
        GroupOperator op = GroupFactory.getGroupOperator(gid);
        // Local member rows are refreshed one by one only after the server accepts the whole admin
        // request; on false, nothing local changes.
        if (op.addGroupAdmin(gid, uris)) {
            for (String uri : uris) {
                GroupMember.reflashGroupMember(gid, uri);
            }
            result = true;
        }
        return result;
    }

    /**
     * 删除管理员
     * 
     * @param uid
     *            要取消的管理员的用户id
     * @return 是否设置成功
     * @throws GroupException
     */
    public boolean removeAdmin(String uid) throws GroupException {
        boolean result = false;
        GroupOperator op = GroupFactory.getGroupOperator(gid);
        // The same pattern applies for a single uid: the local refresh happens only after the
        // server confirms.
        if (op.cancelGroupAdmin(gid, uid)) {
            GroupMember.reflashGroupMember(gid, uid);
            result = true;
        }
        return result;
    }

    /**
     * 移交群组
     * @param pUri
     *            被移交成员的uri
     * @return 是否移交成功
     * @throws GroupException
     */
    public boolean transferGroupOwner(String pUri) throws GroupException {
        boolean result = false;
        GroupOperator op = GroupFactory.getGroupOperator(gid);
        // On server success, the local table is updated to match. The new owner's row gets role id
        // 1, and the current user's row gets role id 2.
        if (op.transferGroup(gid, pUri)) {
            result = true;
            GroupMember member = op.dbGetGroupMemberByUri(gid, pUri);
            if (member != null) {
                // Each row update has its own try block, so a failure saving the new owner still
                // lets the current user's row be updated. Either failure is printed and not
                // thrown.
                try {
                    member.setRoleId(1);
                    op.dbSaveOrUpdateGroupMember(member);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            member = op.dbGetGroupMemberByUri(gid, GroupCore.getCurrentUri());
            if (member != null) {
                try {
                    member.setRoleId(2);
                    op.dbSaveOrUpdateGroupMember(member);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        // True reflects only the server transfer; it does not depend on the local row updates.
        return result;
    }

    /**
     * 添加公告
     * 
     * @param notice
     *            公告内容
     * @return 返回添加成功后返回的对象
     * @throws GroupException
     */
    public GroupNotice postNotice(String notice) throws GroupException {
        // Wraps the text in a PostGroupNotice body; modifyNotice and deleteNotice send the same
        // kind of body together with the notice id.
        PostGroupNotice req = new PostGroupNotice();
        req.setNotice(notice);

        GroupOperator op = GroupFactory.getGroupOperator(gid);
        return op.postGroupNotice(gid, req);
    }

    /**
     * 修改公告
     * 
     * @param nid
     *            公告id
     * @param notice
     *            新的公告内容
     * @throws GroupException
     */
    public void modifyNotice(long nid, String notice) throws GroupException {
        PostGroupNotice req = new PostGroupNotice();
        req.setNotice(notice);

        GroupOperator op = GroupFactory.getGroupOperator(gid);
        op.modifyGroupNotice(gid, nid, req);
    }

    /**
     * 删除公告
     * 
     * @param nid
     *            公告id
     * @param notice
     *            公告内容
     * @return 返回所属公告的对象
     * @throws GroupException
     */
    public GroupNotice deleteNotice(long nid, String notice) throws GroupException {
        PostGroupNotice req = new PostGroupNotice();
        req.setNotice(notice);

        GroupOperator op = GroupFactory.getGroupOperator(gid);
        return op.deleteGroupNotice(gid, nid, req);
    }

    /**
     * 获取公告列表
     * @param start
     *            从第几个开始
     * @param size
     *            公告数目
     * @return 公告对象列表
     */
    public ResultGetGroupNoticeList getNoticebyPage(int start, int size) {
        // Passes start and size straight to the operator, with no range check here and no local
        // caching.
        GroupOperator op = GroupFactory.getGroupOperator(gid);
        return op.getGroupNoticeList(gid, start, size);
    }

    /**
     * 修改群信息
     * 
     * @param values
     *            要修改的群信息
     * @return 返回修改信息的结果，其中的"gname"、"full_sequencer"、"simple_sequencer"会更新到本地缓存
     * @throws Exception
     */
    public Map<String, Object> modifyGroupDetail(Map<String, Object> values) throws Exception {
        // After the server accepts the change, the returned map's gname, full_sequencer and
        // simple_sequencer are copied onto the stored group row and saved back. Other returned
        // keys are not written locally.
        GroupOperator op = GroupFactory.getGroupOperator(gid);
        Map<String, Object> ret = op.modifyGroupDetail(gid, values);
        // 如果修改成功后update 本地的缓存。
        if (ret != null) {
            // Each value goes through String.valueOf, so non-string server values are stored in
            // their text form.
            String remoteGroupName = String.valueOf(ret.get(GROUP_NAME));
            String fullSequencer = String.valueOf(ret.get("full_sequencer"));
            String simpleSequencer = String.valueOf(ret.get("simple_sequencer"));
            // Loads the stored row instead of updating this instance, so this object's own fields
            // keep their old values.
            Group group = op.dbGetGroup(gid);// 拿到数据库中存储的数据。

            group.groupName = remoteGroupName;
            group.fullSequencer = fullSequencer;
            group.sequencer = simpleSequencer;

            op.dbSaveGroup(group);
        }
        return ret;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only gid, gno, tag, grade, roleID, groupName, convid and uri are written. Sequencers,
        // policy, level ids, message config and role time are not carried across. The write order
        // must match the read order in CREATOR exactly.
        dest.writeLong(gid);
        dest.writeString(gno);
        dest.writeInt(tag);
        dest.writeInt(grade);
        dest.writeInt(roleID);
        dest.writeString(groupName);
        dest.writeString(convid);
        dest.writeString(uri);
    }

    /**
     * 获取群申请信息列表
     * @param start 从第几个开始
     * @param size 申请数目
     * @return 群申请信息列表
     */
    public List<GroupRequest> getGroupJoinRequestListByPage(int start, int size) {
        GroupOperator op = GroupFactory.getGroupOperator(gid);
        return op.getGroupJoinRequestListByPage(gid, start, size);
    }

    /**
     * Builds through the no-argument constructor, which first sets uri from GroupCore; the
     * parcelled uri then overwrites it.
     */
    public static final Parcelable.Creator<Group> CREATOR = new Parcelable.Creator<Group>() {
        public Group createFromParcel(Parcel in) {
            Group group = new Group();
            group.gid = in.readLong();
            group.gno = in.readString();
            group.tag = in.readInt();
            group.grade = in.readInt();
            group.roleID = in.readInt();
            group.groupName = in.readString();
            group.convid = in.readString();
            group.uri = in.readString();

            return group;
        }

        public Group[] newArray(int size) {
            return new Group[size];
        }
    };

    public int getGroupMessageConfig() {
        return groupMessageConfig;
    }

    /**
     * 设置群消息配置
     * 
     * @param value 群消息配置值
     */
    public void setGroupMessageConfig(int value) {
        // Keeps the stored int and the enum in step, looking the enum up from the same value.
        this.groupMessageConfig = value;
        this.messageConfig = GroupMessageConfig.getGroupMessageConfigByValue(value);
    }

    public GroupMessageConfig getMessageConfig() {
        return messageConfig;
    }

    public String getFullSequencer() {
        return fullSequencer;
    }

    public String getSequencer() {
        return sequencer;
    }

    public GroupMessageConfig setMessageConfig(GroupMessageConfig config) {

        return null;
    }


    /**
     * 设置群头像
     * @param filePath 头像文件路径
     * @param context 上下文
     * @param pCallback 上传回调
     * @throws Exception
     */
    public void setGroupAvatar(String filePath, Context context, IUploadCallback pCallback) throws Exception {
        // The upload happens only when an avatar session exists for this gid; otherwise the method
        // returns without calling the callback.
        GroupFileSession mGroupsAvatarSession = GroupHttpCom.getInstance().getGroupsAvatarSession(gid);
        if (mGroupsAvatarSession != null) {
            // The file name is the gid plus .jpg; for gid 42 it is 42.jpg. The gid is also
            // attached as an extra field on the upload.
            String fileName = gid + ".jpg";
            DefaultUploadFile file = new DefaultUploadFile();
            file.addExt("gid", gid);
            file.setName(fileName);
            file.setLocalPath(filePath);
            // The proxy is looked up by the GROUP_AVATAR key, and a missing proxy becomes a
            // GroupException.
            IUploadProxy proxy = UploadProxyFactory.getProxy("GROUP_AVATAR");
            if (proxy != null) {
                proxy.upload(context, file, pCallback);
            } else {
                throw new GroupException("can't find upload proxy");
            }
        }
    }

    public GroupMsgPolicy getMsgPolicy() {
        // Maps the stored int policy to its enum each time it is read.
        return GroupMsgPolicy.getGroupMsgPolicyByValue(mMsgPolicy);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        Group group = (Group) other;
        // Equality rests only on gid, so two instances with different names but the same id are
        // equal.
        return gid == group.gid;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits of gid into the low 32, matching equals because it uses only gid.
        return (int) (gid ^ (gid >>> 32));
    }

    /**
     * 从数据库获取当前用户在本群的角色信息
     * @return 角色信息
     */
    public RoleInfo getMyRoleInfo() {
        // Looks up a local role record using this group's gid and the stored roleID, in the
        // context held by GroupCore.
        return GroupRoleManager.INSTANCE.getRoleInfoByIDFromDb(GroupCore.getContext(), getGid(), getRoleID());
    }

    /**
     * 将GroupNode对象转换为Group对象
     * 
     * @param groupNodeList GroupNode列表
     * @return Group列表
     */
    public static List<Group> groupNodes2Groups(List<GroupNode> groupNodeList) {
        // A null or empty input returns an empty list, never null.
        List<Group> groupList = new ArrayList<Group>();
        if (groupNodeList != null && !groupNodeList.isEmpty()) {
            for (GroupNode node : groupNodeList) {
                // Reuses the Group object held by each node rather than copying it, then fills in
                // the member grade, role id and message config that arrive on the node.
                Group group = node.getGroup_info();
                // grade调整到Group对象中。
                group.grade = node.getMember_grade();
                group.setRoleID(node.getMember_role_id());
                // Goes through setGroupMessageConfig so that both the int and the enum form are
                // set.
                int mobileConfig = node.getGroupMessageConfig();
                group.setGroupMessageConfig(mobileConfig);
                groupList.add(group);
            }
        }
        return groupList;
    }
}
