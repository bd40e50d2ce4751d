/*
 * Sets up a single-choice organisation picker whose only configured module is the institution
 * tree, and turns the chosen item into a result bundle. configModules fills in the item-tree
 * classes first, then registers the institution module's root loader, then hands over to the base
 * class. The loader runs later, when the tree asks for its root, and passes the area model's
 * decorate function along. Search and load-more share one query path. The picked Org is saved
 * locally before being packed into the returned Bundle.
 */
package com.nd.sdp.nduc.selector.viewmodel.single;

import android.os.Bundle;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.bean.InstitutionDataItemTreeClassProvider;
import com.nd.sdp.nduc.selector.bean.RootNode;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.root.ItemTreeNodeSearchRoot;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleNodeWithExtOrg;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithPublicOrgOnly;
import com.nd.sdp.nduc.selector.binding.sel.single.RootItemTreeNodeSelSingle;
import com.nd.sdp.nduc.selector.binding.viewstub.IItemVsSingleData;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSingleDataWith_Org_Node;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.sdp.nduc.selector.helper.LocalDataHelper;
import com.nd.sdp.nduc.selector.helper.SelectorBundleHelper;
import com.nd.sdp.nduc.selector.viewmodel.SelectorSingleViewModel;
import com.nd.sdp.nduc.selector.viewmodel.config.InstitutionConfig;
import com.nd.uc.account.bean.Org;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Action2;

public class OrgPublicSelectorSingleViewModel extends SelectorSingleViewModel {
    private static final String TAG = OrgPublicSelectorSingleViewModel.class.getSimpleName();

    /**
     * Class used for organisation nodes in the institution tree; read only when the root loader
     * runs, not when it is registered.
     */
    private Class<? extends ItemTree<Org>> mOrgOnlyItemTreeNodeClass;
    private Class<? extends ItemTreeNode<RootNode>> mRootItemTreeClass;

    public OrgPublicSelectorSingleViewModel() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The fields must be assigned before configInstitutionModule, because setRootNodeItemTreeClass
     * receives mRootItemTreeClass at registration time and would get null otherwise; the base
     * configModules runs last, after the module config is filled in.
     */
    @Override
    protected void configModules() {
        mRootItemTreeClass= RootItemTreeNodeSelSingle.class;
        mOrgOnlyItemTreeNodeClass= ItemTreeNodeSelSingleNodeWithPublicOrgOnly.class;
        configInstitutionModule();
        super.configModules();
    }

    private void configInstitutionModule() {
        // The root node is hidden (setRootNodeCanShoe(false)), so the children loaded for it
        // appear as the top level of the tree.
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

                    // Called with the root and a success callback; the class provider is rebuilt
                    // on each call from the current mOrgOnlyItemTreeNodeClass, and the loaded
                    // items are passed through the area model's decorate function before reaching
                    // loadSuccessAction1.
                    @Override
                    public void call(ItemTreeNode root, Action1<List<ItemTree>> loadSuccessAction1) {
                        LoadDataHelper.loadInstitutionRootData(
                                getSelectorContext(),
                                root,
                                InstitutionDataItemTreeClassProvider.Builder.create().withOrgItemTreeClass(mOrgOnlyItemTreeNodeClass).build(),
                                getSelectorContext().getModelManager().getAreaModel().getDecorateFunc1(getSelectorContext()),
                                loadSuccessAction1
                        );
                    }
                });
    }


    @Override
    protected IItemVsSingleData generateItemVsSingleData() {
        return new ItemVsSingleDataWith_Org_Node();
    }

    @Override
    protected Bundle saveAndReturnResult(IItemVsSingleData data) {
        // The cast requires the selected data to hold an Org; any other type throws
        // ClassCastException before anything is saved or returned.
        Org org = ((Org) data.getData());
        LocalDataHelper.saveSelectedOrgData(org);
        return SelectorBundleHelper.create().withOrg(org).build();
    }

    @Override
    protected Observable<List<ItemTree>> searchingData(ItemTreeNodeSearchRoot parent, String newText) {
        // A new search always starts at offset 0; loadMore reuses the same query with the caller's
        // offset for later pages.
        return getListObservable(parent, newText, 0);
    }

    @Override
    protected Observable<List<ItemTree>> loadMore(ItemTreeNodeSearchRoot parent, String newText, int offset) {
        return getListObservable(parent, newText, offset);
    }

    /**
     * Each page of organisation leaves from searchOrg is flatMapped through the area decorate
     * function, so search results are decorated the same way as the institution tree.
     */
    private Observable<List<ItemTree>> getListObservable(ItemTreeNodeSearchRoot parent, String newText, int offset) {
        return LoadDataHelper.searchOrg(newText, offset, getSelectorContext(), parent, ItemTreeLeafSelSingleNodeWithExtOrg.class)
                .flatMap(getSelectorContext().getModelManager().getAreaModel().getDecorateFunc1(getSelectorContext()));
    }
}
