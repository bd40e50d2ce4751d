/*
 * Configures a multi-select organization picker. configModules first fixes the item-tree classes
 * used for root, org node, non-org node and org leaf entries. It then wires each selector module
 * (custom group, condition filter, institution, history, my-org) with that root class and a loader
 * that passes built ItemTree lists to a success callback. Preselected and force-selected ids are
 * fetched remotely and pre-processed with their own list-type and state codes. Search and paging
 * share one org search call, and the final selection is stored locally and returned as a bundle of
 * ids.
 */
package com.nd.sdp.nduc.selector.viewmodel.mul;

import android.os.Bundle;

import com.nd.sdp.nduc.selector.bean.InstitutionDataItemTreeClassProvider;
import com.nd.sdp.nduc.selector.bean.RootNode;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.root.ItemTreeNodeSearchRoot;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulNodeWithOrg;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulNodeWithCustomGroup;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulNodeWithOrgOnly;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulNodeWithOrgOnlyNotOrg;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulNodeWithOrgOnlyRootIdsNotChecked;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulNodeWithPath;
import com.nd.sdp.nduc.selector.binding.sel.mul.RootItemTreeNodeSelMulNode;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.sdp.nduc.selector.helper.LocalDataHelper;
import com.nd.sdp.nduc.selector.helper.RemoteDataHelper;
import com.nd.sdp.nduc.selector.helper.SelectorBundleHelper;
import com.nd.sdp.nduc.selector.viewmodel.SelectorMulViewModel;
import com.nd.sdp.nduc.selector.viewmodel.config.ConditionFilterConfig;
import com.nd.sdp.nduc.selector.viewmodel.config.CustomGroupConfig;
import com.nd.sdp.nduc.selector.viewmodel.config.HistoryConfig;
import com.nd.sdp.nduc.selector.viewmodel.config.InstitutionConfig;
import com.nd.sdp.nduc.selector.viewmodel.config.MyOrgConfig;
import com.nd.smartcan.commons.util.language.CollectionUtils;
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

public class OrgSelectorMulViewModel extends SelectorMulViewModel {
    private static final String TAG = OrgSelectorMulViewModel.class.getSimpleName();

    /**
     * Item-tree class fields that the module config methods read when building each module; they
     * hold null until configModules assigns them.
     */
    private Class<? extends ItemTreeNode<RootNode>> mRootItemTreeClass;
    private Class<? extends ItemTree<Org>> mOrgItemTreeNodeClass;
    private Class<? extends ItemTree<Org>> mNotOrgItemTreeNodeClass;
    private Class<? extends ItemTree<Org>> mOrgItemTreeLeafClass;

    @Override
    protected void configModules() {
        // These assignments must come before the config calls below, because each config method
        // passes these fields into its module; configuring a module first would hand it null
        // classes.
        mRootItemTreeClass = RootItemTreeNodeSelMulNode.class;
        mOrgItemTreeNodeClass = ItemTreeNodeSelMulNodeWithOrgOnly.class;
        mNotOrgItemTreeNodeClass = ItemTreeNodeSelMulNodeWithOrgOnlyNotOrg.class;
        mOrgItemTreeLeafClass = ItemTreeLeafSelMulNodeWithOrg.class;

        configCustomGroupModule();
        configConditionFilterModule();
        configInstitutionModule();
        configHistoryModule();
        configMyOrg();

        // The base implementation runs last, after every module config in this class has been
        // filled in.
        super.configModules();
    }

    /**
     * The my-org module keeps its root node hidden and loads roots through loadMyOrgRootData,
     * which builds org entries with the org-node class and other entries with the non-org-node
     * class. The success callback is forwarded unchanged.
     */
    private void configMyOrg(){
        getSelectorModuleConfig().getMyOrgConfig()
                .setRootNodeCanShoe(false)
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode root, final Action1<List<ItemTree>> loadSuccessAction1) {
                        LoadDataHelper.loadMyOrgRootData(getSelectorContext(), root,
                                mOrgItemTreeNodeClass, mNotOrgItemTreeNodeClass, loadSuccessAction1);
                    }
                });
    }

    /**
     * The history module shows its root node and builds history entries as org leaves, so past
     * picks appear as directly selectable items rather than expandable nodes.
     */
    private void configHistoryModule() {
        getSelectorModuleConfig().getHistoryConfig()
                .setRootNodeCanShoe(true)
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode root, Action1<List<ItemTree>> loadSuccessAction1) {
                        LoadDataHelper.loadRootByHistoryModuleWithOrgs(getSelectorContext(), root,
                                mOrgItemTreeLeafClass, loadSuccessAction1);
                    }
                });
    }

    /**
     * The institution module shows its root node and gives the loader three classes through a
     * provider. Org entries use the org-node class, parent orgs use
     * ItemTreeNodeSelMulNodeWithOrgOnlyRootIdsNotChecked, and other entries use the non-org-node
     * class.
     */
    private void configInstitutionModule() {
        getSelectorModuleConfig().getInstitutionConfig()
                .setRootNodeCanShoe(true)
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode root, Action1<List<ItemTree>> loadSuccessAction1) {
                        LoadDataHelper.<Org>loadInstitutionRootData(
                                getSelectorContext(),
                                root,
                                InstitutionDataItemTreeClassProvider.Builder.create()
                                        .withOrgItemTreeClass(mOrgItemTreeNodeClass)
                                        .withParentOrgItemTreeClass
                                                (ItemTreeNodeSelMulNodeWithOrgOnlyRootIdsNotChecked.class)
                                        .withNotOrgItemTreeClass(mNotOrgItemTreeNodeClass)
                                        .build(),
                                loadSuccessAction1
                        );
                    }
                });
    }

    /**
     * The custom group module uses group type 1 and ItemTreeNodeSelMulNodeWithCustomGroup for
     * group entries. Expanding a group loads its members through the two functions passed to
     * loadCustomGroup.
     */
    private void configCustomGroupModule() {
        getSelectorModuleConfig().getCustomGroupConfig()
                .setRootNodeCanShoe(false)
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .withGroupType(1)
                .withItemTreeClass(ItemTreeNodeSelMulNodeWithCustomGroup.class)
                .withLoadChildrenAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(final ItemTreeNode parent, final Action1<List<ItemTree>> loadChildrenSuccessAction1) {
                        // The loading dialog is shown before the asynchronous load starts.
                        getLdEventSender().showLoadingDialog();
                        LoadDataHelper.loadCustomGroup(getSelectorContext(), parent, loadChildrenSuccessAction1,
                                new Func1<List<Long>, Observable<List<Org>>>() {
                                    @Override
                                    public Observable<List<Org>> call(List<Long> ids) {
                                        // An empty or null id list emits a single null instead of
                                        // making a remote request for nothing.
                                        return CollectionUtils.isEmpty(ids)
                                                ? Observable.<List<Org>>just(null)
                                                : RemoteDataHelper.getOrgsObservable(ids);
                                    }
                                },
                                new Func1<List<Org>, List<ItemTree>>() {
                                    @Override
                                    public List<ItemTree> call(List<Org> orgs) {
                                        // No orgs gives null rather than an empty list. Otherwise
                                        // each org becomes an ItemTreeLeafSelMulNodeWithOrg leaf
                                        // under the expanded parent.
                                        return CollectionUtils.isEmpty(orgs)
                                                ? null
                                                : ConvertHelper.orgListToItemTreeList(orgs, parent, ItemTreeLeafSelMulNodeWithOrg.class);
                                    }
                                });
                    }
                });
    }


    /**
     * The condition filter module keeps its root node hidden and registers condition types 0, 1
     * and 2 in that order.
     */
    private void configConditionFilterModule() {
        getSelectorModuleConfig().getConditionFilterConfig()
                .setRootNodeCanShoe(false)
                .addConditionType(0)
                .addConditionType(1)
                .addConditionType(2)
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .withLoadConditionDataAction2(
                        new Action4<ItemTreeNode, String, String, Action1<List<ItemTree>>>() {
                            @Override
                            public void call(ItemTreeNode parent, String identityFilter, String tagFilter, Action1<List<ItemTree>> onLoadSucccessAction1) {
                                // The loading dialog is shown before the query starts.
                                getLdEventSender().showLoadingDialog();

                                // Only tagFilter is passed to the query. Matching nodes use
                                // ItemTreeNodeSelMulNodeWithPath and matching orgs use the
                                // org-leaf class. The query runs on the io scheduler and results
                                // are delivered on the Android main thread to the shared
                                // load-children observer, which receives the success callback.
                                LoadDataHelper.loadOrgAndNodeByConditions(
                                        getSelectorContext(),
                                        parent,
                                        tagFilter,
                                        ItemTreeNodeSelMulNodeWithPath.class,
                                        mOrgItemTreeLeafClass,
                                        null,
                                        false,
                                        true)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                                LoadDataHelper.getLoadChildrenObserver(getLdEventSender(), onLoadSucccessAction1)
                                        );
                            }
                        }
                );
    }

    /**
     * 获取组织数据observable, 并对数据进行预处理
     * @param ids        组织id列表
     * @param listType   列表类型
     * @param state      选中状态
     * @return
     */
    private Observable<Object> getOrgDataObservable(List<Long> ids, final int listType, final int state){
        // Empty or null ids emit one null without a remote call. Otherwise the orgs are fetched
        // and passed to dataListToItemTreeListPre with the given list type and state, and the
        // mapped value is always null. Callers therefore get only a completion signal, while the
        // conversion step runs against the selector context.
        return CollectionUtils.isEmpty(ids)
                ? Observable.<Object>just(null)
                : RemoteDataHelper.getOrgsObservable(ids)
                .map(new Func1<List<Org>, Object>() {
                    @Override
                    public Object call(List<Org> orgs) {
                        ConvertHelper.dataListToItemTreeListPre(getSelectorContext(), orgs,
                                listType, state);
                        return null;
                    }
                });
    }

    @Override
    protected Observable<Object> getPreselectedDataObservable(List<Long> preselectedIds) {
        // Preselected orgs are pre-processed with list type 5 and state 1.
        return getOrgDataObservable(preselectedIds, 5, 1);
    }

    @Override
    protected Observable<Object> getForceSelectedDataObservable(List<Long> forceSelectedIds) {
        // Force-selected orgs use list type 6 and state 3, so they are kept apart from ordinary
        // preselections in the same pre-processing step.
        return getOrgDataObservable(forceSelectedIds, 6, 3);
    }

    @Override
    protected Observable<List<ItemTree>> searchingData(ItemTreeNodeSearchRoot searchRoot, String text) {
        // A new search always starts at offset 0.
        return getListObservable(searchRoot, text, 0);
    }

    @Override
    protected Observable<List<ItemTree>> loadMore(ItemTreeNodeSearchRoot searchRoot, String text, int offset) {
        // Paging reuses the same search with the caller's offset, so the first page and later
        // pages stay consistent.
        return getListObservable(searchRoot, text, offset);
    }

    private Observable<List<ItemTree>> getListObservable(ItemTreeNodeSearchRoot searchRoot, String text, int offset) {
        // Results are built with the org-leaf class, so every search hit is a selectable org leaf.
        return LoadDataHelper.searchOrg(text, offset, getSelectorContext(), searchRoot, mOrgItemTreeLeafClass);
    }

    @Override
    protected Bundle saveAndReturnResult(List<ItemTree> selectedItemTrees) {
        // orgList holds the org objects saved locally, while ids records every selected item,
        // whatever its data type.
        ArrayList<Org> orgList = new ArrayList<>();
        // The id array is sized to the whole selection and filled in selection order.
        long[] ids = new long[selectedItemTrees.size()];
        for (int i = 0; i < selectedItemTrees.size(); i++) {
            ItemTree itemTree = selectedItemTrees.get(i);
            ids[i] = itemTree.getId();

            // Only the first 30 items whose data is an Org are saved. For example, 40 selected
            // orgs give an id array of 40 but a saved list of 30. An item whose data is not an Org
            // still adds its id but is never saved.
            if (orgList.size() < 30
                    && itemTree.getData() instanceof Org) {
                orgList.add((Org) itemTree.getData());
            }
        }

        // 存储选择数据
        LocalDataHelper.saveSelectedOrgData(orgList);
        // The returned bundle carries only the ids. The org objects themselves are passed on only
        // through the local save above.
        return SelectorBundleHelper.create()
                .withOrgIds(ids)
                .build();
    }
}
