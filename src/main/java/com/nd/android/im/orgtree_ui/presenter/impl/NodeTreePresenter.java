/*
 * Drives a node-picker tree for an organization: loadRoot builds a TreeNodeHelper on an IO thread
 * and hands it to the view, and later expansions fetch children lazily through loadSubNode into
 * that same helper. Org rows and node rows both become TreeNode objects carrying a
 * SelNodeTreeInfo, with display names optionally replaced by a key-value provider the view names.
 * Search runs against the account SDK scoped to the current root, and each hit is cached by id so
 * getNodeInfo can answer for items not in the tree. Each async job keeps its own Subscription, a
 * new call cancels the previous one of its kind, and quit cancels them before dropping the view.
 */
package com.nd.android.im.orgtree_ui.presenter.impl;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.nd.android.im.orgtree_ui.OrgTreeConfig;
import com.nd.android.im.orgtree_ui.bean.OrgTreeNodeInfo;
import com.nd.android.im.orgtree_ui.bean.SelNodeTreeInfo;
import com.nd.android.im.orgtree_ui.presenter.INodeTreePresenter;
import com.nd.android.im.orgtree_ui.tree.NodeType;
import com.nd.android.im.orgtree_ui.tree.TreeNode;
import com.nd.android.im.orgtree_ui.tree.TreeNodeHelper;
import com.nd.android.im.orgtree_ui.tree.ViewTreeNode;
import com.nd.android.im.orgtree_ui.util.OrgTreeUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social3.org.IOrgManager;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.OrgRelation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 机构选人Presenter
 */
public class NodeTreePresenter implements INodeTreePresenter {
    /**
     * Cleared by quit, after the pending subscriptions are cancelled so their callbacks stop
     * reaching it.
     */
    private INodeTreePresenter.IView mView;
    private IOrgManager mOrgManager = Org.getIOrgManager();
    /**
     * One subscription per kind of job; each start method unsubscribes the previous one of its
     * kind, so only the latest root load, child load or search delivers to the view.
     */
    private Subscription mLoadRootSub;
    private Subscription mLoadChildSub;
    private Subscription mSearchSub;
    /**
     * Assigned only in loadRoot's onNext; loadSubNode, expandOrUnexpand, getParentId,
     * getChildrenIds, getPathNames and getNodeInfo on a cache miss read it without a null check,
     * so a root load must have succeeded first.
     */
    private TreeNodeHelper mHelper;
    /**
     * 是否仅仅组织算法
     */
    private boolean mOnlyOrg;
    /**
     * 根节点
     */
    private long mRootOrgId;

    /**
     * Search hits keyed by org id for org hits and node id for node hits; written on the IO thread
     * by both search helpers and read by getNodeInfo on the caller's thread, hence the concurrent
     * map.
     */
    private Map<Long, SelNodeTreeInfo> mNodeTreeInfoMap = new ConcurrentHashMap<>();

    public NodeTreePresenter(IView view) {
        this.mView = view;
        // Read once here, so the view must already know whether it is org-only when the presenter
        // is built.
        this.mOnlyOrg = view.onlyOrg();
    }

    @Override
    public void quit() {
        if (mLoadRootSub != null) {
            mLoadRootSub.unsubscribe();
        }
        if (mLoadChildSub != null) {
            mLoadChildSub.unsubscribe();
        }
        // Runs before mView is cleared because cancelSearch calls dismissSearchPending on the
        // view.
        cancelSearch();
        mView = null;
    }

    /**
     * 加载指定根节点
     * @param rootOrgId
     * @return
     * @throws OrgException
     */
    private List<TreeNode> getSpecialRootOrgTreeNodeList(long rootOrgId) throws OrgException {
        List<OrgTreeNodeInfo> childOrgTreeNodeInfos = new ArrayList<>();
        OrgTreeNodeInfo orgInfo = OrgTreeUtils.getOrgInfo(rootOrgId);
        // The chosen org becomes the single top-level entry; its children arrive later through
        // loadSubNode.
        childOrgTreeNodeInfos.add(orgInfo);
        return loadTreeNode(childOrgTreeNodeInfos);
    }

    /**
     * A positive id shows just that org at the top; otherwise the top level is whatever
     * getLoadSubNode finds with the id as both node and org id, which for 0 is only the public
     * child orgs. The list is attached under id 0 with position -1, and the expand position
     * returned is always 0.
     */
    private Pair<TreeNodeHelper, Integer> getTreeNodeHelper(long rootOrgId) throws Exception{
        final TreeNodeHelper helper = new TreeNodeHelper(false);
        List<TreeNode> treeNodes;
        int expandPosition = 0;
        if (rootOrgId > 0) {
            treeNodes = getSpecialRootOrgTreeNodeList(rootOrgId);
        } else {
            treeNodes = getLoadSubNode(rootOrgId, rootOrgId);
        }
        helper.setChildren(0L, treeNodes, -1);
        return Pair.create(helper, expandPosition);
    }

    /**
     * 获取正确的名称值
     * @param nodeId
     * @param name
     * @return
     */
    private String getNodeNameFromProvider(long nodeId, String name) {
        // The provider is looked up by the name the view returns and queried with the node id as a
        // decimal string; a missing provider or an empty value keeps the name passed in, so the
        // SDK name is the fallback.
        String providerName = mView.getNodeNameProviderName();
        if (!TextUtils.isEmpty(providerName)) {
            IKvDataProvider iKvDataProvider = AppFactory.instance().getDataCenter().getKvProvider(providerName);
            if (iKvDataProvider != null) {
                String nameFromProvider = iKvDataProvider.getString("" + nodeId);
                if (TextUtils.isEmpty(nameFromProvider)) {
                    nameFromProvider = name;
                }
                name = nameFromProvider;
            }
        }
        return name;
    }

    private List<TreeNode> getLoadSubNode(long nodeId, long orgId) throws Exception {
        List<TreeNode> childTreeNodes = new ArrayList<>();
        List<OrgTreeNodeInfo> childOrgTreeNodeInfos = new ArrayList<>();

        // Equal ids mark the row as an org: its child orgs are added when no root org is set or
        // showOrgUnderOrg is on, and its nodes are fetched with parent node 0. A node row only
        // gets the nodes under its own id within orgId.
        boolean isRoot = nodeId == orgId;

        // 处理下级包含子机构和人员的情况
        if (isRoot && (mRootOrgId == 0 || OrgTreeConfig.showOrgUnderOrg())) {
            // 根节点下加载子机构
            List<OrgTreeNodeInfo> childOrgInfos = OrgTreeUtils.getChildOrgPublicInfos(nodeId);
            childOrgTreeNodeInfos.addAll(childOrgInfos);
        }
        // Nodes are skipped when the view is org-only or orgId is 0. Example: expanding org 5 with
        // mRootOrgId 0 yields its child orgs followed by getChildOrgNodeInfos(0, 5); expanding
        // node 42 in org 5 yields only getChildOrgNodeInfos(42, 5).
        if (!mOnlyOrg && orgId != 0) {
            // 通过机构id加载下级机构和人员
            List<OrgTreeNodeInfo> childOrgNodeInfos = OrgTreeUtils.getChildOrgNodeInfos(isRoot ? 0 : nodeId, orgId);
            childOrgTreeNodeInfos.addAll(childOrgNodeInfos);
        }

        // Org children come before node children, in the order they were added above.
        List<TreeNode> treeNodes = loadTreeNode(childOrgTreeNodeInfos);
        childTreeNodes.addAll(treeNodes);
        return childTreeNodes;
    }

    /**
     * Null or empty input gives a new empty list; otherwise each info becomes an unloaded TreeNode
     * of type node whose data is a SelNodeTreeInfo copy, with the name passed through the provider
     * lookup.
     */
    private List<TreeNode> loadTreeNode(List<OrgTreeNodeInfo> childOrgTreeNodes) {
        List<TreeNode> childTreeNodes = new ArrayList<>();
        if (childOrgTreeNodes == null || childOrgTreeNodes.size() == 0) {
            return childTreeNodes;
        }
        // 转换为树节点
        for (OrgTreeNodeInfo orgTreeNodeInfo : childOrgTreeNodes) {
            TreeNode<SelNodeTreeInfo> treeNode = new TreeNode<>();
            treeNode.setHasLoadChildren(false);
            treeNode.setNodeType(NodeType.node);
            treeNode.setNodeId(orgTreeNodeInfo.getNodeId());
            treeNode.setOrg(orgTreeNodeInfo.isOrg());
            // 查询转换
            SelNodeTreeInfo selNodeTreeInfo = new SelNodeTreeInfo();
            selNodeTreeInfo.setNodeId(orgTreeNodeInfo.getNodeId());
            String name = getNodeNameFromProvider(orgTreeNodeInfo.getNodeId(), orgTreeNodeInfo.getNodeName());
            selNodeTreeInfo.setName(name);
            selNodeTreeInfo.setOrgId(orgTreeNodeInfo.getOrgId());
            selNodeTreeInfo.setNodeType(orgTreeNodeInfo.getNodeType());
            selNodeTreeInfo.setTypeName(orgTreeNodeInfo.getTypeName());
            selNodeTreeInfo.setAreaCodeLevelOne(orgTreeNodeInfo.getAreaCodeLevelOne());
            selNodeTreeInfo.setAreaCodeLevelTwo(orgTreeNodeInfo.getAreaCodeLevelTwo());
            selNodeTreeInfo.setPersonJoinType(orgTreeNodeInfo.getJoinType());
            selNodeTreeInfo.setOrgCode(orgTreeNodeInfo.getOrgCode());
            treeNode.setData(selNodeTreeInfo);
            childTreeNodes.add(treeNode);
        }
        return childTreeNodes;
    }

    @Override
    public void loadRoot(final long rootOrgId) {
        if (mLoadRootSub != null) {
            mLoadRootSub.unsubscribe();
        }
        mView.showLoadPending();
        // Work runs on an IO thread and results arrive on the main thread; onTerminateDetach drops
        // the chain's references once it ends.
        mLoadRootSub = Observable.create(new Observable.OnSubscribe<Pair<TreeNodeHelper, Integer>>() {
            @Override
            public void call(Subscriber<? super Pair<TreeNodeHelper, Integer>> subscriber) {
                try {
                    // An org-only view always roots at 0 and ignores the argument; otherwise 0
                    // becomes the user's current org when showMyOrgAsRoot is on. Example: argument
                    // 0, not org-only, current org 7 gives root 7, so the tree opens with org 7 as
                    // its single top row.
                    long realRootOrgId = 0;
                    if (!mOnlyOrg) {
                        realRootOrgId = rootOrgId;
                        if (realRootOrgId == 0 && OrgTreeConfig.showMyOrgAsRoot()) {
                            realRootOrgId = OrgTreeUtils.getCurrentOrgId();
                        }
                    }
                    // Stored before the helper is built because getLoadSubNode and later searches
                    // read mRootOrgId.
                    mRootOrgId = realRootOrgId;
                    subscriber.onNext(getTreeNodeHelper(realRootOrgId));
                    subscriber.onCompleted();
                } catch (Exception e){
                    subscriber.onError(e);
                }
            }
        }).onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Pair<TreeNodeHelper, Integer>>() {
                    @Override
                    public void onCompleted() {
                        mView.dismissLoadPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view is told before the spinner is hidden; on success
                        // onCompleted hides it after onNext has delivered the helper.
                        e.printStackTrace();
                        mView.onLoadRootFaild(e);
                        mView.dismissLoadPending();
                    }

                    @Override
                    public void onNext(Pair<TreeNodeHelper, Integer> pair) {
                        // The new helper replaces any earlier tree, so positions taken from the
                        // old tree no longer apply.
                        mHelper = pair.first;
                        mView.onLoadRootSucs(mHelper, pair.second);
                    }
                });
    }

    @Override
    public void loadSubNode(final long nodeId, final long orgId) {
        if (mLoadChildSub != null) {
            mLoadChildSub.unsubscribe();
        }
        // The row position is resolved before the fetch and reused when the result arrives; an id
        // not found in the tree is logged and ignored without showing the spinner.
        final int position = mHelper.findViewNodePositionByNodeId(nodeId);
        if (position == -1) {
            Logger.e("loadSubNode", "error "+ nodeId);
            return;
        }
        mView.showLoadPending();
        mLoadChildSub = Observable.create(new Observable.OnSubscribe<List<TreeNode>>() {
            @Override
            public void call(Subscriber<? super List<TreeNode>> subscriber) {
                try {
                    subscriber.onNext(getLoadSubNode(nodeId, orgId));
                    subscriber.onCompleted();
                } catch (Exception e){
                    subscriber.onError(e);
                }
            }
        }).onTerminateDetach().subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Subscriber<List<TreeNode>>() {
              @Override
              public void onCompleted() {
                  mView.dismissLoadPending();
              }

              @Override
              public void onError(Throwable e) {
                  e.printStackTrace();
                  mView.onLoadSubNodeFaild(e);
                  mView.dismissLoadPending();
              }

              @Override
              public void onNext(List<TreeNode> treeNodes) {
                  // Children are attached under nodeId at the position captured earlier, the row
                  // is toggled, and the view gets that position and the child count to update its
                  // list.
                  mHelper.setChildren(nodeId, treeNodes, position);
                  mHelper.expandOrUnexpand(position);
                  mView.onLoadSubNodeSucs(position, treeNodes.size());
              }
          });

    }

    @Override
    public void expandOrUnexpand(long nodeId) {
        // After toggling, the row's new state is read back from the same position to choose
        // onExpand or onUnexpand; unknown ids are logged and ignored.
        int position = mHelper.findViewNodePositionByNodeId(nodeId);
        if (position == -1) {
            Logger.e("loadSubNode", "error "+ nodeId);
            return;
        }
        mHelper.expandOrUnexpand(position);
        ViewTreeNode viewNode = mHelper.getViewTreeNodes().get(position);
        if (viewNode.isExpand()) {
            mView.onExpand(position);
        } else {
            mView.onUnexpand(position);
        }
    }

    @Override
    public long getParentId(long nodeId) {
        // Returns 0 when the node is not in the tree or has no parent.
        long result = 0;
        TreeNode treeNode = mHelper.findTreeNode(nodeId);
        if (treeNode != null) {
            TreeNode parent = treeNode.getParent();
            if (parent != null) {
                result = parent.getNodeId();
            }
        }
        return result;
    }

    @Override
    public List<Long> getChildrenIds(long nodeId) {
        // Lists only children already attached to the tree; a node not in the tree gives an empty
        // list.
        List<Long> result = new ArrayList<>();
        TreeNode treeNode = mHelper.findTreeNode(nodeId);
        if (treeNode != null) {
            List<TreeNode> children = treeNode.getChildren();
            for (TreeNode child : children) {
                result.add(child.getNodeId());
            }
        }
        return result;
    }

    private List<SelNodeTreeInfo> searchNodesAndOrgs(String keyword, int offset, int limit,
                                                     long orgId, String orgName) throws NdUcSdkException {
        // One paged SDK search scoped by orgId or org path; org hits are listed before node hits
        // and both are cached in mNodeTreeInfoMap for getNodeInfo. A null result gives an empty
        // list.
        android.util.Pair<List<com.nd.uc.account.bean.Org>, List<Node>> organizationWithNode =
                NdUc.getIOrgManager().searchNodeWithinInst(keyword, offset, limit,
                        OtherParamsBuilder.create().withOrgId(orgId).withOrgPath(orgName).build());
        List<SelNodeTreeInfo> selNodeTreeInfos = new ArrayList<>();
        if (organizationWithNode != null) {
            // 机构转简单信息
            if (!CollectionUtils.isEmpty(organizationWithNode.first)) {
                for (com.nd.uc.account.bean.Org orgInfo : organizationWithNode.first) {
                    SelNodeTreeInfo selNodeTreeInfo = new SelNodeTreeInfo();
                    // 用户和组织数据的合并，因此用orgId这个唯一值来做主id
                    selNodeTreeInfo.setNodeId(orgInfo.getOrgId());
                    selNodeTreeInfo.setOrgId(orgInfo.getOrgId());
                    selNodeTreeInfo.setName(getNodeNameFromProvider(orgInfo.getOrgId(), orgInfo.getOrgName()));
                    selNodeTreeInfos.add(selNodeTreeInfo);
                    mNodeTreeInfoMap.put(orgInfo.getOrgId(), selNodeTreeInfo);
                }
            }
            // 节点转简单信息
            if (!CollectionUtils.isEmpty(organizationWithNode.second)) {
                for (Node node : organizationWithNode.second) {
                    SelNodeTreeInfo selNodeTreeInfo = new SelNodeTreeInfo();
                    selNodeTreeInfo.setNodeId(node.getNodeId());
                    selNodeTreeInfo.setOrgId(node.getOrgId());
                    selNodeTreeInfo.setName(getNodeNameFromProvider(node.getNodeId(), node.getNodeName()));
                    selNodeTreeInfos.add(selNodeTreeInfo);
                    mNodeTreeInfoMap.put(node.getNodeId(), selNodeTreeInfo);
                }
            }
        }
        return selNodeTreeInfos;
    }

    private List<SelNodeTreeInfo> searchOnlyOrgs(String keyword, long orgId, String orgName) throws NdUcSdkException {

        // Unlike the mixed search, offset and limit are not passed, and more of each org's fields
        // are copied: join type, node type, codes and type name.
        List<com.nd.uc.account.bean.Org> orgs = NdUc.getIOrgManager().searchOrgWithinInst(keyword, "", OtherParamsBuilder.create().withOrgId(orgId).withOrgPath(orgName).build());
        // 转简单信息
        List<SelNodeTreeInfo> selNodeTreeInfos = new ArrayList<>();
        for (com.nd.uc.account.bean.Org orgInfo : orgs) {
            SelNodeTreeInfo selNodeTreeInfo = new SelNodeTreeInfo();
            selNodeTreeInfo.setNodeId(orgInfo.getOrgId());
            selNodeTreeInfo.setPersonJoinType(orgInfo.getPersonJoinType());
            selNodeTreeInfo.setNodeType(orgInfo.getNodeType());
            selNodeTreeInfo.setOrgCode(orgInfo.getOrgCode());
            selNodeTreeInfo.setOrgId(orgInfo.getOrgId());
            selNodeTreeInfo.setAreaCodeLevelTwo(orgInfo.getAreaCodeLevelTwo());
            selNodeTreeInfo.setAreaCodeLevelOne(orgInfo.getAreaCodeLevelOne());
            selNodeTreeInfo.setTypeName(orgInfo.getTypeName());
            selNodeTreeInfo.setName(getNodeNameFromProvider(orgInfo.getOrgId(), orgInfo.getOrgName()));
            selNodeTreeInfos.add(selNodeTreeInfo);
            mNodeTreeInfoMap.put(orgInfo.getOrgId(), selNodeTreeInfo);
        }

        return selNodeTreeInfos;
    }

    @Override
    public void search(final String keyword, final int offset, final int limit) {
        // Drops any running search and its spinner first, so only the latest keyword's results
        // reach the view.
        cancelSearch();
        mView.showSearchPending();
        mSearchSub = Observable.create(new Observable.OnSubscribe<List<SelNodeTreeInfo>>() {
            @Override
            public void call(Subscriber<? super List<SelNodeTreeInfo>> subscriber) {
                try {
                    // With a positive root and showOrgUnderOrg on, the scope becomes the root's
                    // first org relation path with its org id appended, and orgId is then zeroed.
                    // Example: root 7 whose first relation path is P searches with orgPath P
                    // followed by 7 and orgId 0; otherwise orgId stays 7 and the path stays empty.
                    String orgPath = "";
                    if (mRootOrgId > 0 && OrgTreeConfig.showOrgUnderOrg()) {
                        com.nd.uc.account.bean.Org orgInfo = OrgTreeUtils.getOrgInfo(mRootOrgId, true);
                        List<? extends OrgRelation> orgRelation = orgInfo.getOrgRelation();
                        if (!CollectionUtils.isEmpty(orgRelation)) {
                            orgPath = orgRelation.get(0).getNodePath();
                            orgPath += orgInfo.getOrgId();
                        }
                    }
                    long orgId = mRootOrgId;
                    // orgPath优先级高
                    if (!TextUtils.isEmpty(orgPath)) {
                        orgId = 0;
                    }

                    // Org-only views search orgs without paging; the others use the paged mixed
                    // search.
                    List<SelNodeTreeInfo> userInfos = null;
                    if (mOnlyOrg) {
                        userInfos = searchOnlyOrgs(keyword, orgId, orgPath);
                    } else {
                        userInfos = searchNodesAndOrgs(keyword, offset, limit, orgId, orgPath);
                    }
                    subscriber.onNext(userInfos);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).onTerminateDetach().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<SelNodeTreeInfo>>() {
                    @Override
                    public void onCompleted() {
                        mView.dismissSearchPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.onSearchFaild(e);
                        mView.dismissSearchPending();
                    }

                    @Override
                    public void onNext(List<SelNodeTreeInfo> userInfos) {
                        // offset and limit are passed back so the view can tell which page
                        // arrived.
                        mView.onSearchSucs(userInfos, offset, limit);
                    }
                });
    }

    /**
     * Hides the search spinner even when no search was started.
     */
    @Override
    public void cancelSearch() {
        if (mSearchSub != null) {
            mSearchSub.unsubscribe();
        }
        mView.dismissSearchPending();
    }

    /**
     * Checks the search cache first, then the loaded tree; returns null when the id is in neither
     * or its tree node holds other data.
     */
    @Override
    public SelNodeTreeInfo getNodeInfo(long nodeId) {
        SelNodeTreeInfo result = mNodeTreeInfoMap.get(nodeId);
        if (result == null) {
            TreeNode treeNode = mHelper.findTreeNode(nodeId);
            if (treeNode != null && treeNode.getData() instanceof  SelNodeTreeInfo) {
                result = (SelNodeTreeInfo) treeNode.getData();
            }
        }
        return result;
    }

    /**
     * Walks from the row at position up through its parents, collecting each SelNodeTreeInfo name
     * until a parent is null or has id 0, the id loadRoot attaches the top level under. Names come
     * leaf first: for org A over node B over node C, the position of C gives [C, B, A].
     */
    @Override
    public List<String> getPathNames(int position) {
        ViewTreeNode viewTreeNodeByPosition = mHelper.getViewTreeNodeByPosition(position);
        List<String> paths = new ArrayList<>();
        TreeNode treeNode = viewTreeNodeByPosition.getTreeNode();
        while (treeNode != null && treeNode.getNodeId() != 0) {
            Object data = treeNode.getData();
            if (data instanceof SelNodeTreeInfo) {
                String selName = ((SelNodeTreeInfo) data).getName();
                paths.add(selName);
            }
            treeNode = treeNode.getParent();
        }
        return paths;
    }
}
