/*
 * Configures a single-choice selector that shows only the institution module, whose org entries
 * are built as ItemTreeNodeSelSingleNodeWithPublicOrg items and whose loads receive the area
 * model's decorate function. configModules sets the two class fields before the institution config
 * reads them, then hands over to the base class. Search and load-more share one helper that
 * queries orgs and nodes for the text from a given offset and flat-maps the results through the
 * same decorate function. When the user confirms, the chosen org or node is stored locally and
 * packed into the result bundle.
 */
package com.nd.sdp.nduc.selector.viewmodel.single;

import android.os.Bundle;

import com.nd.sdp.nduc.selector.bean.InstitutionDataItemTreeClassProvider;
import com.nd.sdp.nduc.selector.bean.RootNode;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.root.ItemTreeNodeSearchRoot;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleNodeWithExtNode;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleNodeWithExtOrg;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithPublicOrg;
import com.nd.sdp.nduc.selector.binding.sel.single.RootItemTreeNodeSelSingle;
import com.nd.sdp.nduc.selector.binding.viewstub.IItemVsSingleData;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSingleDataWith_Org_Node;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.sdp.nduc.selector.helper.LocalDataHelper;
import com.nd.sdp.nduc.selector.helper.SelectorBundleHelper;
import com.nd.sdp.nduc.selector.viewmodel.SelectorSingleViewModel;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Action2;

/**
 * Single selector for public orgs and nodes.
 */
public class OrgAndNodePublicSelectorSingleViewModel extends SelectorSingleViewModel {

    private static final String TAG = OrgAndNodePublicSelectorSingleViewModel.class.getSimpleName();

    /**
     * Org item class for the institution root; assigned in configModules and read again each time
     * the root loads.
     */
    private Class<? extends ItemTree<Org>> mOrgItemTreeNodeClass;
    /**
     * Root item class; it must be assigned before configInstitutionModule runs, because that
     * method passes its current value to setRootNodeItemTreeClass at once.
     */
    private Class<? extends ItemTreeNode<RootNode>> mRootItemTreeClass;

    @Override
    protected void configModules() {

        // Both fields are set first: the config reads mRootItemTreeClass immediately, while the
        // load action reads mOrgItemTreeNodeClass later.
        mRootItemTreeClass = RootItemTreeNodeSelSingle.class;
        mOrgItemTreeNodeClass = ItemTreeNodeSelSingleNodeWithPublicOrg.class;

        configInstitutionModule();

        super.configModules();
    }

    private void configInstitutionModule() {
        getSelectorModuleConfig().getInstitutionConfig()
                .setRootNodeCanShoe(false)
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode root, Action1<List<ItemTree>> loadSuccessAction1) {
                        // The class provider holds only the org item class, so no non-org, node or
                        // parent classes are given to the loader in this selector.
                        LoadDataHelper.loadInstitutionRootData(getSelectorContext(), root, InstitutionDataItemTreeClassProvider
                                        .Builder.create()
                                        .withOrgItemTreeClass(mOrgItemTreeNodeClass)
                                        .build(),
                                getSelectorContext().getModelManager().getAreaModel().getDecorateFunc1(getSelectorContext()),
                                loadSuccessAction1);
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
        // If the data is neither an Org nor a Node, null included, neither branch runs and the
        // bundle is built with no org or node.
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
        // A new search always starts at offset 0; loadMore reuses the same query with the caller's
        // offset.
        return getListObservable(parent, newText, 0);
    }

    @Override
    protected Observable<List<ItemTree>> loadMore(ItemTreeNodeSearchRoot parent, String newText, int offset) {
        return getListObservable(parent, newText, offset);
    }

    private Observable<List<ItemTree>> getListObservable(ItemTreeNodeSearchRoot parent, String newText, int offset) {
        // Results are flat-mapped through the area model's decorate function, the same one handed
        // to the institution root loader.
        return LoadDataHelper.searchOrgsAndNodes(newText, offset, getSelectorContext(), parent, ItemTreeLeafSelSingleNodeWithExtOrg.class, ItemTreeLeafSelSingleNodeWithExtNode.class)
                .flatMap(getSelectorContext().getModelManager().getAreaModel().getDecorateFunc1(getSelectorContext()));
    }

}
