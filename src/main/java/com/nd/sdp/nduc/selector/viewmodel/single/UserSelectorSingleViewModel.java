/*
 * Configures the single-pick user selector by wiring each selector module (my org, history,
 * institution, custom group, condition filter) to its item-tree classes and data loaders, and
 * turns a confirmed pick into a result Bundle. configModules first records the concrete tree-node
 * classes in fields. It then has each module config capture them, and finally defers to the
 * superclass. The module loaders are anonymous callbacks that run later; they read those fields
 * and pass loaded children to the success action they are given. Keyword search and paging both go
 * through one user-search helper, differing only in the start offset.
 */
package com.nd.sdp.nduc.selector.viewmodel.single;

import android.os.Bundle;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.bean.InstitutionDataItemTreeClassProvider;
import com.nd.sdp.nduc.selector.bean.RootNode;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.root.ItemTreeNodeSearchRoot;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleLeafWithUser;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleLeafWithCustomGroup;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleLeafWithNode;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleLeafWithOrg;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleLeafWithOrgNotOrg;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleLeafWithOrgRootIds;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleLeafWithPath;
import com.nd.sdp.nduc.selector.binding.sel.single.RootItemTreeNodeSelSingle;
import com.nd.sdp.nduc.selector.binding.viewstub.IItemVsSingleData;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSingleDataWithUser;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.sdp.nduc.selector.helper.LocalDataHelper;
import com.nd.sdp.nduc.selector.helper.RemoteDataHelper;
import com.nd.sdp.nduc.selector.helper.SelectorBundleHelper;
import com.nd.sdp.nduc.selector.viewmodel.SelectorSingleViewModel;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Action4;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserSelectorSingleViewModel extends SelectorSingleViewModel<User> {
    private static final String TAG = UserSelectorSingleViewModel.class.getSimpleName();

    /**
     * Tree classes chosen in configModules and shared by every module loader, so all modules build
     * the same kinds of org, node, user and root items.
     */
    private Class<? extends ItemTree<Org>> mOrgItemTreeNodeClass;

    private Class<? extends ItemTree<Node>> mNodeItemTreeNodeClass;

    private Class<? extends ItemTree<Org>> mNotOrgItemTreeNodeClass;

    private Class<? extends ItemTreeNode<RootNode>> mRootItemTreeClass;

    private Class<? extends ItemTree<User>> mUserItemTreeLeafClass;

    public UserSelectorSingleViewModel() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The five class fields must be assigned before the config* calls, because each call passes
     * mRootItemTreeClass to setRootNodeItemTreeClass at once; calling them earlier would hand over
     * null. super.configModules runs last, after every module config is filled in.
     */
    @Override
    protected void configModules() {
        mRootItemTreeClass = RootItemTreeNodeSelSingle.class;
        mOrgItemTreeNodeClass = ItemTreeNodeSelSingleLeafWithOrg.class;
        mNotOrgItemTreeNodeClass = ItemTreeNodeSelSingleLeafWithOrgNotOrg.class;
        mNodeItemTreeNodeClass = ItemTreeNodeSelSingleLeafWithNode.class;
        mUserItemTreeLeafClass = ItemTreeLeafSelSingleLeafWithUser.class;

        configCustomGroupModule();
        configConditionFilterModule();
        configInstitutionModule();
        configHistoryModule();
        configMyOrg();

        super.configModules();
    }

    /**
     * The my-org root stays hidden (setRootNodeCanShoe false). Its children come from
     * loadMyOrgRootData, which gets both the org and the not-org item class.
     */
    private void configMyOrg() {
        getSelectorModuleConfig().getMyOrgConfig()
                .setRootNodeCanShoe(false)
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode root, Action1<List<ItemTree>> loadSuccessAction1) {
                        LoadDataHelper.loadMyOrgRootData(getSelectorContext(),
                                root,
                                mOrgItemTreeNodeClass,
                                mNotOrgItemTreeNodeClass, loadSuccessAction1);
                    }
                });
    }

    /**
     * History lists previously chosen users as leaves of mUserItemTreeLeafClass under the given
     * root; results go to loadSuccessAction1.
     */
    private void configHistoryModule() {
        getSelectorModuleConfig().getHistoryConfig()
                .setRootNodeCanShoe(false)
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode root, Action1<List<ItemTree>> loadSuccessAction1) {
                        LoadDataHelper.getUserHistoryItemTree(
                                getSelectorContext(),
                                root,
                                mUserItemTreeLeafClass,
                                loadSuccessAction1);
                    }
                });
    }

    /**
     * The institution loader receives a class provider rather than single classes, so orgs,
     * not-org entries, nodes and parent orgs (ItemTreeNodeSelSingleLeafWithOrgRootIds) can each
     * get their own item type. The provider is rebuilt on every root load from the current field
     * values.
     */
    private void configInstitutionModule() {
        getSelectorModuleConfig().getInstitutionConfig()
                .setRootNodeCanShoe(false)
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode root, Action1<List<ItemTree>> loadSuccessAction1) {
                        LoadDataHelper.loadInstitutionRootData(getSelectorContext(),
                                root,
                                InstitutionDataItemTreeClassProvider.Builder
                                        .create()
                                        .withOrgItemTreeClass(mOrgItemTreeNodeClass)
                                        .withNotOrgItemTreeClass(mNotOrgItemTreeNodeClass)
                                        .withNodeItemTreeClass(mNodeItemTreeNodeClass)
                                        .withParentOrgItemTreeClass(ItemTreeNodeSelSingleLeafWithOrgRootIds.class)
                                        .build(),
                                loadSuccessAction1);
                    }
                });
    }

    /**
     * Custom groups are listed with ItemTreeNodeSelSingleLeafWithCustomGroup items, and group type
     * 4 is passed through unchanged. Expanding a group runs the children loader below.
     */
    private void configCustomGroupModule() {
        getSelectorModuleConfig().getCustomGroupConfig()
                .setRootNodeCanShoe(false)
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .withGroupType(4)
                .withItemTreeClass(ItemTreeNodeSelSingleLeafWithCustomGroup.class)
                .withLoadChildrenAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(final ItemTreeNode parent, Action1<List<ItemTree>> loadChildrenSuccessAction1) {
                        // Shows the loading dialog before the asynchronous load starts; the loader
                        // call itself does not dismiss it.
                        getLdEventSender().showLoadingDialog();
                        LoadDataHelper.loadCustomGroup(getSelectorContext(),
                                parent,
                                loadChildrenSuccessAction1,
                                new Func1<List<Long>, Observable<List<User>>>() {
                                    @Override
                                    public Observable<List<User>> call(List<Long> list) {
                                        // With no member ids, Observable.just(null) emits a single
                                        // null instead of making a remote request. For example, an
                                        // empty group yields null users, and the next function
                                        // then returns null children.
                                        return CollectionUtils.isEmpty(list) ?
                                                Observable.just(null) :
                                                RemoteDataHelper.getUsersObservable(
                                                        list);
                                    }
                                }, new Func1<List<User>, List<ItemTree>>() {
                                    @Override
                                    public List<ItemTree> call(List<User> users) {

                                        // Empty or null user lists map to null rather than an
                                        // empty list; otherwise each user becomes a leaf of
                                        // mUserItemTreeLeafClass under the expanded parent.
                                        return CollectionUtils.isEmpty(users) ?
                                                null :
                                                ConvertHelper.userListToItemTreeList(
                                                        users, parent, mUserItemTreeLeafClass);
                                    }
                                });
                    }
                })
        ;
    }

    /**
     * Condition types 3, 2, 1 and 0 are registered in that order. The root class is given
     * literally here, but it is the same class assigned to mRootItemTreeClass.
     */
    private void configConditionFilterModule() {
        getSelectorModuleConfig().getConditionFilterConfig()
                .setRootNodeCanShoe(false)
                .addConditionType(3)
                .addConditionType(2)
                .addConditionType(1)
                .addConditionType(0)

                .setRootNodeItemTreeClass(RootItemTreeNodeSelSingle.class)
                .withLoadConditionDataAction2(new Action4<ItemTreeNode, String, String, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode parent,
                                     String identityFilter,
                                     String tagFilter,
                                     Action1<List<ItemTree>> onLoadSuccessAction1) {
                        getLdEventSender().showLoadingDialog();
                        // Queries users matching the identity and tag filters. Intermediate levels
                        // use ItemTreeNodeSelSingleLeafWithPath and users use
                        // mUserItemTreeLeafClass. The query runs on the IO scheduler and is
                        // delivered on the main thread, where the observer from
                        // getLoadChildrenObserver hands results to onLoadSuccessAction1 through
                        // the event sender.
                        LoadDataHelper.loadUserByConditions(getSelectorContext(),
                                parent,
                                identityFilter,
                                tagFilter,
                                ItemTreeNodeSelSingleLeafWithPath.class,
                                mUserItemTreeLeafClass)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(LoadDataHelper.getLoadChildrenObserver(getLdEventSender(),
                                        onLoadSuccessAction1));
                    }
                });
    }

    @Override
    protected IItemVsSingleData<User> generateItemVsSingleData() {
        return new ItemVsSingleDataWithUser();
    }

    /**
     * Persists the chosen user locally before wrapping it in the result Bundle, so a confirmed
     * pick is recorded even though only the Bundle is returned.
     */
    @Override
    protected Bundle saveAndReturnResult(IItemVsSingleData<User> data) {
        User user = data.getData();
        LocalDataHelper.saveSelectedUserData(user);
        return SelectorBundleHelper.create().withUser(user).build();
    }

    /**
     * A new search always starts at offset 0. loadMore reuses the same query with the caller's
     * offset, so both paths yield pages of the same search.
     */
    @Override
    protected Observable<List<ItemTree>> searchingData(ItemTreeNodeSearchRoot parent, String newText) {
        return getListObservable(parent, newText, 0);
    }

    @Override
    protected Observable<List<ItemTree>> loadMore(ItemTreeNodeSearchRoot parent, String newText, int offset) {
        return getListObservable(parent, newText, offset);
    }

    private Observable<List<ItemTree>> getListObservable(ItemTreeNodeSearchRoot parent, String newText, int offset) {
        return LoadDataHelper.searchUsers(newText, offset, getSelectorContext(), parent, mUserItemTreeLeafClass);
    }
}
