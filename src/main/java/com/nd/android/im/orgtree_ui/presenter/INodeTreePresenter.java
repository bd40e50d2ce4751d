package com.nd.android.im.orgtree_ui.presenter;

import com.nd.android.im.orgtree_ui.bean.SelNodeTreeInfo;
import com.nd.android.im.orgtree_ui.tree.TreeNodeHelper;

import java.util.List;

/**
 * 机构选人Presenter
 */
public interface INodeTreePresenter {

    /**
     * Called when the page exits; cancels outstanding loads and searches and detaches the view.
     */
    void quit();

    /**
     * 加载初始根节点列表
     * @param specialRootOrgId 指定的节点id
     */
    void loadRoot(long specialRootOrgId);

    /**
     * 加载节点
     * 如果是机构，需要加载下级机构和人员
     * 如果是人员，只需要加载人
     * @param nodeId
     * @param orgId
     */
    void loadSubNode(long nodeId, long orgId);

    /**
     * 展开或收缩节点
     * @param nodeId
     */
    void expandOrUnexpand(long nodeId);

    /**
     * 根据节点id获取父节点
     * @param nodeId
     * @return
     */
    long getParentId(long nodeId);

    /**
     * 根据节点id获取子节点
     * @param nodeId
     * @return
     */
    List<Long> getChildrenIds(long nodeId);

    /**
     * 搜索
     * @param keyword
     * @param offset
     * @param limit
     */
    void search(final String keyword, final int offset, final int limit);

    /**
     * 收起搜索
     */
    void cancelSearch();

    /**
     * 根据节点id查询机构信息
     * @param orgId
     * @return
     */
    SelNodeTreeInfo getNodeInfo(long orgId);

    /**
     * 根据位置获取路径名称
     * @param position
     * @return
     */
    List<String> getPathNames(int position);

    /**
     * Callbacks the presenter drives. Loading and search each have their own pending indicator, so
     * they can be shown and hidden independently.
     */
    interface IView {

        /**
         * 是否仅仅机构选人，没有人员节点，默认没有
         * @return
         */
        boolean onlyOrg();

        /**
         * 根据nodeValue读取文案的Provider的name
         * @return
         */
        String getNodeNameProviderName();

        // 加载中效果
        void showLoadPending();
        /**
         * Called on both success and failure once a root or sub-node load ends.
         */
        void dismissLoadPending();
        void showSearchPending();
        /**
         * Also called when a search is cancelled, even if none was running.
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
         * @param selNodeTreeInfos
         * @param offset
         * @param limit
         */
        void onSearchSucs(List<SelNodeTreeInfo> selNodeTreeInfos, int offset, int limit);
    }
}
