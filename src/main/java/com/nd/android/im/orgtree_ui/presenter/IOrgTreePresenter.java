package com.nd.android.im.orgtree_ui.presenter;

import android.content.Context;
import android.view.Menu;

import com.nd.android.im.orgtree_ui.bean.IOrgMoreMenuItem;
import com.nd.android.im.orgtree_ui.tree.TreeNodeHelper;
import com.nd.social3.org.UserInfo;

import java.util.List;

/**
 * 机构树Presenter
 */
public interface IOrgTreePresenter {

    /**
     * 退出页面时调用
     */
    void quit();

    /**
     * 设置是否以我的机构作为根节点
     * @param rootMyOrg
     */
    void setRootMyOrg(boolean rootMyOrg);

    /**
     * 设置barmenu中是否显示我的机构
     * @param showMyOrg
     */
    void setShowMyOrg(boolean showMyOrg);

    /**
     * 加载初始根节点列表
     * @param specialRootOrgId 指定的节点id
     * @param targetCompositionId
     */
    void loadRoot(List<Long> orgTags, List<Long> userTags, List<Long> grades, long specialRootOrgId, long targetCompositionId);

    /**
     * 加载节点
     * 如果是机构，需要加载下级机构和人员
     * 如果是人员，只需要加载人
     * @param nodeId
     * @param orgId
     * @param position
     */
    void loadSubNode(List<Long> orgTags, List<Long> userTags, List<Long> grades, long nodeId, long orgId, int position);

    /**
     * 展开或收缩节点
     * @param nodeId
     */
    void expandOrUnexpand(long nodeId, int position);

    /**
     * 根据父id获取子id
     * @param nodeId
     * @return 子节点Id 可以为用户id或机构id
     */
    List<String> getNodeUserSon(long nodeId);

    /**
     * 根据节点id获取父节点
     * @param nodeId
     * @return
     */
    long getParentId(long nodeId);

    /**
     * 搜索
     * @param keyword nameKey
     * @param offset
     * @param limit
     */
    void search(final String keyword, final int offset, final int limit, boolean isExactQuery);

    /**
     * 收起搜索
     */
    void cancelSearch();

    /**
     * 取消当前操作
     */
    void cancelAllTask();

    /**
     * 加载机构弹出菜单
     * @param view
     * @param menu
     */
    void loadOrgMoreMenu(Context view, Menu menu);

    /**
     * 加载该层级下的机构和人员数量
     */
    void loadUserAmountByTag(List<Long> orgTags, List<Long> userTags);

    /**
     * Callbacks the presenter drives. Loading and search have separate pending indicators.
     */
    interface IView {

        // 加载中效果
        void showLoadPending();
        /**
         * Called on both success and failure once a load ends.
         */
        void dismissLoadPending();
        void showSearchPending();
        /**
         * Called on both success and failure once a search ends.
         */
        void dismissSearchPending();

        /**
         * 加载Root成功
         */
        void onLoadRootSucs(TreeNodeHelper helper, int expandPosition);

        /**
         * 加载Root失败
         */
        void onLoadRootFaild(Throwable e);
        /**
         * 节点已展开
         */
        void onExpand(int position);

        /**
         * 节点已收起
         */
        void onUnexpand(int position);

        /**
         * 加载空节点成功
         */
        void onLoadSubNodeSucs(int position, int nodeSize);

        /**
         * 加载空节点失败
         */
        void onLoadSubNodeFaild(Throwable e);

        /**
         * 搜索失败
         */
        void onSearchFaild(Throwable e);

        /**
         * 搜索成功
         * @param userInfos
         * @param offset
         * @param limit
         */
        void onSearchSucs(List<UserInfo> userInfos, int offset, int limit);

        /**
         * 加载数据发生变化
         */
        void onDataChange();

        /**
         * 加载机构更多菜单成功
         * @param menu
         * @param items
         */
        void onLoadOrgMoreMenuSucs(Menu menu, List<IOrgMoreMenuItem> items);

        /**
         * 加载某个层级下人员数量成功
         * @param amount
         */
        void onLoadUserAmountByTagSucs(int amount);

        /**
         * 加载某个层级下人员数量失败
         * @param e
         */
        void onLoadUserAmountByTagFaild(Throwable e);

    }
}
