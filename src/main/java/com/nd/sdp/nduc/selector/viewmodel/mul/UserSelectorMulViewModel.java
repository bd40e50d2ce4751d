/*
 * Builds the multi-select user picker. configModules first sets the item-tree classes this picker
 * uses, then gives each selector module (custom group, condition filter, institution, history, my
 * org) a root class and a loader callback. Each callback turns loaded data into multi-select nodes
 * and user leaves and hands the list to the success action it was given. Preselected and
 * force-selected ids are fetched remotely and converted with fixed list-type and state codes.
 * Search and load-more share one query that differs only in offset. On finish, every selected id
 * goes into the result Bundle.
 */
package com.nd.sdp.nduc.selector.viewmodel.mul;

import android.os.Bundle;

import com.nd.sdp.nduc.selector.bean.InstitutionDataItemTreeClassProvider;
import com.nd.sdp.nduc.selector.bean.RootNode;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.root.ItemTreeNodeSearchRoot;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulLeafWithUser;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulLeafWithCustomGroup;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulLeafWithNode;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulLeafWithOrg;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulLeafWithOrgNotOrg;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulLeafWithOrgRootIds;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulLeafWithPath;
import com.nd.sdp.nduc.selector.binding.sel.mul.RootItemTreeNodeSelMulLeaf;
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
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Action4;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Multi-select user picker built on SelectorMulViewModel; its modules all use multi-select node
 * and user-leaf classes.
 */
public class UserSelectorMulViewModel extends SelectorMulViewModel {
    private static final String TAG = UserSelectorMulViewModel.class.getSimpleName();
    /**
     * Root item class for the history, institution, my-org and custom-group modules; null until
     * configModules assigns it.
     */
    private Class<? extends ItemTreeNode<RootNode>> mRootItemTreeClass;
    /**
     * Org and not-org node classes are passed together to the my-org and institution loaders.
     */
    private Class<? extends ItemTree<Org>> mOrgItemTreeNodeClass;
    private Class<? extends ItemTree<Org>> mNotOrgItemTreeNodeClass;
    private Class<? extends ItemTree<Node>> mNodeItemTreeNodeClass;

    @Override
    protected void configModules() {
        // These fields must be assigned before the config calls below, because
        // setRootNodeItemTreeClass reads mRootItemTreeClass at config time; reordering would pass
        // null.
        mRootItemTreeClass = RootItemTreeNodeSelMulLeaf.class;
        mOrgItemTreeNodeClass = ItemTreeNodeSelMulLeafWithOrg.class;
        mNotOrgItemTreeNodeClass = ItemTreeNodeSelMulLeafWithOrgNotOrg.class;
        mNodeItemTreeNodeClass = ItemTreeNodeSelMulLeafWithNode.class;
        configCustomGroupModule();
        configConditionFilterModule();
        configInstitutionModule();
        configHistoryModule();
        configMyOrg();
        // The parent configModules runs last, after every module config here has been filled in.
        super.configModules();
    }

    /**
     * My-org module: the root is loaded through LoadDataHelper with separate classes for org and
     * not-org entries, and the resulting list goes to loadSuccessAction1.
     */
    private void configMyOrg() {
        getSelectorModuleConfig()
                .getMyOrgConfig()
                .setRootNodeCanShoe(false)
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode root, Action1<List<ItemTree>> loadSuccessAction1) {
                        LoadDataHelper.loadMyOrgRootData(getSelectorContext(), root, mOrgItemTreeNodeClass, mNotOrgItemTreeNodeClass, loadSuccessAction1);
                    }
                });
    }

    /**
     * History module: past entries are rebuilt as user leaves under the given root.
     */
    private void configHistoryModule() {
        getSelectorModuleConfig()
                .getHistoryConfig()
                .setRootNodeCanShoe(true)
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode root, Action1<List<ItemTree>> loadSuccessAction1) {
                        LoadDataHelper.getUserHistoryItemTree(getSelectorContext(), root,
                                ItemTreeLeafSelMulLeafWithUser.class, loadSuccessAction1);
                    }
                });
    }

    /**
     * Institution module: one provider bundles the node classes, so the loader can build each kind
     * of entry with the right class.
     */
    private void configInstitutionModule() {
        getSelectorModuleConfig()
                .getInstitutionConfig()
                .setRootNodeCanShoe(true)
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode root, Action1<List<ItemTree>> loadSuccessAction1) {
                        LoadDataHelper.loadInstitutionRootData(getSelectorContext(), root,
                                InstitutionDataItemTreeClassProvider.Builder.create()
                                        .withOrgItemTreeClass(mOrgItemTreeNodeClass)
                                        .withNotOrgItemTreeClass(mNotOrgItemTreeNodeClass)
                                        .withNodeItemTreeClass(mNodeItemTreeNodeClass)
                                        .withParentOrgItemTreeClass(ItemTreeNodeSelMulLeafWithOrgRootIds.class)
                                        .build(),
                                loadSuccessAction1);
                    }
                });
    }

    /**
     * Custom-group module: groups are shown with the custom-group node class, and opening a group
     * loads its member users as leaves.
     */
    private void configCustomGroupModule() {
        getSelectorModuleConfig()
                .getCustomGroupConfig()
                .setRootNodeCanShoe(false)
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                // custom group type code
                .withGroupType(4)
                .withItemTreeClass(ItemTreeNodeSelMulLeafWithCustomGroup.class)
                .withLoadChildrenAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(final ItemTreeNode parent, final Action1<List<ItemTree>> loadChildrenSuccessAction1) {
                        // The loading dialog is shown before the asynchronous group load starts.
                        getLdEventSender().showLoadingDialog();

                        LoadDataHelper.loadCustomGroup(getSelectorContext(), parent, loadChildrenSuccessAction1,
                                new Func1<List<Long>, Observable<List<User>>>() {
                                    @Override
                                    public Observable<List<User>> call(List<Long> ids) {
                                        // An empty or null id list skips the remote call and emits
                                        // null, so the converter below gets null users.
                                        return CollectionUtils.isEmpty(ids) ? Observable.just(null) :
                                                RemoteDataHelper.getUsersObservable(ids);
                                    }
                                }, new  Func1<List<User>, List<ItemTree>> () {

                                    @Override
                                    public List<ItemTree> call(List<User> users) {
                                        // Null or empty users give null instead of an empty list;
                                        // otherwise each user becomes a leaf under parent.
                                        return CollectionUtils.isEmpty(users) ? null :
                                                ConvertHelper.userListToItemTreeList(users, parent, ItemTreeLeafSelMulLeafWithUser.class);
                                    }
                                }
                        );
                    }
                });
    }

    /**
     * Condition-filter module: users are loaded by identity and tag filter strings, with path
     * nodes and user leaves.
     */
    private void configConditionFilterModule() {
        getSelectorModuleConfig()
                .getConditionFilterConfig()
                .setRootNodeCanShoe(false)
                // condition type codes offered by the filter
                .addConditionType(3)
                .addConditionType(2)
                .setRootNodeItemTreeClass(RootItemTreeNodeSelMulLeaf.class)
                .withLoadConditionDataAction2(new Action4<ItemTreeNode, String, String, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode root, String identityFilter, String tagFilter, Action1<List<ItemTree>> onLoadSuccessAction1) {
                        getLdEventSender().showLoadingDialog();
                        // The query runs on the io scheduler and is observed on the main thread.
                        // The observer from LoadDataHelper gets the event sender and the success
                        // action.
                        LoadDataHelper.loadUserByConditions(getSelectorContext(), root, identityFilter, tagFilter,
                                ItemTreeNodeSelMulLeafWithPath.class, ItemTreeLeafSelMulLeafWithUser.class)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(LoadDataHelper.getLoadChildrenObserver(getLdEventSender(), onLoadSuccessAction1));
                    }
                });
    }

    @Override
    protected Bundle saveAndReturnResult(List<ItemTree> selectedItemTrees) {
        ArrayList<User> userList = new ArrayList<>();
        // Sized to the full selection, so ids keeps the same order and count as selectedItemTrees.
        long[] ids = new long[selectedItemTrees.size()];
        ItemTree itemTree;
        for (int i = 0; i < selectedItemTrees.size(); i++) {
            itemTree = selectedItemTrees.get(i);
            ids[i] = itemTree.getId();
            // store at most 30 selected users locally
            if(userList.size() < 30 && itemTree.getData() instanceof User ){
                userList.add((User)itemTree.getData()) ;
            }
        }
        LocalDataHelper.saveSelectedUserData(userList);
        return SelectorBundleHelper.create().withUserIds(ids).build();
    }

    /**
     * Emits a single null; the value is unused and only the conversion side effect matters. Empty
     * or null ids skip the remote call entirely.
     */
    private Observable<Object> getUserDataObservable(List<Long> ids, final int listType, final int state){
        return CollectionUtils.isEmpty(ids) ? Observable.just(null) :
                RemoteDataHelper
                        .getUsersObservable(ids)
                        .map(new Func1<List<User>, Object>() {
                            @Override
                            public Object call(List<User> users) {
                                // Converts the fetched users into the selector context, using
                                // listType and state to mark them as preselected or
                                // force-selected.
                                ConvertHelper.dataListToItemTreeListPre(getSelectorContext(), users, listType, state);
                                return null;
                            }
                        });
    }

    @Override
    protected Observable<Object> getPreselectedDataObservable(List<Long> preselectedIds) {
        // list type and item state codes for preselected users
        return getUserDataObservable(preselectedIds, 5, 1);
    }

    @Override
    protected Observable<Object> getForceSelectedDataObservable(List<Long> forceSelectedIds) {
        // list type and item state codes for force-selected users
        return getUserDataObservable(forceSelectedIds, 6, 3);
    }

    @Override
    protected Observable<List<ItemTree>> searchingData(ItemTreeNodeSearchRoot parent, String newText) {
        // A new search always starts at offset 0; loadMore passes its offset through unchanged.
        return getListObservable(parent, newText, 0);
    }

    @Override
    protected Observable<List<ItemTree>> loadMore(ItemTreeNodeSearchRoot parent, String newText, int offset) {
        return getListObservable(parent, newText, offset);
    }

    /**
     * Shared user search for search and load-more. Results are user leaves under the search root.
     */
    private Observable<List<ItemTree>> getListObservable(ItemTreeNodeSearchRoot parent, String newText, int offset){
        return LoadDataHelper.searchUsers(newText, offset,
                getSelectorContext(), parent, ItemTreeLeafSelMulLeafWithUser.class);
    }
}
