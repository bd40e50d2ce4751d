/*
 * Configures a single-choice selector over orgs and nodes with five modules: custom groups,
 * condition filter, institution, history and my-org. configModules reads the only-node flag once
 * and chooses the item classes from it; every module config and load action then builds items from
 * those fields, so they must be set before the config methods run. Each module supplies its own
 * root- or child-loading action that fills items through LoadDataHelper and hands them to a
 * success callback. Search and load-more share one query path, and the confirmed org or node is
 * stored locally and returned in a bundle.
 */
package com.nd.sdp.nduc.selector.viewmodel.single;

import android.os.Bundle;
import android.util.Pair;

import com.nd.sdp.nduc.selector.bean.InstitutionDataItemTreeClassProvider;
import com.nd.sdp.nduc.selector.bean.RootNode;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.root.ItemTreeNodeSearchRoot;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleNodeWithExtNode;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleNodeWithNode;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleNodeWithOrg;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithCustomGroup;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithNode;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithOrg;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithOrgNotChecked;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithOrgNotCheckedRootIds;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithOrgNotOrg;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithOrgNotOrgNonChecked;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithPath;
import com.nd.sdp.nduc.selector.binding.sel.single.RootItemTreeNodeSelSingle;
import com.nd.sdp.nduc.selector.binding.viewstub.IItemVsSingleData;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSingleDataWith_Org_Node;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.sdp.nduc.selector.helper.LocalDataHelper;
import com.nd.sdp.nduc.selector.helper.RemoteDataHelper;
import com.nd.sdp.nduc.selector.helper.SelectorBundleHelper;
import com.nd.sdp.nduc.selector.viewmodel.SelectorSingleViewModel;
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

public class OrgAndNodeSelectorSingleViewModel extends SelectorSingleViewModel {

    private static final String TAG = OrgAndNodeSelectorSingleViewModel.class.getSimpleName();

    /**
     * Expandable org class; in only-node mode it is the not-checked variant.
     */
    private Class<? extends ItemTree<Org>> mOrgItemTreeNodeClass;
    /**
     * Companion org class passed with mOrgItemTreeNodeClass to the my-org and institution loaders;
     * it also switches to a non-checked variant in only-node mode.
     */
    private Class<? extends ItemTree<Org>> mNotOrgItemTreeNodeClass;
    /**
     * Expandable node class, the same in both modes; only the institution loader receives it.
     */
    private Class<? extends ItemTree<Node>> mNodeItemTreeNodeClass;
    /**
     * Parent org class for the institution loader; both branches of configModules assign the same
     * class.
     */
    private Class<? extends ItemTree<Org>> mParentItemTreeNodeClass;
    /**
     * Org leaf class for flat lists: history, custom-group children, condition-filter results and
     * search.
     */
    private Class<? extends ItemTree<Org>> mOrgItemTreeLeafClass;
    /**
     * Node leaf class for history, custom-group children and condition-filter results; search uses
     * ItemTreeLeafSelSingleNodeWithExtNode instead.
     */
    private Class<? extends ItemTree<Node>> mNodeItemTreeLeafClass;
    /**
     * Root item class shared by four module configs; the condition filter names the same class
     * directly.
     */
    private Class<? extends ItemTreeNode<RootNode>> mRootItemTreeClass;

    /**
     * True when the selector param config asks for nodes only; it decides the org classes, history
     * content, custom group type and the flag passed to the condition loader.
     */
    private boolean mOnlyNode;

    @Override
    protected void configModules() {
        // Read before any class is chosen, since the branch below and several module actions
        // depend on it.
        mOnlyNode = getSelectorContext().getSelectorParamConfig().isOnlyNode();
        mRootItemTreeClass = RootItemTreeNodeSelSingle.class;
        // With only-node set, org entries get the not-checked classes and history lists node
        // leaves only; otherwise the plain org classes are used and history lists both orgs and
        // nodes.
        if (mOnlyNode) {
            mOrgItemTreeNodeClass = ItemTreeNodeSelSingleNodeWithOrgNotChecked.class;
            mNotOrgItemTreeNodeClass = ItemTreeNodeSelSingleNodeWithOrgNotOrgNonChecked.class;
            mParentItemTreeNodeClass = ItemTreeNodeSelSingleNodeWithOrgNotCheckedRootIds.class;
        } else {
            mOrgItemTreeNodeClass = ItemTreeNodeSelSingleNodeWithOrg.class;
            mNotOrgItemTreeNodeClass = ItemTreeNodeSelSingleNodeWithOrgNotOrg.class;
            mParentItemTreeNodeClass = ItemTreeNodeSelSingleNodeWithOrgNotCheckedRootIds.class;
        }


        mNodeItemTreeNodeClass = ItemTreeNodeSelSingleNodeWithNode.class;

        mOrgItemTreeLeafClass = ItemTreeLeafSelSingleNodeWithOrg.class;
        mNodeItemTreeLeafClass = ItemTreeLeafSelSingleNodeWithNode.class;

        // The module configs read the fields set above, so they run after those assignments and
        // before super.configModules().
        configCustomGroupModule();
        configConditionFilterModule();
        configInstitutionModule();
        configHistoryModule();
        configMyOrg();

        super.configModules();
    }

    private void configMyOrg() {
        getSelectorModuleConfig().getMyOrgConfig()
                .setRootNodeCanShoe(false)
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode root, Action1<List<ItemTree>> loadSuccessAction1) {
                        // The my-org loader receives both org classes; no node class is passed
                        // here.
                        LoadDataHelper.loadMyOrgRootData(getSelectorContext(), root, mOrgItemTreeNodeClass, mNotOrgItemTreeNodeClass, loadSuccessAction1);
                    }
                });
    }

    private void configHistoryModule() {
        getSelectorModuleConfig().getHistoryConfig()
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .setRootNodeCanShoe(false)
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode root, Action1<List<ItemTree>> loadSuccessAction1) {
                        // mOnlyNode is read each time the root loads, not when the config is
                        // built.
                        if (mOnlyNode) {
                            LoadDataHelper.loadRootByHistoryModuleWithNodes(getSelectorContext(), root, mNodeItemTreeLeafClass, loadSuccessAction1);
                        } else {
                            LoadDataHelper.loadRootByHistoryModuleWithOrgsAndNode(getSelectorContext(), root, mOrgItemTreeLeafClass, mNodeItemTreeLeafClass, loadSuccessAction1);
                        }
                    }
                });
    }

    private void configInstitutionModule() {
        getSelectorModuleConfig().getInstitutionConfig()
                .setRootNodeCanShoe(false)
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode root, Action1<List<ItemTree>> loadSuccessAction1) {
                        // Unlike OrgAndNodePublicSelectorSingleViewModel, all four tree classes go
                        // into the provider and no decorate function is passed.
                        LoadDataHelper.loadInstitutionRootData(getSelectorContext(), root, InstitutionDataItemTreeClassProvider
                                        .Builder.create()
                                        .withOrgItemTreeClass(mOrgItemTreeNodeClass)
                                        .withNotOrgItemTreeClass(mNotOrgItemTreeNodeClass)
                                        .withNodeItemTreeClass(mNodeItemTreeNodeClass)
                                        .withParentOrgItemTreeClass(mParentItemTreeNodeClass)
                                        .build(),
                                loadSuccessAction1);
                    }
                });
    }

    // 3: only-node selector, 2: org-and-node selector
    private int getGroupType() {
        return mOnlyNode ? 3 : 2;
    }

    private void configCustomGroupModule() {
        // Custom groups appear as ItemTreeNodeSelSingleNodeWithCustomGroup items, are expanded by
        // the children action below, and take their group type from getGroupType.
        getSelectorModuleConfig().getCustomGroupConfig()
                .setRootNodeCanShoe(false)
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .withGroupType(getGroupType())
                .withItemTreeClass(ItemTreeNodeSelSingleNodeWithCustomGroup.class)
                .withLoadChildrenAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(final ItemTreeNode parent, final Action1<List<ItemTree>> loadChildrenSuccessAction1) {
                        // The loading dialog is shown before the request starts; the helper
                        // receives the success callback that fills the group.
                        getLdEventSender().showLoadingDialog();

                        LoadDataHelper.loadCustomGroup(getSelectorContext(), parent, loadChildrenSuccessAction1,
                                new Func1<List<Long>, Observable<Pair<List<Org>, List<Node>>>>() {
                                    @Override
                                    public Observable<Pair<List<Org>, List<Node>>> call(List<Long> ids) {
                                        // An empty id list skips the remote call and emits a null
                                        // pair, which the converter below turns into an empty
                                        // list.
                                        return CollectionUtils.isEmpty(ids) ? Observable.just(null) : RemoteDataHelper.getOrgAndNodesObservable(ids);
                                    }
                                },
                                new Func1<Pair<List<Org>, List<Node>>, List<ItemTree>>() {
                                    @Override
                                    public List<ItemTree> call(Pair<List<Org>, List<Node>> pair) {
                                        // Orgs are added before nodes, so a group with two orgs
                                        // and one node yields org, org, node; a null pair or two
                                        // empty lists yield an empty list.
                                        List<ItemTree> result = new ArrayList<>();
                                        if (pair != null) {
                                            if (!CollectionUtils.isEmpty(pair.first)) {
                                                List<ItemTree> itemTrees = ConvertHelper.orgListToItemTreeList(pair.first, parent, mOrgItemTreeLeafClass);
                                                assert itemTrees != null;
                                                result.addAll(itemTrees);
                                            }

                                            if (!CollectionUtils.isEmpty(pair.second)) {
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

    private void configConditionFilterModule() {
        getSelectorModuleConfig().getConditionFilterConfig()
                .setRootNodeCanShoe(false)
                .addConditionType(1)
                .addConditionType(2)
                .addConditionType(0)
                .setRootNodeItemTreeClass(RootItemTreeNodeSelSingle.class)
                .withLoadConditionDataAction2(new Action4<ItemTreeNode, String, String, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode parent,
                                     String identityFilter,
                                     String tagFilter,
                                     Action1<List<ItemTree>> onLoadSuccessAction1) {

                        // The dialog is shown first; the query runs on an io thread and its
                        // results reach the observer from getLoadChildrenObserver, which holds the
                        // event sender and the success callback, on the main thread.
                        getLdEventSender().showLoadingDialog();

                        // Only tagFilter is passed on; intermediate entries use
                        // ItemTreeNodeSelSingleNodeWithPath, mOnlyNode is forwarded, and the last
                        // flag is fixed at false.
                        LoadDataHelper.loadOrgAndNodeByConditions(getSelectorContext(),
                                parent,
                                tagFilter,
                                ItemTreeNodeSelSingleNodeWithPath.class,
                                mOrgItemTreeLeafClass,
                                mNodeItemTreeLeafClass,
                                mOnlyNode,
                                false)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(LoadDataHelper.getLoadChildrenObserver(getLdEventSender(),
                                        onLoadSuccessAction1));
                    }
                });
    }

    @Override
    protected IItemVsSingleData generateItemVsSingleData() {
        // The data holder made here is what saveAndReturnResult later checks for an Org or a Node.
        return new ItemVsSingleDataWith_Org_Node();
    }

    @Override
    protected Bundle saveAndReturnResult(IItemVsSingleData data) {
        // Anything other than an Org or a Node, null included, leaves the helper untouched, so the
        // bundle carries no selection.
        Object o = data.getData();

        SelectorBundleHelper selectorBundleHelper = SelectorBundleHelper.create();

        if (o instanceof Org) {
            Org org = (Org) o;
            LocalDataHelper.saveSelectedOrgData(org);
            selectorBundleHelper.withOrg(org);

        } else if (o instanceof Node) {
            Node node = (Node) o;
            LocalDataHelper.saveSelectedNodeData(node);
            selectorBundleHelper.withNode(node);
        }

        return selectorBundleHelper.build();
    }

    @Override
    protected Observable<List<ItemTree>> searchingData(ItemTreeNodeSearchRoot parent, String newText) {
        // A new search starts at offset 0; loadMore repeats the query from the caller's offset.
        return getListObservable(parent, newText, 0);
    }

    @Override
    protected Observable<List<ItemTree>> loadMore(ItemTreeNodeSearchRoot parent, String newText, int offset) {
        return getListObservable(parent, newText, offset);
    }

    private Observable<List<ItemTree>> getListObservable(ItemTreeNodeSearchRoot parent, String newText, int offset) {
        // Orgs reuse the flat-list org leaf class while nodes use
        // ItemTreeLeafSelSingleNodeWithExtNode rather than mNodeItemTreeLeafClass; unlike the
        // public selector, results are not flat-mapped through a decorate function.
        return LoadDataHelper.searchOrgsAndNodes(newText, offset, getSelectorContext(), parent, mOrgItemTreeLeafClass, ItemTreeLeafSelSingleNodeWithExtNode.class);
    }
}
