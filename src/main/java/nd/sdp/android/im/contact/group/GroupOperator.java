/*
 * Declares the group operations the SDK calls: creating, querying and changing groups, members,
 * admins, notices, invitations and join requests, plus db-prefixed local storage calls and
 * accessors for stored sync revisions and times. Most non-db calls declare GroupException, and the
 * db methods that write or delete declare DbException. GroupInnerUtil drives synchronization
 * through this interface: it reads the revisions with getGroupSynRev and getGroupSynRevLocal,
 * pages records with getGroupSyn, applies them with dbSaveGroup and dbDeleteGroup, reads stored
 * groups with dbGetGroupList and records progress with saveGroupSynRev and saveGroupSynTime.
 */
package nd.sdp.android.im.contact.group;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;

import java.util.List;
import java.util.Map;

import nd.sdp.android.im.contact.group.model.BatchModifyGroupNickParam;
import nd.sdp.android.im.contact.group.model.GroupDetail;
import nd.sdp.android.im.contact.group.model.GroupNotice;
import nd.sdp.android.im.contact.group.model.GroupRequest;
import nd.sdp.android.im.contact.group.model.GroupUserConf;
import nd.sdp.android.im.contact.group.model.PatchGroupApproveCont;
import nd.sdp.android.im.contact.group.model.PostGroupNotice;
import nd.sdp.android.im.contact.group.model.ResultGetGroupMemberList;
import nd.sdp.android.im.contact.group.model.ResultGetGroupNoticeList;
import nd.sdp.android.im.contact.group.model.ResultGroupInvite;
import nd.sdp.android.im.contact.group.model.ResultGroupMemberSyn;
import nd.sdp.android.im.contact.group.model.ResultGroupSyn;
import nd.sdp.android.im.contact.group.model.ResultGroupSynInfoRev;
import nd.sdp.android.im.contact.group.model.ResultGroupSynRev;
import nd.sdp.android.im.contact.group.model.ResultSearchGroupList;
import nd.sdp.android.im.contact.group.model.ResultUserReq;
import nd.sdp.android.im.contact.group.model.UserConfirmGroupInviteesCont;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.InterestGroup;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMessageConfig;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;

import rx.Observable;

/**
 * group对应操作方法
 *
 */
public interface GroupOperator {

    /**
     * Same as the next overload, without its trailing extra string.
     */
    @Deprecated
    GroupDetail createGroup(String groupName, String description, GroupJoinRequestPolicy joinMode, List<String> memberUriList, int maxCount, GroupMsgPolicy msgPolicy,String avatar) throws Exception;

    /**
     * @param groupName     群名称
     * @param description   群描述
     * @param joinMode      群加入模式 (GroupJoinRequestPolicy)
     * @param memberUriList 用户URI列表
     * @param maxCount      最大用户量
     * @param msgPolicy     群授信模式
     */
    GroupDetail createGroup(String groupName, String description, GroupJoinRequestPolicy joinMode, List<String> memberUriList, int maxCount, GroupMsgPolicy msgPolicy,String avatar, String extra) throws Exception;

    /**
     * Map-based overload, without the trailing extra1 string that the next overload takes.
     */
    @Deprecated
    GroupDetail createGroup(String groupName, String description, List<String> memberUriList, int maxCount, GroupMsgPolicy msgPolicy, Map<String, Object> extra,String avatar) throws Exception;

    GroupDetail createGroup(String groupName, String description, List<String> memberUriList, int maxCount, GroupMsgPolicy msgPolicy, Map<String, Object> extra,String avatar, String extra1) throws Exception;

    Map<String, Object> getGroupDetail(long groupId) throws GroupException;

    Observable<Map<String, Object>> getGroupDetailObservable(long groupId);

    /**
     * Takes one or more user URIs as varargs in a single call.
     */
    ResultGroupInvite inviteGroup(long groupId, String... userUri) throws GroupException;

    void userQuitGroup(long gid, String userUri) throws GroupException;

    boolean removeGroupMember(long groupId, String userUri) throws GroupException;

    boolean modGroupMemberInfo(long groupId, String userUri, Map<String, Object> memberInfo) throws GroupException;

    boolean transferGroup(long groupId, String userUri) throws GroupException;

    void dissolveGroup(long groupId) throws GroupException;

    Map<String, Object> modifyGroupDetail(long groupId, Map<String, Object> groupInfo) throws GroupException;

    /**
     * Paged by start offset and length, and declares no checked exception, unlike most member
     * calls here.
     */
    List<GroupMember> getGroupMemberListDb(long groupId, int start, int length);

    /**
     * Grants admin to one or more users at once, while cancelGroupAdmin takes a single user.
     */
    boolean addGroupAdmin(long group_id, String... userUri) throws GroupException;

    Map<String, Object> getGroupMemberDetail(long groupId, String userUri);

    boolean cancelGroupAdmin(long groupId, String userUri) throws GroupException;

    List<InterestGroup> getInterestGroupList(long size, long start) throws GroupException;

    List<Group> getHotGroupList(long size, long start) throws GroupException;

    List<Group> searchGroupByKeyword(String keyword, int start, int size) throws GroupException;

    Group searchGroup(long groupId) throws GroupException;

    void approveGroup(String userId, long requestId, PatchGroupApproveCont patchGroupApproveCont) throws GroupException;

    /**
     * Returns change records after revision; GroupInnerUtil asks for pageSize 50, reads each
     * record's action and rev, and stops on an empty page or when end equals 1.
     */
    ResultGroupSyn getGroupSyn(String uri, long revision, long pageSize) throws GroupException;

    /**
     * Its groupRev is compared with getGroupSynRevLocal: at or below the local value nothing is
     * downloaded, and above it the records after the local value are requested.
     */
    ResultGroupSynRev getGroupSynRev(String uri) throws GroupException;

    void batchModGroupMemberInfo(String userId, BatchModifyGroupNickParam param) throws GroupException;

    Group getListenGroupByConversationID(String cid) throws Exception;

    List<Group> getAllGroupDb() throws Exception;

    List<Group> getGroupByTagDb(GroupTag groupTag) throws Exception;

    ResultUserReq userJoinInterestGroupReq(long groupId, long requestId) throws GroupException;

    GroupJoinResult userJoinGroupReq(long groupId, String reason) throws GroupException;

    ResultGetGroupMemberList getGroupMemberList(long groupId, int count, int from) throws GroupException;

    void userConfirmGroupInvitees(long group_id, UserConfirmGroupInviteesCont info) throws GroupException;

    List<GroupRequest> getGroupJoinRequestListByPage(long groupId, int from, int count);

    ResultSearchGroupList userSearchGroup(int tag, String keyword, int from, int count);

    GroupNotice deleteGroupNotice(long groupId, long noticeId, PostGroupNotice postGroupNoticeContent) throws GroupException;

    ResultGetGroupNoticeList getGroupNoticeList(long groupId, int count, int from);

    GroupNotice postGroupNotice(long groupId, PostGroupNotice postGroupNoticeContent) throws GroupException;

    void modifyGroupNotice(long groupId, long noticeId, PostGroupNotice postGroupNoticeContent) throws GroupException;

    /**
     * Member counterpart of getGroupSyn, paged by rev and pageSize for one group.
     */
    ResultGroupMemberSyn getGroupMemberSyn(long groupId, long rev, long pageSize) throws GroupException;

    ResultGroupSynInfoRev getGroupSynInfoRev(String userId) throws GroupException;

    Group getGroupFromNet(long groupId);

    Observable<Group> getGroupObservableFromNet(long groupId);

    List<Group> netGetGroupList(int start, int length) throws GroupException;

    boolean netModGroupMessageConfig(long groupId, String userId, GroupMessageConfig config);

    GroupUserConf getGroupUserConf(String userId);

    void putGroupUserConf(String userId, GroupUserConf groupUserConf) throws GroupException;

    /**
     * GroupInnerUtil calls this for sync action 3 and then sets the group's member sync revision
     * to -1.
     */
    void dbDeleteGroup(long groupId) throws DbException;

    void dbDeleteGroupMemberList(long groupId, List<Long> gidList);

    void dbDeleteGroupMember(long groupId, String userUri) throws DbException;

    /**
     * GroupInnerUtil treats null as no stored copy, and then keeps the role update time and
     * default role system as they arrived in the sync record.
     */
    Group dbGetGroup(long gid);

    /**
     * Overload keyed by conversation ID instead of group ID.
     */
    Group dbGetGroup(String conversationId);

    /**
     * Read in pages of 200 from offset 0, and the caller stops on null or on a page shorter than
     * length, so the final page must be short or empty for reading to end.
     */
    List<Group> dbGetGroupList(int start, int length);

    List<Group> dbSearchGroup(GroupTag groupTag, String bk, int start, int length) throws DbException;

    List<Group> dbSearchGroup(String bk, int start, int length) throws DbException;

    /**
     * Used for both sync actions 1 and 2, so it receives groups that may or may not be stored
     * already.
     */
    void dbSaveGroup(Group group) throws DbException;

    void dbSaveGroupMemberList(long groupId, List<GroupMember> groupMemberList) throws DbException;

    void dbSaveOrUpdateGroupMember(GroupMember groupMember) throws DbException;

    void dbUpdateGroupOrSave(List<Group> groupList) throws DbException;

    /**
     * A value of -1 means no stored revision and makes GroupInnerUtil run a full sync.
     */
    long getGroupSynRevLocal();

    /**
     * Written after each completed sync with the revision from getGroupSynRev, even when nothing
     * changed.
     */
    void saveGroupSynRev(long revision);

    /**
     * Milliseconds compared with System.currentTimeMillis(); a gap of over 90 days makes
     * GroupInnerUtil run a full sync.
     */
    long getGroupSynTime();

    void saveGroupSynTime(long millis);

    long getGroupMemberSynRevLocal(long groupId);

    /**
     * Set to -1 for a group that is deleted during sync.
     */
    void saveGroupMemberSynRev(long groupId, long revision);

    long getGroupLevelSynTime();

    void saveGroupLevelSynTime(long millis);

    void dbModGroupMessageConf(long groupId, GroupMessageConfig groupMessageConfig);

    void dbModGroupName(Group group);

    Group dbGetGroupListByGid(long groupId);

    void dbModGroupMember(GroupMember groupMember);

    GroupMember dbGetGroupMemberByUri(long groupId, String userUri);

    List<GroupMember> dbGetGroupMembers(long groupId);


}
