/*
 * Sets up a single-choice organisation picker across five modules (custom groups, condition
 * filter, institution, history and my organisations) and returns the picked Org as a Bundle.
 * configModules first fills in the item-tree classes that the modules share, then configures each
 * module, then calls the base class. Each module registers a callback that the tree calls later to
 * load its root or children, and the callbacks read the shared class fields when they run. Search
 * and paging both go through searchOrg with the organisation leaf class. The chosen Org is stored
 * locally before the result bundle is built.
 */
package com.nd.sdp.nduc.selector.viewmodel.single;

import android.os.Bundle;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.bean.InstitutionDataItemTreeClassProvider;
import com.nd.sdp.nduc.selector.bean.RootNode;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.root.ItemTreeNodeSearchRoot;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleNodeWithOrg;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithCustomGroup;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithOrgOnly;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithOrgOnlyNotOrg;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithOrgOnlyRootIdsNotChecked;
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
import com.nd.sdp.nduc.selector.viewmodel.config.ConditionFilterConfig;
import com.nd.sdp.nduc.selector.viewmodel.config.CustomGroupConfig;
import com.nd.sdp.nduc.selector.viewmodel.config.HistoryConfig;
import com.nd.sdp.nduc.selector.viewmodel.config.InstitutionConfig;
import com.nd.sdp.nduc.selector.viewmodel.config.MyOrgConfig;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.bean.Org;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Action4;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OrgSelectorSingleViewModel extends SelectorSingleViewModel {
    private static final String TAG = OrgSelectorSingleViewModel.class.getSimpleName();
    
    /**
     * Class for organisation nodes, shared by the my-organisation and institution loaders.
     */
    private Class<? extends ItemTree<Org>> mOrgOnlyItemTreeNodeClass;
    /**
     * Class for the non-organisation nodes that the my-organisation and institution loaders build
     * alongside organisations.
     */
    private Class<? extends ItemTree<Org>> mNotOrgOnlyItemTreeNodeClass;
    /**
     * Root node class given to every module except the condition filter, which names
     * RootItemTreeNodeSelSingle directly.
     */
    private Class<? extends ItemTreeNode<RootNode>> mRootItemTreeClass;
    /**
     * Leaf class for single organisations, used by history, condition filter and search.
     */
    private Class<? extends ItemTree<Org>> mOrgItemTreeLeafClass;

    public OrgSelectorSingleViewModel() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The fields must be set before the config methods run, since several setters receive
     * mRootItemTreeClass as a value at registration; the base configModules is called only after
     * every module is configured.
     */
    @Override
    protected void configModules() {
        mRootItemTreeClass= RootItemTreeNodeSelSingle.class;
        mOrgOnlyItemTreeNodeClass= ItemTreeNodeSelSingleNodeWithOrgOnly.class;
        mNotOrgOnlyItemTreeNodeClass= ItemTreeNodeSelSingleNodeWithOrgOnlyNotOrg.class;
        mOrgItemTreeLeafClass= ItemTreeLeafSelSingleNodeWithOrg.class;

        configCustomGroupModule();
        configConditionFilterModule();
        configInstitutionModule();
        configHistoryModule();
        configMyOrg();
        super.configModules();
    }

    /**
     * The root is hidden, and its children come from loadMyOrgRootData, which receives both the
     * organisation and non-organisation node classes.
     */
    private void configMyOrg(){
        MyOrgConfig myOrgConfig = getSelectorModuleConfig().getMyOrgConfig();
        myOrgConfig.setRootNodeCanShoe(false)
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(ItemTreeNode root, Action1<List<ItemTree>> loadSuccessAction1) {
                        LoadDataHelper.loadMyOrgRootData(
                                getSelectorContext(),root,
                                mOrgOnlyItemTreeNodeClass,
                                mNotOrgOnlyItemTreeNodeClass,
                                loadSuccessAction1
                        );
                    }
                });
    }

    /**
     * The history root is hidden, and its entries are built as organisation leaves through
     * loadRootByHistoryModuleWithOrgs.
     */
    private void configHistoryModule() {
        getSelectorModuleConfig()
                .getHistoryConfig()
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .setRootNodeCanShoe(false)
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(ItemTreeNode root, Action1<List<ItemTree>> loadSuccessAction1) {
                        LoadDataHelper.loadRootByHistoryModuleWithOrgs(
                                getSelectorContext(),
                                root,
                                mOrgItemTreeLeafClass,
                                loadSuccessAction1
                        );

                    }
                });
    }

    /**
     * The class provider is built on each root load with three classes; the parent-organisation
     * class is a fixed class rather than one of the fields.
     */
    private void configInstitutionModule() {
        getSelectorModuleConfig()
                .getInstitutionConfig()
                .setRootNodeCanShoe(false)
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(ItemTreeNode root, Action1<List<ItemTree>> loadSuccessAction1) {
                        LoadDataHelper.loadInstitutionRootData(
                                getSelectorContext(),
                                root,
                                InstitutionDataItemTreeClassProvider.Builder.create().
                                        withOrgItemTreeClass(mOrgOnlyItemTreeNodeClass).
                                        withParentOrgItemTreeClass(ItemTreeNodeSelSingleNodeWithOrgOnlyRootIdsNotChecked.class).
                                        withNotOrgItemTreeClass(mNotOrgOnlyItemTreeNodeClass).
                                        build(),
                                loadSuccessAction1
                        );
                    }
                });
    }

    /**
     * Custom groups are loaded as children of the hidden root, using group type 1 and the
     * custom-group node class; the loader gets two functions, one turning ids into organisations
     * and one turning organisations into tree items.
     */
    private void configCustomGroupModule() {
        getSelectorModuleConfig()
                .getCustomGroupConfig()
                .setRootNodeCanShoe(false)
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .withGroupType(1)
                .withItemTreeClass(ItemTreeNodeSelSingleNodeWithCustomGroup.class)
                .withLoadChildrenAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(final ItemTreeNode parent, Action1<List<ItemTree>> loadChildrenSuccessAction1) {
                        // The loading dialog is shown before the request starts, on the thread
                        // that invoked the callback.
                        getLdEventSender().showLoadingDialog();
                        LoadDataHelper.loadCustomGroup(
                                getSelectorContext(),
                                parent,
                                loadChildrenSuccessAction1,
                                new Func1<List<Long>, Observable<List<Org>>>() {
                                    {
                                        if (Boolean.FALSE) {
                                            System.out.println(ImAppFix.class);
                                        }
                                    }

                                    @Override
                                    public Observable<List<Org>> call(List<Long> ids) {
                                        // An empty or null id list skips the remote call and emits
                                        // a single null, so the conversion step below receives
                                        // null.
                                        return CollectionUtils.isEmpty(ids) ? Observable.just(null) : RemoteDataHelper.getOrgsObservable(ids);
                                    }
                                },
                                new Func1<List<Org>, List<ItemTree>>() {
                                    {
                                        if (Boolean.FALSE) {
                                            System.out.println(ImAppFix.class);
                                        }
                                    }

                                    @Override
                                    public List<ItemTree> call(List<Org> orgs) {
                                        // A null or empty organisation list gives a null item
                                        // list; otherwise each Org becomes a single-choice leaf
                                        // under the group node that is being expanded.
                                        return CollectionUtils.isEmpty(orgs) ? null : ConvertHelper.orgListToItemTreeList(orgs, parent, ItemTreeLeafSelSingleNodeWithOrg.class);
                                    }
                                }
                        );
                    }
                });
    }

    /**
     * The condition filter enables condition types 0, 1 and 2 and uses a hidden root of class
     * RootItemTreeNodeSelSingle.
     */
    private void configConditionFilterModule() {
        ConditionFilterConfig conditionFilterConfig = getSelectorModuleConfig().getConditionFilterConfig();
        conditionFilterConfig
                .setRootNodeCanShoe(false)
                .addConditionType(0)
                .addConditionType(1)
                .addConditionType(2)
                .setRootNodeItemTreeClass(RootItemTreeNodeSelSingle.class)
                .withLoadConditionDataAction2(new Action4<ItemTreeNode, String, String, Action1<List<ItemTree>>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(ItemTreeNode parent, String identityFilter, String tagFilter, final Action1<List<ItemTree>> onLoadSuccessAction1) {
                        // Only tagFilter is forwarded to the query; path nodes use
                        // ItemTreeNodeSelSingleNodeWithPath and organisations use the shared leaf
                        // class.
                        getLdEventSender().showLoadingDialog();
                        LoadDataHelper.loadOrgAndNodeByConditions(getSelectorContext(),
                                parent, tagFilter,
                                ItemTreeNodeSelSingleNodeWithPath.class,
                                mOrgItemTreeLeafClass,
                                null,
                                false, true)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(LoadDataHelper.getLoadChildrenObserver(getLdEventSender(), onLoadSuccessAction1));
                    }
                });
    }

    @Override
    protected IItemVsSingleData generateItemVsSingleData() {
        return new ItemVsSingleDataWith_Org_Node();
    }

    @Override
    protected Bundle saveAndReturnResult(IItemVsSingleData data) {
        // The cast requires the selected data to hold an Org, otherwise ClassCastException is
        // thrown before anything is saved or returned.
        Org org = ((Org) data.getData());
        LocalDataHelper.saveSelectedOrgData(org);
        return SelectorBundleHelper.create().withOrg(org).build();
    }

    @Override
    protected Observable<List<ItemTree>> searchingData(ItemTreeNodeSearchRoot parent, String newText) {
        // A fresh search always starts at offset 0, and loadMore passes the caller's offset
        // through the same query.
        return getListObservable(parent, newText, 0);
    }

    @Override
    protected Observable<List<ItemTree>> loadMore(ItemTreeNodeSearchRoot parent, String newText, int offset) {
        return getListObservable(parent, newText, offset);
    }

    /**
     * Search results are built as organisation leaves with mOrgItemTreeLeafClass and returned as
     * searchOrg emits them, with no further mapping.
     */
    private Observable<List<ItemTree>> getListObservable(ItemTreeNodeSearchRoot parent, String newText, int offset) {
        return LoadDataHelper
                .searchOrg(newText, offset, getSelectorContext(), parent, mOrgItemTreeLeafClass);
    }
}
