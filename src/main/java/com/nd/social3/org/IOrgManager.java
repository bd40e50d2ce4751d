package com.nd.social3.org;

import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.User;

import java.util.List;
import java.util.Map;

public interface IOrgManager {

    int MAX_MULTI_USER_INFO_LIST = 50;
    /**
     * 60 * 60 * 24 = 86400, one day when read as seconds.
     */
    int DEFAULT_EXPIRE = 60 * 60 * 24;
    long OPTIONAL_NODE_ID = 0L;

	/**
	 * 获取一级目录
	 * 自动分页，拉取所有数据
	 * @return
	 * @throws DaoException
	 */
    @Deprecated
	@WorkerThread
	List<List<NodeInfo>> getIntersections(long rootNodeId, long orgTypeId, @Nullable String token) throws OrgException, DaoException;

	/**
	 * 获取子节点
	 * 
	 * @param nodeId 父级节点id
	 * @param offset 分页起始索引
	 * @param limit 分页长度
	 * @throws DaoException
	 * @return
	 */
	@WorkerThread
	List<NodeInfo> getChildNodes(long nodeId, int offset, int limit) throws OrgException, DaoException;

	/**
	 * 获取子节点数量
	 * 
	 * @param nodeId
	 * @throws DaoException
	 * @return
	 */
	@WorkerThread
	long getChildNodeCount(long nodeId) throws OrgException, DaoException;
	
	/**
	 * 获取子节点对应的人数
	 * 
	 * @param nodeId
	 * @param offset
	 * @param limit
	 * @throws DaoException
	 * @return
	 */
    @Deprecated
	@WorkerThread
	Map<Long, Integer> getChildNodesUserAmount(long nodeId, int offset, int limit) throws OrgException, DaoException;

	/**
	 * 获取父级节点列表
	 * 
	 * @param uid
	 * @throws DaoException
	 * @return
	 */
    @Deprecated
	List<List<NodeInfo>> getUserParentNodes(long uid) throws OrgException, DaoException;

	/**
	 * 获取父级节点路径信息，父节点(id)和子节点(childrenId)
	 * 
	 * @param nodeId
	 * @throws DaoException
	 * @return
	 */
	@WorkerThread
	List<NodePath> getParentNodePaths(long nodeId) throws OrgException, DaoException;

	/**
	 * 获取父级节点 id 列表
	 * 
	 * @param nodeId
	 * @throws DaoException
	 * @return
	 */
	@WorkerThread
	List<Long> getParentNodes(long nodeId) throws OrgException, DaoException;

	/**
	 * 获取节点下成员
	 *
	 * @param nodeId 节点id
	 * @param offset 分页起始索引
	 * @param limit 分页长度
	 * @return
	 * @throws DaoException
	 * @throws OrgException
	 */
	@WorkerThread
	List<UserInfo> getUserInfos(long nodeId, int offset, int limit) throws OrgException, DaoException;

	/**
	 * 获取节点下成员数量
	 * 
	 * @param nodeId
	 * @return
	 * @throws DaoException
	 * @throws OrgException
	 */
	@WorkerThread
	long getUserAmount(long nodeId) throws OrgException, DaoException;

	/**
	 * Returns long, while the getCountOf... methods below return int and throw only OrgException.
	 */
	@WorkerThread
	long getNodeAmount(long nodeId) throws OrgException, DaoException;

	@WorkerThread
	long getUserInfoCount(long nodeId) throws OrgException, DaoException;

	/**
	 * 搜索组织架构
	 * @param nodeId 目录id
	 * @param keyword 关键字
	 * @param containDel 是否包含已删除的用户
	 * @return
	 * @throws OrgException
	 */
	@WorkerThread
	List<NodeInfo> searchChildNodeTrees(long nodeId, String keyword, boolean containDel, int offset, int limit)
			throws OrgException, DaoException;

	/**
	 * 搜索用户，在nodeId下的某个人员
	 * @param nodeId
	 * @param keyword
	 * @param containDel
	 * @throws OrgException
	 */
	@WorkerThread
	List<UserInfo> searchChildUserInfo(long nodeId, String keyword, boolean containDel, int offset, int limit) throws OrgException, DaoException;

	/**
	 * 搜索用户，在nodeId下的某个人员
	 * @param nodeId
	 * @param keyword
	 * @param containDel
	 * @throws OrgException
	 */
	@WorkerThread
	List<UserInfo> searchChildUserInfo(long nodeId, String keyword, boolean containDel, int offset, int limit, boolean isActive)
			throws OrgException, DaoException;

    /**
     * 获取个人信息
     * @return
     * @throws OrgException 获取个人信息异常
     * @throws DaoException 获取年级班级信息异常
     */
	@WorkerThread
    UserInfo getUserInfoFromNet(long uid) throws OrgException, DaoException;

	@WorkerThread
    UserInfo getUserInfo(long uid) throws OrgException, DaoException;

    UserInfo getUserInfoFromMemory(long uid) throws OrgException, DaoException;

    /**
     * Same as the single-argument form but takes an extra forceNet flag.
     */
    UserInfo getUserInfoFromMemory(long uid, boolean forceNet) throws OrgException, DaoException;

    /**
     * 获取个人信息
     * @return
     * @throws OrgException 获取个人信息异常
     * @throws DaoException 获取年级班级信息异常
     */
    @Deprecated
    @WorkerThread
    UserInfo getUserInfo(long orgId, long uid) throws OrgException, DaoException;

    @WorkerThread
    List<UserInfo> getUserInfos(List<Long> uids) throws OrgException, DaoException;

	/**
	 * The int counts here throw only OrgException. The long-returning node counts above can also
	 * throw DaoException.
	 */
	int getCountOfUsersWithinOrg(long org, boolean containDeleted) throws OrgException;

	int getCountOfOrgsWithinInst(long inst, boolean containDeleted) throws OrgException;

	int getCountOfUsersWithinOrgNode(long org, long node, boolean containDeleted) throws OrgException;

	int getCountOfOrgNodesWithinOrg(long org, long node, boolean containDeleted) throws OrgException;

	int getCountOfChildOrgNodesWithinOrg(long org, long node) throws OrgException;

	List<? extends OrgNodeInfo> getAncestorOrgNodeInfosWithinOrg(long org, long node, boolean containOneself) throws OrgException;

	/**
	 * Pages by page and size, not by the offset and limit used in getChildNodes and getUserInfos.
	 */
	List<? extends UserInfo> getUserInfosWithinOrgNode(long org, long node, int page, int size, boolean containDeleted, boolean containBlocked)
			throws OrgException;

	/**
	 * Takes no argument and declares ResourceException alongside OrgException.
	 */
	@WorkerThread
	long getAccountIdByUid() throws OrgException, ResourceException;

    /**
     * Returns ids as Long values, not AccountUser objects.
     */
    @WorkerThread
    List<Long> getAccountUser(long accountId) throws OrgException, DaoException;
    /**
     * 获取节点扩展数据信息
     * @param nodeId 根节点id
     * @return 节点扩展数据信息
     * @throws OrgException 获取节点数据异常
     */
    @Deprecated
    @WorkerThread
    Map<String, Object> getNodeExtraInfo(long nodeId) throws OrgException, DaoException;

	/**
	 * 获取节点详情，目前只有节点排序信息和节点描述信息（部门描述），可以拿来做班级公告使用。
	 *
	 * @param nodeId 节点id
	 * @return
	 * @throws DaoException
	 */
	@WorkerThread
	NodeInfo getNode(long nodeId) throws OrgException, DaoException;

	/**
	 * Batch form of getNode, also meant for a worker thread.
	 */
	@WorkerThread
	List<NodeInfo> getNodes(List<Long> nodeIds) throws OrgException, DaoException;

    /**
     * 获取机构信息
     * @return 机构信息
     */
    InstitutionInfo getInstitutionInfo() throws OrgException, DaoException;

	/**
	 * 获取当前机构组织类型节点
	 * @return
	 */
	@WorkerThread
	NodeInfo getSelectedOrgTypeNode() throws OrgException, DaoException;

    /**
     * 更新当前用户的昵称
     */
	@WorkerThread
    UserInfo updateCurrentNickName(String nickName) throws OrgException, DaoException;

    /**
     * 更新当前用户签名
     */
	@WorkerThread
    UserInfo updateCurrentSignature(String signature) throws OrgException, DaoException;

    /**
     * 获取当前机构第三方账号
     * @throws ResourceException
     */
	@WorkerThread
    ThirdAccounts getThirdAccounts() throws OrgException, ResourceException;

    /**
     * 更新当前用户的扩展信息
     */
	@WorkerThread
    UserInfo updateCurrentUserExtInfo(Map<String, Object> extInfo) throws OrgException, DaoException;

    /**
     * 验证当前用户信息的完整性
     * @throws DaoException
     */
    @Deprecated
	@WorkerThread
    ValidInfo validUser() throws OrgException, DaoException;

    /**
     * 修改绑定的邮箱
     * @throws ResourceException
     */
	@WorkerThread
    void updateEmail(int sourceType, String email, String code) throws OrgException, ResourceException;

    /**
     * 验证当前绑定的手机号
     * @throws ResourceException
     */
	@WorkerThread
    void validOldMobile(String oldMobile) throws OrgException, ResourceException;

    /**
     * 修改密码，成功后会自动登录
     * @return LoginResult 自动登录的结果
     * @throws ResourceException
     */
	@WorkerThread
    LoginResult updatePassword(String code, String password) throws OrgException, ResourceException;

    /**
     * 修改绑定的手机，成功后请刷新当前用户的个人信息
     * @throws ResourceException
     */
	@WorkerThread
    void updateMobile(String sourceId, String code, String mobile) throws OrgException, ResourceException;

    /**
     * 解绑邮箱
     * @throws ResourceException
     */
	@WorkerThread
    void unbindEmail() throws OrgException, ResourceException;

    /**
     * 发送短信验证码
     * @param mobile 手机号
     * @throws ResourceException
     */
	@WorkerThread
    void sendSmsCode(String mobile) throws OrgException, ResourceException;

    OrgInfo getOrgInfo(long orgId, boolean containDeleted) throws OrgException;

	List<? extends OrgInfo> getOrgInfosByOrgIds(List<Long> orgIds, boolean containDeleted) throws OrgException;

	List<? extends OrgInfo> searchOrgInfosWithinInst(String orgNameKeyword, boolean containDeleted) throws OrgException;

	/**
	 * The child list is paged by offset and rows.
	 */
	List<? extends OrgNodeInfo> getChildOrgNodeInfosWithinOrg(long org, long parentNode, int offset, int rows, boolean containDeleted, boolean containBlocked) throws OrgException;

	OrgNodeInfo getOrgNodeInfo(long orgId, long nodeId) throws OrgException;

	/**
	 * final on interface parameters does not bind implementations, which may redeclare them either
	 * way.
	 */
	List<? extends OrgNodeInfo> getOrgNodeInfosByIds(final long orgId, List<Long> nodeIds, boolean containDeleted) throws OrgException;

	List<? extends OrgNodeInfo> searchOrgNodeInfosWithinOrg(final long orgId, final long parentNode, String keyword, boolean containDeleted, boolean containBlocked) throws OrgException;

	List<? extends UserInfo> searchUserInfosWithinOrg(final long orgId, final long nodeId, String keyword, final int offset, final int size, boolean containDeleted, boolean containNotActive, boolean containBlocked) throws OrgException;

	/**
	 * Overload without paging and without containBlocked.
	 */
	List<? extends UserInfo> searchUserInfosWithinOrg(final long orgId, final long nodeId, String keyword, boolean containDeleted, boolean containNotActive) throws OrgException;

    /**
     * Returns flat id lists, while getAncestorOrgInfos returns a list of lists.
     */
    List<Long> getAncestorOrgIds(long org) throws OrgException;

    List<Long> getAncestorNodeIdsWithinOrg(long org, long node) throws OrgException;

	List<? extends OrgInfo> getChildOrgInfos(final long nodeId, final int offset, final int limit, final boolean isAsc, boolean isArchived) throws OrgException;

    List<List<OrgInfo>> getAncestorOrgInfos(long org, boolean containOneself) throws OrgException;

    Map<Long, Integer> getCountsOfUserWithinOrg(List<Long> orgIds, final boolean containDeleted) throws OrgException;

    Map<Long, Integer> getCountsOfUserWithinOrgNode(long parentOrg, List<Long> orgNodeIds, final boolean containDeleted) throws OrgException;

	List<NodeInfo> convertOrgListToNodeInfoList(List<com.nd.uc.account.bean.Org> orgList);

	List<NodeInfo> convertNodeListToNodeInfoList(List<Node> nodeList);

	List<UserInfo> convertUserListToUserInfoList(List<User> userList);

    /**
     * 根据业务类型，设置用户选择班级或者真实姓名
     * @param bizType
     * @param org 班级或者选择姓名
     * @param uid 选择姓名时必填
     */
    @WorkerThread
    void setBizSelected(String bizType, long org, long uid) throws OrgException;


    /**
     * 根据业务类型，获取用户选择班级或者真实姓名
     * @param bizType
     * @return 选择的学校或班级
     * @throws OrgException 当为班级时，未指定班级时获取会报异常，需要提示用户选择班级
     */
    long getBizUid(String bizType) throws OrgException;

    /**
     * 根据业务类型，设置选择的学校或班级
     * @param bizType
     * @param org 学校或班级
     */
    @WorkerThread
    void setBizUid(String bizType, long org) throws OrgException;
}
