/*
 * Multi-select view model that lets the user pick orgs and nodes. configModules first fills the
 * item-tree class fields according to the only-node flag. It then registers loaders for the custom
 * group, condition filter, institution, history and my-org modules, and only after that runs the
 * parent's configuration. Each loader hands its root or parent to LoadDataHelper together with the
 * configured classes and returns the built items through the success callback. Preselected and
 * force-selected ids are fetched remotely and passed to ConvertHelper with separate list-type and
 * state codes, while search and load-more share one query path. When the selection is finished,
 * the chosen items are split into Org and Node lists, whose ids go into the result Bundle and
 * whose data is saved locally.
 */
package com.nd.sdp.nduc.selector.viewmodel.mul;

import android.os.Bundle;
import android.util.Pair;

import com.nd.sdp.nduc.selector.bean.InstitutionDataItemTreeClassProvider;
import com.nd.sdp.nduc.selector.bean.RootNode;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.root.ItemTreeNodeSearchRoot;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulNodeWithNode;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulNodeWithNodeWithPath;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulNodeWithOrg;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulNodeWithCustomGroup;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulNodeWithNode;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulNodeWithOrg;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulNodeWithOrgNotChecked;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulNodeWithOrgNotCheckedRootIds;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulNodeWithOrgNotOrg;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulNodeWithOrgNotOrgNotChecked;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulNodeWithPath;
import com.nd.sdp.nduc.selector.binding.sel.mul.RootItemTreeNodeSelMulNode;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.sdp.nduc.selector.helper.LocalDataHelper;
import com.nd.sdp.nduc.selector.helper.RemoteDataHelper;
import com.nd.sdp.nduc.selector.helper.SelectorBundleHelper;
import com.nd.sdp.nduc.selector.viewmodel.SelectorMulViewModel;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Action4;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OrgAndNodeSelectorMulViewModel extends SelectorMulViewModel {

    private static final String TAG = OrgAndNodeSelectorMulViewModel.class.getSimpleName();
    /**
     * Read from the selector param config in configModules. When true, orgs use the NotChecked
     * item classes, history loads only nodes, the custom group type becomes 3 instead of 2, and
     * org data from preselected or force-selected ids is skipped.
     */
    private boolean mOnlyNode;

    /**
     * These class fields are null until configModules assigns them. The anonymous loaders read
     * them when they are invoked, so every load depends on configModules having run first.
     */
    private Class<? extends ItemTree<Org>> mOrgItemTreeNodeClass;
    private Class<? extends ItemTree<Org>> mParentItemTreeNodeClass;
    private Class<? extends ItemTree<Org>> mNotOrgItemTreeNodeClass;
    private Class<? extends ItemTree<Node>> mNodeItemTreeLeafClass;
    private Class<? extends ItemTree<Org>> mOrgItemTreeLeafClass;
    private Class<? extends ItemTreeNode<RootNode>> mRootItemTreeClass;

    /**
     * The order of steps matters here. The module config calls below read mRootItemTreeClass and
     * mOnlyNode immediately, in setRootNodeItemTreeClass and withGroupType, so those values must
     * be assigned first. super.configModules runs last, after every module config has been filled
     * in.
     */
    @Override
    protected void configModules() {
        //配置RootItemTreeClass
        mRootItemTreeClass = RootItemTreeNodeSelMulNode.class;
        //配置空间类型
        mOnlyNode = getSelectorContext().getSelectorParamConfig().isOnlyNode();
        // Both branches set the same parent-org class. Only the org and non-org container classes
        // change with mOnlyNode.
        if (mOnlyNode) {
            //配置空间ItemTreeAbs及子类
            mOrgItemTreeNodeClass = ItemTreeNodeSelMulNodeWithOrgNotChecked.class;
            //配置非空间ItemTreeAbs及其子类
            mNotOrgItemTreeNodeClass = ItemTreeNodeSelMulNodeWithOrgNotOrgNotChecked.class;
            //配置父空间ItemTreeAbs及其子类
            mParentItemTreeNodeClass = ItemTreeNodeSelMulNodeWithOrgNotCheckedRootIds.class;
        } else {
            //配置空间ItemTreeAbs及子类
            mOrgItemTreeNodeClass = ItemTreeNodeSelMulNodeWithOrg.class;
            //配置非空间ItemTreeAbs及其子类
            mNotOrgItemTreeNodeClass = ItemTreeNodeSelMulNodeWithOrgNotOrg.class;
            //配置父空间ItemTreeAbs及其子类
            mParentItemTreeNodeClass = ItemTreeNodeSelMulNodeWithOrgNotCheckedRootIds.class;
        }
        //配置空间ItemTreeLeaf及其子类
        mOrgItemTreeLeafClass = ItemTreeLeafSelMulNodeWithOrg.class;
        //配置节点ItemTreeLeaf及其子类
        mNodeItemTreeLeafClass = ItemTreeLeafSelMulNodeWithNode.class;
        // These calls must stay below the assignments above, because each one captures the root
        // class, or the group type derived from mOnlyNode, at the moment it is called.
        configCustomGroupModule();
        configConditionFilterModule();
        configInstitutionModule();
        configHistoryModule();
        configMyOrg();
        //调用父类的配置Modules
        super.configModules();
    }

    /**
     * Passes false to setRootNodeCanShoe for the my-org root. Its children come from
     * loadMyOrgRootData, built with the org and non-org container classes, so whether orgs are
     * checkable follows mOnlyNode.
     */
    private void configMyOrg() {
        //注入RootNode的Class对象
        getSelectorModuleConfig()
                .getMyOrgConfig()
                //配置我的空间的根节点是否可以被选中
                .setRootNodeCanShoe(false)
                //配置我的空间的根节点的实现类
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                //配置加载根节点对应的实现类
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode root, Action1<List<ItemTree>> loadSuccessAction1) {
                        LoadDataHelper.loadMyOrgRootData(getSelectorContext(),
                                root, mOrgItemTreeNodeClass,
                                mNotOrgItemTreeNodeClass, loadSuccessAction1);
                    }
                });
    }

    /**
     * Passes true to setRootNodeCanShoe for the history root. The loader checks mOnlyNode each
     * time it runs rather than once at configuration.
     */
    private void configHistoryModule() {
        //注入RootNode的Class对象
        getSelectorModuleConfig()
                .getHistoryConfig()
                //配置历史的根节点是否可以被选中
                .setRootNodeCanShoe(true)
                //配置历史的根节点的实现类
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                //配置加载根节点对应的实现类
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode root, Action1<List<ItemTree>> loadSuccessAction1) {
                        // With mOnlyNode set, history entries become node leaves only. Otherwise
                        // both orgs and nodes are built as leaves, using their respective leaf
                        // classes.
                        if (mOnlyNode) {
                            LoadDataHelper.loadRootByHistoryModuleWithNodes(getSelectorContext(), root,
                                    mNodeItemTreeLeafClass, loadSuccessAction1);
                        } else {
                            LoadDataHelper.loadRootByHistoryModuleWithOrgsAndNode(
                                    getSelectorContext(), root,
                                    mOrgItemTreeLeafClass, mNodeItemTreeLeafClass,
                                    loadSuccessAction1);
                        }
                    }
                });
    }

    /**
     * inject the logic for config the system organization module
     */
    private void configInstitutionModule() {
        // The institution loader receives a provider that bundles four classes. The node class is
        // fixed to ItemTreeNodeSelMulNodeWithNode whatever mOnlyNode is, while the org, non-org
        // and parent-org classes follow configModules.
        getSelectorModuleConfig()
                .getInstitutionConfig()
                //配置组织机构的根节点是否可以被选中
                .setRootNodeCanShoe(true)
                //配置组织机构的根节点的实现类
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                //配置加载根节点对应的实现类
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode root, Action1<List<ItemTree>> loadSuccessAction1) {
                        LoadDataHelper.loadInstitutionRootData(getSelectorContext(), root,
                                InstitutionDataItemTreeClassProvider.Builder.create()
                                        .withOrgItemTreeClass(mOrgItemTreeNodeClass)
                                        .withNotOrgItemTreeClass(mNotOrgItemTreeNodeClass)
                                        .withNodeItemTreeClass(ItemTreeNodeSelMulNodeWithNode.class)
                                        .withParentOrgItemTreeClass(mParentItemTreeNodeClass)
                                        .build(),
                                loadSuccessAction1);
                    }
                });
    }

    /**
     * inject the logic for config the custom group module
     */
    private void configCustomGroupModule() {
        //注入RootNode的Class对象
        getSelectorModuleConfig()
                .getCustomGroupConfig()
                //配置用户组的根节点是否可以被选中
                .setRootNodeCanShoe(false)
                //配置用户组的根节点的实现类
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                //配置用户组的类型
                .withGroupType(mOnlyNode ? 3 : 2)
                .withItemTreeClass(ItemTreeNodeSelMulNodeWithCustomGroup.class)
                .withLoadChildrenAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {

                    // Loads the members of a custom group. The first function turns the member ids
                    // into a remote fetch of orgs and nodes, and the second converts the fetched
                    // pair into leaf items under the parent.
                    @Override
                    public void call(final ItemTreeNode parent, Action1<List<ItemTree>> loadChildrenSuccessAction1) {
                        getLdEventSender().showLoadingDialog();
                        LoadDataHelper.loadCustomGroup(getSelectorContext(), parent,
                                loadChildrenSuccessAction1,
                                new Func1<List<Long>, Observable<Pair<List<Org>, List<Node>>>>() {

                                    @Override
                                    public Observable<Pair<List<Org>, List<Node>>> call(List<Long> ids) {
                                        // A null or empty id list skips the remote call and emits
                                        // a single null, which the converter below handles.
                                        return CollectionUtils.isEmpty(ids) ? Observable.just(null) : RemoteDataHelper.getOrgAndNodesObservable(ids);
                                    }
                                },
                                new Func1<Pair<List<Org>, List<Node>>, List<ItemTree>>() {
                                    @Override
                                    public List<ItemTree> call(Pair<List<Org>, List<Node>> pair) {
                                        List<ItemTree> result = new ArrayList<>();
                                        // A null pair, such as from an empty id list, yields an
                                        // empty list. Otherwise orgs are added first, then nodes:
                                        // a pair of 2 orgs and 1 node gives 3 leaves in the order
                                        // org, org, node.
                                        if (pair != null) {
                                            if (!CollectionUtils.isEmpty(pair.first)) {
                                                List<ItemTree> itemTrees = ConvertHelper.orgListToItemTreeList(pair.first, parent, mOrgItemTreeLeafClass);
                                                assert itemTrees != null;
                                                result.addAll(itemTrees);
                                            }

                                            if (!CollectionUtils.isEmpty(pair.second)) {
                                                //将服务端返回的Node的DataList转换成ItemTree集合
                                                List<ItemTree> itemTrees = ConvertHelper.nodeListToItemTreeList(pair.second, parent, mNodeItemTreeLeafClass);
                                                assert itemTrees != null;
                                                result.addAll(itemTrees);
                                            }

                                        }
                                        return result;
                                    }
                                });
                    }
                });
    }

    /**
     * inject the logic for config the condition filter module
     */
    private void configConditionFilterModule() {
        //注入RootNode的Class对象
        getSelectorModuleConfig()
                .getConditionFilterConfig()
                //配置条件过滤的根节点是否可以被选中
                .setRootNodeCanShoe(false)
                .addConditionType(0)
                .addConditionType(1)
                .addConditionType(2)
                //配置条件过滤的根节点的实现类
                .setRootNodeItemTreeClass(RootItemTreeNodeSelMulNode.class)
                //配置按条件加载数据的实现
                .withLoadConditionDataAction2(new Action4<ItemTreeNode, String, String, Action1<List<ItemTree>>>() {
                    // Shows the loading dialog and then queries orgs and nodes with tagFilter. It
                    // uses the path-aware container class and the configured org and node leaf
                    // classes, and passes mOnlyNode plus false. Work runs on the io scheduler, and
                    // results are delivered on the main thread through the shared load-children
                    // observer.
                    @Override
                    public void call(ItemTreeNode parent, String identityFilter, String tagFilter, final Action1<List<ItemTree>> onLoadSuccessAction1) {
                        getLdEventSender().showLoadingDialog();
                        LoadDataHelper.loadOrgAndNodeByConditions(getSelectorContext(),
                                parent, tagFilter, ItemTreeNodeSelMulNodeWithPath.class,
                                mOrgItemTreeLeafClass, mNodeItemTreeLeafClass, mOnlyNode, false)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(LoadDataHelper.getLoadChildrenObserver(getLdEventSender(), onLoadSuccessAction1));
                    }
                });
    }

    /**
     * Emits only null in every case. The useful effect is the ConvertHelper call, which registers
     * each fetched Org or Node under the given listType and state. An empty id list emits one null
     * without a remote request, and orgs are ignored when mOnlyNode is set.
     */
    private Observable<Object> getOrgAndNodeDataObservable(List<Long> ids, final int listType, final int state) {
        return CollectionUtils.isEmpty(ids) ? Observable.just(null)
                : RemoteDataHelper.getOrgAndNodesObservable(ids)
                .map(new Func1<Pair<List<Org>, List<Node>>, Object>() {
                    @Override
                    public Object call(Pair<List<Org>, List<Node>> pair) {
                        if (pair != null) {
                            if (!mOnlyNode && !CollectionUtils.isEmpty(pair.first)) {
                                ConvertHelper.dataListToItemTreeListPre(getSelectorContext(), pair.first, listType, state);
                            }
                            if (!CollectionUtils.isEmpty(pair.second)) {
                                ConvertHelper.dataListToItemTreeListPre(getSelectorContext(), pair.second, listType, state);
                            }
                        }
                        return null;
                    }
                });
    }

    @Override
    protected Observable<Object> getPreselectedDataObservable(List<Long> preselectedIds) {
        // Preselected ids are registered with list type 5 and state 1.
        return getOrgAndNodeDataObservable(preselectedIds, 5, 1);
    }

    @Override
    protected Observable<Object> getForceSelectedDataObservable(List<Long> forceSelectedIds) {
        // Force-selected ids are registered with list type 6 and state 3, kept distinct from the
        // preselected codes.
        return getOrgAndNodeDataObservable(forceSelectedIds, 6, 3);
    }

    @Override
    protected Observable<List<ItemTree>> searchingData(ItemTreeNodeSearchRoot parent, String newText) {
        // A fresh search always starts at offset 0, while loadMore reuses the same query with the
        // caller's offset.
        return getListObservable(parent, newText, 0);
    }

    @Override
    protected Observable<List<ItemTree>> loadMore(ItemTreeNodeSearchRoot parent, String newText, int offset) {
        return getListObservable(parent, newText, offset);
    }

    @Override
    protected Bundle saveAndReturnResult(List<ItemTree> selectedItemTrees) {
        // Sorts the selected items by the type of their data and drops any item whose data is
        // neither an Org nor a Node. For example, a selection of org A, node B and org C gives org
        // ids [A, C] and node ids [B], each kept in selection order.
        ArrayList<Org> orgList = new ArrayList<>();
        ArrayList<Node> nodeList = new ArrayList<>();
        Org org;
        Node node;
        for (int i = 0; i < selectedItemTrees.size(); i++) {
            ItemTree itemTree = selectedItemTrees.get(i);
            Object object = itemTree.getData();
            if (object instanceof Org) {
                org = (Org) object;
                orgList.add(org);
            } else if (object instanceof Node) {
                node = (Node) object;
                nodeList.add(node);
            }
        }

        SelectorBundleHelper selectorBundleHelper = SelectorBundleHelper.create();

        // Ids are set and data is saved locally only for a non-empty list. An empty category adds
        // nothing to the bundle and leaves the stored selection for that type untouched. With no
        // selection at all, the builder's empty bundle is returned.
        if (!CollectionUtils.isEmpty(orgList)) {
            long[] orgIds = new long[orgList.size()];
            for (int i = 0; i < orgList.size(); i++) {
                orgIds[i] = orgList.get(i).getOrgId();
            }
            selectorBundleHelper.withOrgIds(orgIds);
            LocalDataHelper.saveSelectedOrgData(orgList);
        }
        if (!CollectionUtils.isEmpty(nodeList)) {
            long[] nodeIds = new long[nodeList.size()];
            for (int i = 0; i < nodeList.size(); i++) {
                nodeIds[i] = nodeList.get(i).getNodeId();
            }
            selectorBundleHelper.withNodeIds(nodeIds);
            LocalDataHelper.saveSelectedNodeData(nodeList);
        }
        return selectorBundleHelper.build();
    }

    /**
     * Search results always use the org leaf class and the path-aware node leaf class. These do
     * not depend on mOnlyNode, so orgs appear in search results even in node-only mode.
     */
    private Observable<List<ItemTree>> getListObservable(
            ItemTreeNodeSearchRoot parent,
            String newText,
            int offset) {
        return LoadDataHelper.searchOrgsAndNodes(newText, offset, getSelectorContext(), parent,
                mOrgItemTreeLeafClass,
                ItemTreeLeafSelMulNodeWithNodeWithPath.class);
    }
}
