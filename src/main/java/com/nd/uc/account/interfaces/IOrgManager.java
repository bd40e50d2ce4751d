/*
 * Declares queries over an organisation hierarchy of institutions, orgs (units or departments) and
 * nodes (classes) and the users in them. It covers lookups by code, child listings with paging,
 * keyword search, user and node counts, ancestor chains and attribute configs. Most methods take a
 * params map for extra keys such as appId, and most declare NdUcSdkException. Child listings put
 * limit before offset, while searches page with start and maxResult instead. It also hands out
 * IConditionManager and ICustomGroupManager for condition and custom-group queries.
 */
package com.nd.uc.account.interfaces;

import android.support.annotation.WorkerThread;
import android.util.Pair;

import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.BizAttributeConfig;
import com.nd.uc.account.bean.Identity;
import com.nd.uc.account.bean.Institution;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

/**
 * orgAdministration 组织机构管理
 */
public interface IOrgManager {
    /**
     * ROOT_ID is an int while codes elsewhere are long, so it widens when passed. The TYPE_ORG_*
     * strings are the keywordType values listed for getOrgPublicInfos.
     */
    int ROOT_ID = 0;
    String TYPE_ORG_ID = "org_id";
    String TYPE_ORG_CODE = "org_code";
    String TYPE_ORG_IDENTITY = "org_identity";

    /**
     * TypeOrg has SOURCE retention, so it is not kept after compilation.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface TypeOrg {
    }


    /**
     * 高校版获取机构信息
     *
     * @param instCode
     * @return
     * @throws NdUcSdkException
     */
    @WorkerThread
    Institution getInstitutionInfo(String instCode) throws NdUcSdkException;


    /**
     * 高校版获取机构下的单位
     *
     * @return List<Org> status 单位状态：1-待管理员审核，2-正常，3-待删除，4-停用，5--管理员审核拒绝
     * @throws NdUcSdkException
     */
    @WorkerThread
    List<? extends Org> getOrgInfosWithinInstitution(Map<String, Object> params) throws NdUcSdkException;

    /**
     * 企业版搜索校园
     *
     * @param start     查询开始位置
     * @param maxResult 查询结果最大数量
     * @param keyWord   查询关键词
     * @return
     */
    @WorkerThread
    Pair<List<Org>, List<Node>> searchNodeWithinInst(String keyWord, int start, int maxResult, Map<String, Object> params) throws NdUcSdkException;

    /**
     * Returns orgs only, filtered through keywordType, and takes no paging arguments, unlike
     * searchNodeWithinInst.
     */
    @WorkerThread
    List<Org> searchOrgWithinInst(String keyWord, String keywordType, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 根据人名搜索
     *
     * @param start     查询开始位置
     * @param maxResult 查询结果最大数量
     * @param keyWord   查询关键字
     */
    @WorkerThread
    List<User> searchUserWithinInst(String keyWord, int start, int maxResult,
                                    Map<String, Object> params) throws NdUcSdkException;

    /**
     * Scoped by two namespace ids, an org and a node within it. Paging uses start and maxResult,
     * as in searchUserWithinInst.
     */
    @WorkerThread
    List<User> searchUserWithinNode(long orgNamespace, long nodeNamespace,
                                    String keyWord, int start, int maxResult,
                                    Map<String, Object> params) throws NdUcSdkException;

    /**
     * Same org and node scoping as searchUserWithinNode, but it takes no paging arguments.
     */
    @WorkerThread
    List<Node> searchNodeWithinOrg(long orgNamespace, long nodeNamespace,
                                   String keyWord,
                                   Map<String, Object> params) throws NdUcSdkException;

    /**
     * 获取组织机构信息列表
     * params必须包含 appId （组织管理机构的appId)
     * . 若keywordType = TYPE_ORG_ID或者TYPE_ORG_IDENTITY必须开通应用管理v3的组织权限
     * . TYPE_ORG_CODE可以直接访问
     *
     * @param orgCodes    code列表
     * @param keywordType 传入orgCode的类型
     * @return 搜索结果
     * @throws NdUcSdkException exception
     */
    @WorkerThread
    List<Org> getOrgPublicInfos(String keywordType, List<String> orgCodes) throws NdUcSdkException;

    /**
     * 获取已登录的UserId(appId的企业或者校园）对应的班级code
     * 注意：appId包含在params中
     *
     * @return List<Node>，status 单位状态：1-待管理员审核，2-正常，3-待删除，4-停用，5--管理员审核拒绝
     * @throws NdUcSdkException exception
     */
    @WorkerThread
    List<? extends Node> getChildNodePublicInfos(long orgNamespace, long nodeNamespace, int limit, int offset, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 获取已登录的UserId(appId的企业或者校园）对应的单位/院系code
     *
     * @return List<Org> status 单位状态：1-待管理员审核，2-正常，3-待删除，4-停用，5--管理员审核拒绝
     * @throws NdUcSdkException exception
     */
    @WorkerThread
    List<Org> getChildOrgPublicInfos(long orgCode, int limit, int offset, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 高校版获取单位/院系下的单位/院系
     *
     * @return List<Org> status 单位状态：1-待管理员审核，2-正常，3-待删除，4-停用，5--管理员审核拒绝
     * @throws NdUcSdkException exception
     */
    @WorkerThread
    List<Org> getChildOrgInfos(long orgCode, int limit, int offset, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 高校版获取单位/院系下的班级
     *
     * @return List<Node>  status 单位状态：1-待管理员审核，2-正常，3-待删除，4-停用，5--管理员审核拒绝
     * @throws NdUcSdkException exception
     */
    @WorkerThread
    List<Node> getChildNodeInfos(long orgNamespace, long nodeNamespace, int limit, int offset, Map<String, Object> params) throws NdUcSdkException;

    /**
     * Lists the users of one node; limit precedes offset, as in the other child listings.
     */
    @WorkerThread
    List<User> getUserInfosWithinNode(long orgNamespace, long nodeNamespace, int limit,
                                      int offset, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 获取单位或院系信息（有权限）
     * 注意：params中包含key:plat(可以不传),appId必传
     *
     * @param orgCode 要获取的单位 or 院系code
     * @return Org
     * @throws NdUcSdkException exception
     */
    @WorkerThread
    Org getOrgInfo(long orgCode, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 获取班级信息（有权限）
     * 注意：params中包含key:plat(可以不传),appId必传
     *
     * @param orgCode  要获取的班级 or 院系code
     * @param nodeCode 要获取的班级code
     * @return Node
     * @throws NdUcSdkException exception
     */
    @WorkerThread
    Node getNodeInfo(long orgCode, long nodeCode, Map<String, Object> params) throws NdUcSdkException;

    /**
     * Takes a single long code and a list of long codes and returns Node objects.
     */
    @WorkerThread
    List<Node> getNodeInfos(long instCode, List<Long> instCodes,
                            Map<String, Object> params) throws NdUcSdkException;


    /**
     * getOrgInfoDegrade takes a userId where getOrgInfo takes an orgCode, so the two are not
     * interchangeable.
     */
    @WorkerThread
    Org getOrgInfoDegrade(long userId, Map<String, Object> params) throws NdUcSdkException;

    /**
     * Mirrors getNodeInfo's two long codes plus params.
     */
    @WorkerThread
    Node getNodeInfoDegrade(long instCode, long nodeCode, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 获取User信息
     *
     * @param uid
     * @return
     */
    User getUserInfo(long uid, Map<String, Object> params) throws NdUcSdkException;

    User getUserInfoDegrade(long uid, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 批量根据userCode从账号中心获取User列表
     *
     * @param userCodes
     */
    @Deprecated
    @WorkerThread
    List<User> getUserInfos(List<Long> userCodes) throws NdUcSdkException;

    /**
     * Adds a params map to the deprecated getUserInfos(List) form; prefer this one.
     */
    @WorkerThread
    List<User> getUserInfos(List<Long> userCodes, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 根据orgCodes从账号系统批量获取orgs
     */
    @WorkerThread
    List<Org> getOrgInfos(List<Long> orgCodes, Map<String, Object> params) throws NdUcSdkException;

    /**
     * Returns orgs and nodes together in an android.util.Pair: first the org list, second the node
     * list, the same layout as searchNodeWithinInst.
     */
    @WorkerThread
    Pair<List<Org>, List<Node>> getOrgInfosAndNodeInfos(List<Long> instCodes, Map<String, Object> params) throws NdUcSdkException;

    /**
     * Targets a user by id and returns the updated User, whereas ICurrentUser.updateUserInfo
     * returns nothing.
     */
    @WorkerThread
    User updateUserInfo(long userId, Map<String, Object> mapParam) throws NdUcSdkException;

    /**
     * Single lookups return an int count, while the batch forms below return a map from Long code
     * to Integer count.
     */
    @WorkerThread
    int getCountOfUserWithinNode(long orgCode, long nodeCode, Map<String, Object> params) throws NdUcSdkException;

    @WorkerThread
    Map<Long, Integer> getCountsOfUserWithinNode(long instCode, List<Long> nodeCodes, Map<String, Object> params) throws NdUcSdkException;

    /**
     * Takes a list of codes with no separate institution code, unlike getCountsOfUserWithinNode.
     */
    @WorkerThread
    Map<Long, Integer> getCountsOfUserWithinOrg(List<Long> instCodes, Map<String, Object> params) throws NdUcSdkException;

    @WorkerThread
    int getCountOfUsersWithinOrg(long instCode, Map<String, Object> params) throws NdUcSdkException;

    @WorkerThread
    int getCountOfNodesWithinInst(long instCode, Map<String, Object> params) throws NdUcSdkException;

    /**
     * Counts nodes under an org and node pair, while getCountOfNodesWithinInst takes one
     * institution code.
     */
    @WorkerThread
    int getCountOfNodesWithinOrg(long orgCode, long nodeCode, Map<String, Object> params) throws NdUcSdkException;


    /**
     * 获取指定节点祖先节点的ID列表（不包括自身）
     *
     * @param nodeCode nodeCode
     * @return List<Long>  root离node最远
     */
    @WorkerThread
    List<Long> getAncestorNodeIdsWithinOrg(long instCode, long nodeCode, Map<String, Object> params) throws NdUcSdkException;

    /**
     * @param nodeCode nodeCode
     * @return List<Node> root离node最远
     */
    @WorkerThread
    List<Node> getAncestorNodeInfosWithinOrg(long instCode, long nodeCode, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 获取组织或机构的祖先节点ID列表（不包括自身）
     *
     * @param instCode instCode
     * @return List<Long>
     */
    @WorkerThread
    List<Long> getAncestorOrgIds(long instCode, Map<String, Object> params) throws NdUcSdkException;

    /**
     * @param instCode instCode
     * @return List<List<Org>>
     */
    @WorkerThread
    List<List<Org>> getAncestorOrgInfos(long instCode, Map<String, Object> params) throws NdUcSdkException;


    /**
     * Takes neither an institution code nor params, unlike getOrgInfosWithinInstitution.
     */
    @WorkerThread
    List<Org> getOrgInfosByInstitution() throws NdUcSdkException;

    /**
     * 获取在机构下的用户身份列表，可分页
     *
     * @param userId      用户id
     * @param params      可能包含的参数：limit，大小；offset：首部
     * @return 用户身份列表
     * @throws NdUcSdkException exception
     */
    @WorkerThread
    List<? extends Identity> getUserIdentities(long userId, Map<String, Object> params) throws NdUcSdkException;

    /**
     * Both sub-manager accessors declare NdUcSdkException, so even obtaining a manager can fail
     * and must be handled.
     */
    IConditionManager getIConditionManager() throws NdUcSdkException;

    ICustomGroupManager getICustomGroupManager() throws NdUcSdkException;

    /**
     * 获取机构属性配置
     *
     * @param instCode
     * @return
     */
    @WorkerThread
    List<? extends BizAttributeConfig> getOrgAttributeConfigs(long instCode, Map<String, Object> params) throws NdUcSdkException;

    /**
     * Builds an avatar URL from an org code and a client type, with no checked exception and no
     * worker-thread mark.
     */
    String getAvatarUrl(long orgCode, int clientType);

}
