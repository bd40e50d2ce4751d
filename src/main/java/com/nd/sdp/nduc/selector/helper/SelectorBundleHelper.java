/*
 * Wraps an Android Bundle as a fluent builder for selector settings. Each with* method writes one
 * value under a fixed string key and returns the same helper, so calls can be chained, and each
 * getter reads that key back. create starts from an empty Bundle for the side that opens the
 * selector, while createByBundle wraps a bundle that already holds values. Setters and getters
 * must agree on keys, which do not always match the method names. A missing key falls back to the
 * Bundle default or to a default given here.
 */
package com.nd.sdp.nduc.selector.helper;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.nd.sdp.nduc.base.helper.BundleHelper;
import com.nd.uc.account.bean.Condition;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;

/**
 * The private constructor means instances come only from the two factories; every value lives in
 * the inherited mBundle.
 */
public class SelectorBundleHelper extends BundleHelper {
    private SelectorBundleHelper(Bundle bundle) {
        super (bundle);
    }

    /**
     * Starts from an empty Bundle, so every getter returns its default until the matching with*
     * method is called.
     */
    public static SelectorBundleHelper create() {
        return new SelectorBundleHelper(new Bundle());
    }

    /**
     * Hands the given bundle to the base class instead of a new one, which is how the getters read
     * values a sender already stored.
     */
    public static SelectorBundleHelper createByBundle(@NonNull Bundle bundle) {
        return new SelectorBundleHelper(bundle);
    }

    /**
     * 弹出选择器的标题
     *
     * @param title
     * @return
     */
    public SelectorBundleHelper withTitle(String title) {
        mBundle.putString("title", title);
        return this;
    }

    /**
     * 获取选择器的标题
     *
     * @return
     */
    public String getTitle() {
        // Returns null when no title was stored; getOverFlowTips behaves the same way.
        return mBundle.getString("title");
    }

    /**
     * 根节点id
     *
     * @param rootOrgId
     * @return
     */
    public SelectorBundleHelper withRootOrgId(long rootOrgId) {
        // Stored under "rootOrgId", separate from "rootNodeId" below, so setting one leaves the
        // other reading as 0.
        mBundle.putLong("rootOrgId", rootOrgId);
        return this;
    }

    /**
     * 根节点id
     *
     * @param rootNodeId
     * @return
     */
    public SelectorBundleHelper withRootNodeId(long rootNodeId) {
        mBundle.putLong("rootNodeId", rootNodeId);
        return this;
    }

    /**
     * 获取根节点id
     *
     * @return
     */
    public long getRootOrgId() {
        // Bundle.getLong returns 0 when the key is absent, so a result of 0 cannot be told apart
        // from an explicit 0.
        return mBundle.getLong("rootOrgId");
    }

    /**
     * 获取根节点id
     *
     * @return
     */
    public long getRootNodeId() {
        return mBundle.getLong("rootNodeId");
    }

    /**
     * 是否显示历史联系人
     *
     * @param showHistory
     * @return
     */
    public SelectorBundleHelper withShowHistory(boolean showHistory) {
        mBundle.putBoolean("showHistory", showHistory);
        return this;
    }

    /**
     * 是否显示历史联系人
     *
     * @return
     */
    public boolean isShowHistory() {
        // Defaults to true, so history shows unless withShowHistory(false) was called; showGroup
        // below has the same default.
        return mBundle.getBoolean("showHistory", true);
    }

    /**
     * 是否显示群组
     *
     * @param showGroup
     * @return
     */
    public SelectorBundleHelper withShowGroup(boolean showGroup) {
        mBundle.putBoolean("showGroup", showGroup);
        return this;
    }

    /**
     * 是否显示群组
     *
     * @return
     */
    public boolean isShowGroup() {
        return mBundle.getBoolean("showGroup", true);
    }

    /**
     * 已选中的用户id列表
     *
     * @param preselectedIds 已选中的用户id列表
     * @return
     */
    public SelectorBundleHelper withPreselectedIds(ArrayList<Long> preselectedIds) {
        // Stored as a Serializable ArrayList, so the getter must use getSerializable with an
        // unchecked cast back to ArrayList<Long>.
        mBundle.putSerializable("preselectedIds", preselectedIds);
        return this;
    }

    public ArrayList<Long> getPreselectedIds() {
        // Returns null when nothing was stored; a value of another type under "preselectedIds"
        // fails with ClassCastException at this cast.
        return (ArrayList<Long>) mBundle.getSerializable("preselectedIds");
    }

    /**
     * 强制选择的用户id列表
     *
     * @param forceSelectedIds 强制选择的用户id列表
     * @return
     */
    public SelectorBundleHelper withForceSelectedIds(ArrayList<Long> forceSelectedIds) {
        mBundle.putSerializable("forceSelectedIds", forceSelectedIds);
        return this;
    }

    public ArrayList<Long> getForceSelectedIds() {
        return (ArrayList<Long>) mBundle.getSerializable("forceSelectedIds");
    }

    /**
     * 选择人数限制
     *
     * @param limitSize
     * @return
     */
    public SelectorBundleHelper withLimitSize(int limitSize) {
        // The key is "limit", not "limitSize", so code reading the bundle by raw key must use
        // "limit".
        mBundle.putInt("limit", limitSize);
        return this;
    }

    /**
     * 选择人数限制
     *
     * @return
     */
    public int getLimitSize() {
        // Returns 0 when no limit was set.
        return mBundle.getInt("limit", 0);
    }

    /**
     * 选择人数溢出文案
     *
     * @param overFlowTips
     * @return
     */
    public SelectorBundleHelper withOverFlowTips(String overFlowTips) {
        // The key is spelled "overflowTips" with a lower-case f, unlike the method name.
        mBundle.putString("overflowTips", overFlowTips);
        return this;
    }

    /**
     * 获取选择人数溢出文案
     *
     * @return
     */
    public String getOverFlowTips() {
        return mBundle.getString("overflowTips");
    }

    /**
     * 使用扩展用户属性过滤
     *
     * @param userExtReguars
     * @return
     */
    public SelectorBundleHelper withUserExtReguars(ArrayList<String> userExtReguars) {
        // Unlike the id lists, this uses putStringArrayList, so it is read back with
        // getStringArrayList rather than getSerializable.
        mBundle.putStringArrayList("userExtReguars", userExtReguars);
        return this;
    }

    /**
     * 获取扩展用户属性
     *
     * @return
     */
    public ArrayList<String> getUserExtReguars() {
        return mBundle.getStringArrayList("userExtReguars");
    }

    /**
     * 过滤显示用户
     *
     * @param user
     * @return
     */
    public SelectorBundleHelper withUser(User user) {
        // User, Org and Node each go in as a single Serializable under their own key; this class
        // offers no getters for them.
        mBundle.putSerializable("user", user);
        return this;
    }

    /**
     * 过滤显示机构节点
     *
     * @param org
     * @return
     */
    public SelectorBundleHelper withOrg(Org org) {
        mBundle.putSerializable("org", org);
        return this;
    }

    /**
     * 过滤显示非机构节点
     *
     * @param node
     * @return
     */
    public SelectorBundleHelper withNode(Node node) {
        mBundle.putSerializable("node", node);
        return this;
    }

    /**
     * 需要过滤的用户列表
     *
     * @param userList
     * @return
     */
    public SelectorBundleHelper withUserList(ArrayList<User> userList) {
        // Users to filter can be given as User objects here, as a Long list under "user_id_list",
        // or as a long[] under "user_ids". Each form has its own key, so setting one does not
        // clear the others, and orgs and nodes follow the same three-key pattern.
        mBundle.putSerializable("user_list", userList);
        return this;
    }

    /**
     * 需要过滤的用户id列表
     *
     * @param userIdList
     * @return
     */
    public SelectorBundleHelper withUserIdList(ArrayList<Long> userIdList) {
        mBundle.putSerializable("user_id_list", userIdList);
        return this;
    }

    /**
     * 需要过滤的用户id列表
     *
     * @param userId id数据
     * @return
     */
    public SelectorBundleHelper withUserIds(long[] userId) {
        mBundle.putLongArray("user_ids", userId);
        return this;
    }

    /**
     * 需要过滤的机构列表
     *
     * @param orgList
     * @return
     */
    public SelectorBundleHelper withOrgList(ArrayList<Org> orgList) {
        mBundle.putSerializable("org_list", orgList);
        return this;
    }

    /**
     * 需要过滤的机构id列表
     *
     * @param orgIdList
     * @return
     */
    public SelectorBundleHelper withOrgIdList(ArrayList<Long> orgIdList) {
        mBundle.putSerializable("org_id_list", orgIdList);
        return this;
    }

    /**
     * 需要过滤的机构id列表
     *
     * @param orgIds id数据
     * @return
     */
    public SelectorBundleHelper withOrgIds(long[] orgIds) {
        mBundle.putLongArray("org_ids", orgIds);
        return this;
    }

    /**
     * 需要过滤的非机构列表
     *
     * @param nodeList
     * @return
     */
    public SelectorBundleHelper withNodeList(ArrayList<Node> nodeList) {
        mBundle.putSerializable("node_list", nodeList);
        return this;
    }

    /**
     * 需要过滤的非机构id列表
     *
     * @param nodeIdList
     * @return
     */
    public SelectorBundleHelper withNodeIdList(ArrayList<Long> nodeIdList) {
        mBundle.putSerializable("node_id_list", nodeIdList);
        return this;
    }

    /**
     * 需要过滤的非机构id列表
     *
     * @param nodeIds id数据
     * @return
     */
    public SelectorBundleHelper withNodeIds(long[] nodeIds) {
        mBundle.putLongArray("node_ids", nodeIds);
        return this;
    }

    /**
     * 需要过滤的条件列表
     *
     * @param conditionList 条件数据
     * @return
     */
    public SelectorBundleHelper withConditionList(ArrayList<Condition> conditionList){
        mBundle.putSerializable("condition_list", conditionList);
        return this;
    }


    /**
     * 只显示node数据
     *
     * @param onlyNode
     * @return
     */
    public SelectorBundleHelper withOnlyNode(boolean onlyNode) {
        mBundle.putBoolean("only_node", onlyNode);
        return this;
    }

    /**
     * 只显示node数据
     *
     * @return
     */
    public boolean isOnlyNode() {
        // An absent key reads as false, as it does for is_public, no_show_my_org and no_root_org
        // below.
        return mBundle.getBoolean("only_node");
    }

    /**
     * 用户机构数据
     *
     * @param isPublic
     * @return
     */
    public SelectorBundleHelper withIsPublic(boolean isPublic) {
        mBundle.putBoolean("is_public", isPublic);
        return this;
    }

    /**
     * 用户机构数据
     *
     * @return
     */
    public boolean isPublic() {
        return mBundle.getBoolean("is_public");
    }

    /**
     * 不显示我的单位
     *
     * @param noShowMyOrg
     * @return
     */
    public SelectorBundleHelper withNoShowMyOrg(boolean noShowMyOrg) {
        mBundle.putBoolean("no_show_my_org", noShowMyOrg);
        return this;
    }

    /**
     * 不显示我的单位
     *
     * @return
     */
    public boolean isNoShowMyOrg() {
        return mBundle.getBoolean("no_show_my_org");
    }

    /**
     * 隐藏根节点显示子节点
     *
     * @param noRootOrg
     * @return
     */
    public SelectorBundleHelper withNoRootOrg(boolean noRootOrg) {
        mBundle.putBoolean("no_root_org", noRootOrg);
        return this;
    }

    /**
     * 隐藏根节点显示子节点
     *
     * @return
     */
    public boolean isNoRootOrg() {
        return mBundle.getBoolean("no_root_org");
    }

    /**
     * 是否开启条件过滤
     * @param open
     * @return
     */
    public SelectorBundleHelper withOpenConditionFilter(boolean open) {
        mBundle.putBoolean("open_condition_filter", open);
        return this;
    }

    public boolean isOpenConditionFilter(boolean aDefault) {
        // The caller supplies the default, which applies only when withOpenConditionFilter was
        // never called.
        return mBundle.getBoolean("open_condition_filter", aDefault);
    }

    /**
     * 设置选择器的数据源
     *
     * @param rootIdList
     * @return
     */
    public SelectorBundleHelper withRootIdList(ArrayList<Long> rootIdList) {
        // Stored under "dataSourceIds" even though the method speaks of root ids; getRootIdList
        // reads that same key.
        mBundle.putSerializable("dataSourceIds", rootIdList);
        return this;
    }

    public ArrayList<Long> getRootIdList() {
        return (ArrayList<Long>) mBundle.getSerializable("dataSourceIds");
    }

    /**
     * 已选中的id列表，选择器默认选中的id
     *
     * @param selectedIdList
     * @return
     */
    public SelectorBundleHelper withSelectedIdList(ArrayList<Long> selectedIdList) {
        mBundle.putSerializable("selectedIds", selectedIdList);
        return this;
    }

    public ArrayList<Long> getSelectedIdList() {
        // Returns null when no selected ids were stored.
        return (ArrayList<Long>) mBundle.getSerializable("selectedIds");
    }

    /**
     * 选中的id的数据类型，需要配合selectedIds使用
     *
     * @param selectedIdType
     * @return
     */
    public SelectorBundleHelper withSelectedIdType(int selectedIdType) {
        // The key is "selectedIdsType", which differs from the method name.
        mBundle.putInt("selectedIdsType", selectedIdType);
        return this;
    }

    public int getSelectedIdType() {
        // getInt returns 0 when no type was stored; getAreaType below does the same for
        // "areaType".
        return mBundle.getInt("selectedIdsType");
    }

    /**
     * @param areaType 区域类型
     * @return
     */
    public SelectorBundleHelper withAreaType(int areaType) {
        mBundle.putInt("areaType", areaType);
        return this;
    }

    public int getAreaType() {
        return mBundle.getInt("areaType");
    }
}
