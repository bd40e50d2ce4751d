/*
 * Holds the settings a person-selector screen is opened with, such as title, selection limit,
 * preselected and forced IDs, root organisation or node, and which tabs and trees to show. Most
 * members are plain stored values with a getter and setter. Several `Boolean` flags start as null
 * and are read from `ComponentConfigHelper` on the first call to their getter, then cached for
 * later calls. The `mNoRootOrg` and `mNoShowMyOrg` flags take priority over other getters:
 * `getRootOrgId` returns 0 and `isOnlyShowMyOrg` returns false when no root org is set, and
 * `isShowMyOrg` returns false when my-org is hidden.
 */
package com.nd.sdp.nduc.selector.viewmodel;

import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.util.ResourceUtil;
import com.nd.sdp.nduc.selector.helper.ComponentConfigHelper;

import java.util.List;

/**
 * 选人控件配置
 */
public class SelectorParamConfig {
    /**
     * 标题
     */
    private String mTitle;

    /**
     * 选中上限值
     */
    private int mLimit;

    /**
     * 预选中人员ID列表，这部分数据是选中的，但不会作为已选数据，也不会出现确定按钮，主要用于列表中数据的选中
     */
    private List<Long> mPreselectedIds;

    /**
     * 第一个Tab页作为起始页，可以放于部门树、教育云、公开群组
     */
    private int mAreaType;

    /**
     * 强制选中人员ID列表，这部分数据会返回给调用端
     */
    private List<Long> mForceSelectedIds;

    /**
     * 替换部门树deptId为组织的id
     */
    private long mRootOrgId;

    /**
     * 人员字段过滤条件
     */
    private List<String> mUserExtReguars;

    /**
     * 超出选中上限时的提示消息
     */
    private String mOverFlowTips;

    private int mSelectedIdType;

    private boolean mOpenConditionFilter;

    private boolean mShowCustomGroup;

    private boolean mIsPublic;
    //不显示rootOrg节点
    private boolean mNoRootOrg;

    /**
     * 初始已选中的ID列表
     */
    private List<Long> mSelectedIds;
    /**
     *是否不显示我组织
     */
    private boolean mNoShowMyOrg;

    public SelectorParamConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getAreaType() {
        return mAreaType;
    }

    public void setAreaType(int areaType) {
        mAreaType = areaType;
    }

    public void setLimit(int limit) {
        mLimit = limit;
    }

    public int getLimit() {
        return mLimit;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }


    public List<Long> getPreselectedIds() {
        return mPreselectedIds;
    }

    /**
     * 设置预选中的ID
     *
     * @param preselectedIds 预选中的ID列表
     */
    public void setPreselectedIds(List<Long> preselectedIds) {
        mPreselectedIds = preselectedIds;
    }

    public List<Long> getForceSelectedIds() {
        return mForceSelectedIds;
    }

    /**
     * 设置强制选中的ID
     *
     * @param forceSelectedIds 强制选中的ID列表
     */
    public void setForceSelectedIds(List<Long> forceSelectedIds) {
        mForceSelectedIds = forceSelectedIds;
    }

    public long getRootOrgId() {
        // The stored id is hidden while `mNoRootOrg` is set. For example, `setRootOrgId(5)`
        // followed by `setNoRootOrg(true)` gives 0 here, and 5 again once the flag is cleared.
        return mNoRootOrg ? 0 : mRootOrgId;
    }

    public void setRootOrgId(long rootOrgId) {
        mRootOrgId = rootOrgId;
    }

    public List<String> getUserExtReguars() {
        return mUserExtReguars;
    }

    public void setUserExtReguars(List<String> userExtReguars) {
        mUserExtReguars = userExtReguars;
    }

    public String getOverFlowTips() {
        return mOverFlowTips;
    }

    public void setOverFlowTips(String overFlowTips) {
        // A null or empty argument is replaced by the built-in limit tip, so after any call to
        // this setter the getter returns a non-empty message. If the setter is never called, the
        // getter returns null.
        if (TextUtils.isEmpty(overFlowTips)) {
            mOverFlowTips = ResourceUtil.getString(R.string.nduc_selector_count_limit_tip);
        } else {
            mOverFlowTips = overFlowTips;
        }
    }

    /**
     * Starts as true, so the institution tree is shown unless a caller turns it off.
     */
    private boolean mShowInstitutionTree = true;//默认展示

    public boolean isShowInstitutionTree() {
        return mShowInstitutionTree;
    }

    public void setShowInstitutionTree(boolean showInstitutionTree) {
        mShowInstitutionTree = showInstitutionTree;
    }

    private boolean mShowHistory;

    public boolean isShowHistory() {
        return mShowHistory;
    }

    public void setShowHistory(boolean showHistory) {
        mShowHistory = showHistory;
    }

    public boolean isShowCustomGroup() {
        return mShowCustomGroup;
    }

    public void setShowCustomGroup(boolean customGroup) {
        mShowCustomGroup = customGroup;
    }

    /**
     * Uses the `Boolean` wrapper so that null means "not decided yet". No setter is shown, so the
     * value always comes from the component configuration.
     */
    private Boolean mShowOrgUnderOrg;//组织下是否显示子组织

    public boolean isShowOrgUnderOrg() {
        // The helper is called at most once per instance. Later calls return the cached result,
        // even if the component configuration changes.
        if (mShowOrgUnderOrg == null) {
            mShowOrgUnderOrg = ComponentConfigHelper.openShowOrgsUnderOrg();
        }

        return mShowOrgUnderOrg;
    }

    private Boolean mShowMyOrg;

    public boolean isShowMyOrg() {
        // This is checked before the cache, so hiding my-org wins even after `mShowMyOrg` has been
        // filled. In that case the helper is never consulted.
        if (mNoShowMyOrg) {
            return false;
        }
        if (mShowMyOrg == null) {
            mShowMyOrg = ComponentConfigHelper.openShowMyOrg();
        }
        return mShowMyOrg;
    }

    /**
     * 是否仅显示我的组织，未设置时由数据范围配置决定
     */
    private Boolean mOnlyMyOrg;

    public boolean isOnlyShowMyOrg() {
        // Returns before the cache is touched, so a later `setNoRootOrg(false)` still triggers the
        // data-range lookup on the next call.
        if (mNoRootOrg) return false;
        if (mOnlyMyOrg == null) {
            int defaultRange = ComponentConfigHelper.getDataRange();
            // Only a data range of 1 means "only my organisation". Any other value, such as 0 or
            // 2, caches false.
            mOnlyMyOrg = defaultRange == 1;
        }
        return mOnlyMyOrg;

    }

    public boolean openConditionFilter(){
        return true;
    }


    /**
     * These fields restrict where the tree starts, by node id, by id path, or by a list of root
     * ids. They are stored as given, with no checks on consistency between them.
     */
    private boolean mOnlyNode;
    private List<Long> mRootIdList;
    private String mRootNodeIdPath;
    private String mRootOrgIdPath;
    private long mRootNodeId;

    public boolean isOnlyNode() {
        return mOnlyNode;
    }

    public void setOnlyNode(boolean onlyNode) {
        mOnlyNode = onlyNode;
    }

    public long getRootNodeId() {
        return mRootNodeId;
    }

    public void setRootNodeId(long mRootNodeId) {
        this.mRootNodeId = mRootNodeId;
    }

    public void setIsPublic(boolean isPublic) {
        mIsPublic = isPublic;
    }

    public boolean isPublic() {
        return mIsPublic;
    }

    public void setNoRootOrg(boolean noRootOrg) {
        mNoRootOrg = noRootOrg;
    }

    public void setNoShowMyOrg(boolean noShowMyOrg) {
        mNoShowMyOrg = noShowMyOrg;
    }

    public boolean isOpenConditionFilter() {
        return mOpenConditionFilter;
    }

    public void setOpenConditionFilter(boolean openConditionFilter) {
        mOpenConditionFilter = openConditionFilter;
    }

    public String getRootNodeIdPath() {
        return mRootNodeIdPath;
    }

    public void setRootNodeIdPath(String nodeIdPath) {
        mRootNodeIdPath = nodeIdPath;
    }

    public String getRootOrgIdPath() {
        return mRootOrgIdPath;
    }

    public void setRootOrgIdPath(String rootOrgIdPath) {
        mRootOrgIdPath = rootOrgIdPath;
    }

    public List<Long> getRootIdList() {
        return mRootIdList;
    }

    public void setRootIdList(List<Long> rootIdList) {
        mRootIdList = rootIdList;
    }

    public List<Long> getSelectedIds() {
        return mSelectedIds;
    }

    public void setSelectedIds(List<Long> selectedIds) {
        mSelectedIds = selectedIds;
    }

    public int getSelectedIdType() {
        return mSelectedIdType;
    }

    public void setSelectedIdType(int selectedIdType) {
        mSelectedIdType = selectedIdType;
    }

    /**
     * 部门下是否展示人员
     */
    private Boolean mShowUsersUnderOrg;

    public boolean showUsersUnderOrg() {
        // Follows the same lazy pattern as the other `Boolean` flags: the helper result is read on
        // the first call and cached in the field.
        if (mShowUsersUnderOrg == null) {
            mShowUsersUnderOrg = ComponentConfigHelper.showUsersUnderOrg();
        }

        return mShowUsersUnderOrg;
    }
}
