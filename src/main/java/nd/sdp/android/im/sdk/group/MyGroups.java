package nd.sdp.android.im.sdk.group;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.contact.group.ContactGroupOperator;
import nd.sdp.android.im.contact.group.model.BatchModifyGroupNickParam;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.reconstruct.GroupCreatorFactory;
import nd.sdp.android.im.reconstruct.interfaces.IGroup;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupPrivacy;
import nd.sdp.android.im.sdk.group.enumConst.GroupSearchType;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;

import rx.Observable;

/**
 * Single-element enum used as the process-wide facade; almost every call forwards to
 * MyGroupsProxy, so state lives in the proxy, not here.
 */
public enum MyGroups {
    INSTANCE;

    /**
     * A discussion group holds at most 30 members; regular groups hold at most 500, matching the
     * createGroup rule that the 500 includes the owner.
     */
    public static final int DISCUSSION_MEMBER_MAX_COUNT = 30;
    public static final int GROUP_MEMBER_MAX_COUNT = 500;
    public static final int GROUP_NAME_MAX_LENGTH = 64;
    /**
     * 邀请接口一次最多可邀请的群人数
     */
    public static final int INVIATE_GROUP_MEMBER_MAX_COUNT_PER_FRAME = 500;

    /**
     * The branch is never taken; it only keeps a reference to ImAppFix.
     */
    MyGroups() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 添加群组改变的监听器
     * @param listener 监听器
     */
    public void addGroupChangedObserver(IGroupChangedObserver listener){

        // Adding goes through a proxy method, while removing below edits the proxy's listener
        // collection directly; both act on the same groupChangedListeners owned by the proxy.
        MyGroupsProxy.getInstance().addGroupChangedObserver(listener);
    }


    /**
     * 删除群组改变的监听器
     * @param listener 监听器对象
     */
    public void removeGroupChangedObserver(IGroupChangedObserver listener){

        MyGroupsProxy.getInstance().groupChangedListeners.remove(listener);
    }

    /**
     * 添加群成员变化的监听器
     * @param listener 监听器
     */
    public void addGroupMemberChangedObserver(IGroupMemberChangedObserver listener){
        // Member observers are added straight to the proxy's collection, so whether a duplicate
        // add gives duplicate callbacks depends on that collection's type.
        MyGroupsProxy.getInstance().groupMemberChangedListeners.add(listener);
    }

    public void removeGroupMemberChangedObserver(IGroupMemberChangedObserver listener){
        MyGroupsProxy.getInstance().groupMemberChangedListeners.remove(listener);
    }

    /**
     * Same object as INSTANCE; kept for callers that use the getInstance style.
     */
    public static MyGroups getInstance(){
        return INSTANCE;
    }

	/**
	 * 获取我的群隐私开关设置
	 *
	 * @return GroupPrivacy 隐私开关类型
     */
    public GroupPrivacy getMyGroupsPrivacy(){

        return MyGroupsProxy.getInstance().getMyGroupsPrivacy();
    }

	/**
	 * 设置我的群隐私开关状态
	 *
	 * @param groupPrivacy 隐私开关状态指定
	 * @return GroupPrivacy 设置好的隐私开关状态
     * @throws GroupException       群组异常
     */
    public GroupPrivacy setMyGroupsPrivacy(GroupPrivacy groupPrivacy) throws GroupException{
        return MyGroupsProxy.getInstance().setMyGroupsPrivacy(groupPrivacy);
    }

	/**
	 * 获取群列表
	 *
	 * @return List<Group> 群组列表
     */
    public List<Group> getGroupList(){

        return MyGroupsProxy.getInstance().getGroupList();
    }

	/**
	 * 获取群列表
	 *
	 * @return List<IGroup> 群组列表
     */
    @NonNull
    public List<IGroup> getIGroupList(){
        // Each Group is wrapped through GroupCreatorFactory; a group for which the factory returns
        // null is dropped, so the result can be shorter than the group list but is never null.
        List<Group> list = getGroupList();
        List<IGroup> result = new ArrayList<>();
        for (Group group : list) {
            IGroup iGroup = GroupCreatorFactory.createGroup(group);
            if(iGroup != null){
                result.add(iGroup);
            }
        }
        return result;
    }

	/**
	 * 根据会话Id获取群
	 *
	 * @param convid 群组的会话id
	 * @return Group 会话Id对应的群
	 */
    public Group getGroupByConversationId(String convid){
        return MyGroupsProxy.getInstance().getGroupByConversationId(convid);
    }

	/**
	 * 根据会话Id获取群
	 *
	 * @param convid 群组的会话id
	 * @return Group 会话Id对应的群
	 */
    public IGroup getIGroupByConversationId(String convid){
        // Unlike getIGroupList, the factory result is returned as is, so a missing group or one
        // the factory cannot wrap yields null.
        return GroupCreatorFactory.createGroup(MyGroupsProxy.getInstance().getGroupByConversationId(convid));
    }

	/**
	 * 创建群组
	 *
	 * @param name 群名
	 * @param introduction 群简介(可不填）
	 * @param groupPrivacy 入群时群验证策略
	 * @param uris 群成员。不能超过500个群成员，包括群主
	 * @param policy 指定话题权限
	 * @param pRoleTemplateID 角色模版id
	 * @return Group 生成的群
	 * @throws Exception    业务异常
     */
    public Group createGroup(String name, String introduction, GroupJoinRequestPolicy groupPrivacy,
                             List<String> uris, GroupMsgPolicy policy, String pRoleTemplateID)throws Exception{

        // Validation of the 500 member limit and other inputs happens in the proxy, not here.
        return MyGroupsProxy.getInstance().createGroup(name, introduction, groupPrivacy, uris, policy, pRoleTemplateID);
    }

    /**
     *
     * @param name 群名
     * @param introduction 简介
     * @param uris 邀请的固定人员的uri
     * @param policy  禁言权限
     * @param pParam  群属性参数
     * @param pRoleTemplateID  角色id
     * @param uuid  uuid
     * @return Group    群对象
     * @throws Exception    业务异常
     */
    public Group createGroup(String name, String introduction,
                             List<String> uris, GroupMsgPolicy policy, Map<String, Object> pParam , String pRoleTemplateID, String uuid)throws Exception{

        return MyGroupsProxy.getInstance().createGroup(name,introduction,uris,policy,pParam,pRoleTemplateID,uuid);
    }

	/**
	 * 加入群组
	 *
	 * @param gid 群组id
	 * @param leaveMessage 留言
	 * @return 加入群组的结果
	 * @throws Exception    业务异常
     */
    public GroupJoinResult joinGroup(long gid, String leaveMessage)throws Exception{

        return MyGroupsProxy.getInstance().joinGroup(gid, leaveMessage);
    }

	/**
	 * 加入兴趣组
	 *
	 * @param gid 群组id
	 * @throws Exception    业务异常
	 */
    public void joinInterestGroup(long gid, long rid) throws Exception{

        MyGroupsProxy.getInstance().joinInterestGroup(gid, rid);
    }

	/**
	 * 群邀请的回复，被邀请人同意或拒绝邀请
	 *
	 * @param gid 群组ID
	 * @param inviterUid 邀请人的ID
	 * @param isAccept 是否接受
	 * @return boolean 操作是否成功
	 * @throws GroupException 群组异常
     */
    public boolean approveGroupInvitation(long gid,String inviterUid, boolean isAccept) throws GroupException{

        return MyGroupsProxy.getInstance().approveGroupInvitation(gid, inviterUid, isAccept);
    }


	/**
	 * 解散群
	 *
	 * @param groupId 群组Id
	 * @return boolean 操作是否成功
	 * @throws Exception 解散群出现异常
     */
    public boolean dismissGroup(long groupId)throws Exception {

        return MyGroupsProxy.getInstance().dismissGroup(groupId);
    }

	/**
	 * 自愿退出群
	 *
	 * @param groupId 群组Id
	 * @return boolean 操作是否成功
     */
    public boolean quitGroup(long groupId){

        return MyGroupsProxy.getInstance().quitGroup(groupId);
    }

	/**
	 * 自愿退出群,本方法会对异常进行抛出
	 *
	 * @param groupId 群组Id
	 * @throws Exception 退群时出现异常
     */
    public void quitGroupWithException(long groupId) throws Exception{
        MyGroupsProxy.getInstance().quitGroupWithException(groupId);
    }

	/**
	 * 从IM查询群头像信息
	 *
	 * @param gid 群组ID
	 * @return Group
     */
    public Group getListenGroup(String gid) {
        // This is the only lookup that bypasses MyGroupsProxy and reads through
        // ContactGroupOperator.
        return ContactGroupOperator.getListenGroup(gid);
    }

	/**
	 * 获取群组
	 *
	 * @param gid 群组ID
	 * @return Group 对应群ID的群组
     */
    public Group getGroup(long gid){
        return MyGroupsProxy.getInstance().getGroup(gid);
    }

	/**
	 * 获取群组
	 *
	 * @param gid 群组ID
	 * @return Group 对应群ID的群组
     */
    public IGroup getIGroup(long gid){
        // May return null when the group is unknown or cannot be wrapped.
        return GroupCreatorFactory.createGroup(MyGroupsProxy.getInstance().getGroup(gid));
    }

	/**
	 * 根据群id获取群
	 *
	 * @param gid 群组ID
	 * @return Group 群信息
	 * @throws Exception 网络原因获取失败
     */
    public Group getMyGroupFromNetAndSaveLocal(long gid) throws Exception {
        return MyGroupsProxy.getInstance().getMyGroupFromNetAndSaveLocal(gid);
    }

	/**
	 * 搜索群ID/名称匹配的公开群
	 *
	 * @param enumSearchType ID搜索/名称搜索
	 * @param condition 群ID/名称
	 * @param start 开始下标
	 * @param length limit 条目数
	 * @return Group 群信息集合
	 * @throws GroupException 群组异常
	 * @throws DbException 数据库aciton异常
     */
    public List<Group> searchGroup(GroupSearchType enumSearchType, String condition, int start, int length)
											throws GroupException, DbException{
        return MyGroupsProxy.getInstance().searchGroup(enumSearchType, condition, start, length);
    }

	/**
	 * 根据群ID 从本地查询群信息
	 *
	 * @param gid 群ID
	 * @return the lcoal group by gid
     */
    public Group getLocalGroupByGid(long gid) {
        return MyGroupsProxy.getInstance().getLocalGroupByGid(gid);
    }


	/**
	 * 根据群ID 从本地查询群信息
	 *
	 * @param gid 群ID
	 * @return the lcoal group by gid
     */
    public IGroup getLocalIGroupByGid(long gid) {
        // Reads only the local store, then wraps; null when nothing is stored or wrapping fails.
        return GroupCreatorFactory.createGroup(MyGroupsProxy.getInstance().getLocalGroupByGid(gid));
    }

	/**
	 * 获取gid对应的群列表
	 *
	 * @param pGroupIds gid列表
	 * @return List<Group> 取回的群列表
     */
    public List<Group> getGroupsByGroupIds(List<Long> pGroupIds) {
        return MyGroupsProxy.getInstance().getGroupsByGroupIds(pGroupIds);
    }

	/**
	 * 热门群组
	 *
	 * @param start 第一天数据开始位置
	 * @param limit 一页请求群个数
	 * @return List<Group> 返回的热门群
     * @throws GroupException 群组异常
     */
    public List<Group> getHotGroup(long start, long limit) throws GroupException{
        return MyGroupsProxy.getInstance().getHotGroup(start, limit);
    }

	/**
	 * 兴趣群组
	 *
	 * @param start 第一天数据开始位置
	 * @param limit 一页请求群个数
	 * @return List<InterestGroup> 返回的兴趣群列表
     * @throws GroupException 群组异常
     */
    public List<InterestGroup> getInterestGroup(long start, long limit) throws GroupException{
        return MyGroupsProxy.getInstance().getInterestGroup(start, limit);
    }

	/**
	 * 获取groupHead中的gid获取群数据的broadcast
	 *
	 * @param groupId 群IDt
	 * @return Observable<Map<String, Object>> 群组信息的Observable对象
     */
    public Observable<Map<String, Object>> getDetailObservable(long groupId){
        return MyGroupsProxy.getInstance().getDetailObservable(groupId);
    }

	/**
	 * 获取群信息
	 *
	 * @param groupId 群ID
	 * @return Observable<Group> 群对应数据的observable
     */
    public Observable<Group> getGroupObservable(long groupId){
        return MyGroupsProxy.getInstance().getGroupObservable(groupId);
    }

	/**
	 * 订阅群对应的属性
	 *
	 * @param groupId 群ID
	 * @param field 需要监听的属性
	 * @param format key为属性的json
	 * @return Observable<Map<String, Object>>
     */
    public Observable<Map<String, Object>> getModificationObservable(long groupId, String field, String format){
        return MyGroupsProxy.getInstance().getModificationObservable(groupId, field, format);
    }

	/**
	 * 更新群成员信息
	 *
	 * @param gid 群组ID
	 * @throws Exception 网络因素获取失败
     */
    public void updateGroupMember(long gid) throws Exception {
        // Refreshes member data from the network for one group; network failures surface as the
        // thrown exception.
        MyGroupsProxy.getInstance().updateGroupMember(gid);
    }

    /**
     * Reads groups with the given tag from the local database only.
     */
    public List<Group> getGroupByTagDb(GroupTag groupTag) throws Exception {
        return MyGroupsProxy.getInstance().getGroupByTagDb(groupTag);
    }

    public List<Group> getAllGroupDb() throws Exception {
        return MyGroupsProxy.getInstance().getAllGroupDb();
    }

    /**
     * groupTag may be null; how null is filtered is decided by the proxy.
     */
    public List<Group> getGroupsByTagNet(int offset, int limit, @Nullable GroupTag groupTag) throws Exception {
        return MyGroupsProxy.getInstance().getGroupsByTagNet(offset,limit,groupTag);
    }

    /**
     * Same query as getGroupsByTagNet, but the fetched groups are also written to the local store.
     */
    public List<Group> getGroupsByTagNetSaveLocal(int offset, int limit, @Nullable GroupTag groupTag) throws GroupException, DbException {
        return MyGroupsProxy.getInstance().getGroupsByTagNetSaveLocal(offset, limit, groupTag);
    }

    public void batchModGroupMemberInfo(String gid, BatchModifyGroupNickParam pInfo)throws GroupException{
        MyGroupsProxy.getInstance().batchModGroupMemberInfo(gid, pInfo);
    }

    /**
     * Clears the state held by the proxy, since this enum keeps none of its own.
     */
    public void clear(){
        MyGroupsProxy.getInstance().clear();
    }


    /**
     * 保存群同步时间
     * @param groupId
    **/
    public void saveGroupLevelSynTime(long groupId){
        MyGroupsProxy.getInstance().saveGroupLevelSynTime(groupId);
    }

}
