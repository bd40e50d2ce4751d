/*
 * Tracks the items a user has checked in a selector tree and shows them in a collapsible panel,
 * either as a flat list or grouped under path headers. A checked-state listener from
 * createOnCheckedStateListener feeds add and removeByTreeItem. Those keep the source items, their
 * selected-row wrappers and their ids in step, while addToPathData and
 * removeItemFromPathSelectedData maintain a parallel path-grouped list. Deleting a row in the
 * panel goes the other way through removeBySelectedItem and pushes a new checked state back onto
 * the source item. Switching to the path view first fetches missing paths remotely, and a
 * debounced search filters the flat list by name. onCleared nulls the lists and the view model, so
 * the other methods are not meant to run after it.
 */
package com.nd.sdp.nduc.selector.binding.viewstub;

import android.content.DialogInterface;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableLong;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.nduc.base.adapter.recycleview.decoration.NoLastLineDecoration;
import com.nd.sdp.nduc.base.adapter.viewstub.ItemViewStubImp;
import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem;
import com.nd.sdp.nduc.base.binding.ItemTip;
import com.nd.sdp.nduc.base.command.ReplyCommand;
import com.nd.sdp.nduc.base.command.ResponseCommand;
import com.nd.sdp.nduc.base.frame.RecyclerViewModel;
import com.nd.sdp.nduc.base.ld.event.DialogLdEvent;
import com.nd.sdp.nduc.base.util.ResourceUtil;
import com.nd.sdp.nduc.selector.SelectorContext;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.interfaces.INode;
import com.nd.sdp.nduc.selector.binding.interfaces.ISelected;
import com.nd.sdp.nduc.selector.binding.root.ItemTreeNodeRoot;
import com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelected;
import com.nd.sdp.nduc.selector.binding.selected.ItemTreeNodeSelectedWithPath;
import com.nd.sdp.nduc.selector.helper.RemoteDataHelper;
import com.nd.sdp.nduc.selector.util.CommonUtils;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Owns the RecyclerViewModel it shows and swaps that model's data between the flat list, the
 * grouped list and the search results.
 */
public class ItemVsSelectedMul extends ItemViewStubImp implements ISelected<List<ItemTree>> {
    private static final String TAG = ItemVsSelectedMul.class.getSimpleName();
    private ObservableBoolean mIsShowingSelectedList = new ObservableBoolean(false);
    /**
     * Selected-row wrappers in selection order; index i always pairs with index i of mTreeItems,
     * which the two remove methods rely on when removing by index. This is also the flat view's
     * data and the only source searched.
     */
    private List<ItemTreeLeafSelected> mSelectedRecycleViewData = new ArrayList();
    /**
     * Path-grouped rows: rows without a path sit at the head, followed by groups made of one
     * ItemTreeNodeSelectedWithPath header and that header's unfolded children. Folded children
     * live only inside their header, not in this list.
     */
    private List<ItemTree> mSelectedDataSortedByPath = new ArrayList<>();
    /**
     * Used only for the duplicate check in contains; entries are removed by value, so their order
     * does not matter.
     */
    private List<Long> mIdIndexList = new ArrayList<>();//已选项的id列表
    private RecyclerViewModel mRecyclerViewModel;
    private SelectorContext mSelectorContext;
    private Action1<List<ItemTree>> mOnCompleteAction;//完成操作时的回掉操作
    /**
     * True while the panel shows the grouped list; showSelectedList always resets it to false, and
     * a failed path load sets it back to false.
     */
    private boolean mShowWithPath;
    /**
     * 无查询结果提示标签
     */
    private ItemTip mItemTip;
    /**
     * 搜索结果
     */
    private List<IDataBindingAdapterItem> mSearchResult = new ArrayList<>();
    /**
     * Pending debounced search, cancelled and replaced on each new query text.
     */
    private Subscription mOnQueryTextChangeSubscription;
    /**
     * Source tree items, parallel to mSelectedRecycleViewData; this list is what the completion
     * action receives.
     */
    private List<ItemTree> mTreeItems = new ArrayList<>();
    /**
     * Whichever list was on screen when searching began, put back by stopSearching.
     */
    private List<? extends ItemTree> mSelectedDateBeforeSearching;
    private ObservableBoolean mIsSearching = new ObservableBoolean(false);
    /**
     * Set true when hiding the panel ends a search, so bound views can close the search box;
     * startSearching clears it again.
     */
    private ObservableBoolean mCloseSearing = new ObservableBoolean(false);
    /**
     * Handles deletes started from rows of the panel, either one row or a whole path group.
     */
    private ISelected.OnDeleteSelectedItemListener mOnDeleteSelectedItemListener = new ISelected.OnDeleteSelectedItemListener() {
        @Override
        public void onDelete(ItemTree SelectedItem) {
            // Removes the row and its source item from every list, then pushes state 2 back onto
            // the source item so the tree reflects the delete; nothing happens if the row was
            // already gone.
            ItemTree item = removeBySelectedItem(SelectedItem);
            if (item != null) {
                item.setCheckedStateByExternal(2, true, true);
                notifyDataSetChanged();
            }

        }

        @Override
        public void onDeleteList(List<ItemTreeLeafSelected> itemTrees) {
            // A group delete goes through clearData, which keeps rows marked as not deletable.
            clearData(itemTrees);
        }
    };
    /**
     * Keeps the grouped list in step when a header folds or unfolds, since folded children are
     * kept out of that list.
     */
    private INode.OnFoldingChangeListener mOnFoldingChangeListener = new INode.OnFoldingChangeListener() {
        @SuppressWarnings("SuspiciousMethodCalls")
        @Override
        public void onUnfoldItems(ItemTree parent, List<ItemTree> newItems) {
            if (CollectionUtils.isEmpty(newItems)) {
                return;
            }

            // Unfolded children go right after their header, for example a header at index 3 gets
            // its children from index 4. A root node that is not itself in the list inserts at the
            // head; any other missing parent is logged and ignored.
            int index = mSelectedDataSortedByPath.indexOf(parent);
            if (index >= 0) {
                index += 1;
            } else if (!(parent instanceof ItemTreeNodeRoot)) {
                Logger.w(TAG, "数据异常！");
                return;
            } else {
                index = 0;
            }
            mSelectedDataSortedByPath.addAll(index, newItems);

            notifyDataSetChanged();
        }

        @SuppressWarnings("SuspiciousMethodCalls")
        @Override
        public void onFoldItems(ItemTree parent, int foldCount) {
            if (foldCount == 0) {
                return;
            }

            // The folded children are the foldCount rows right after the header. Example: size 6,
            // header at 1, foldCount 3 removes indices 2, 3 and 4, while foldCount 5 gives 1 + 5 =
            // 6 and is rejected because it would run past the end.
            int index = mSelectedDataSortedByPath.indexOf(parent);
            if (index < 0) {
                Logger.w(TAG, "数据列表中找不到指定节点！");
            } else if (index + foldCount >= mSelectedDataSortedByPath.size()) {
                Logger.w(TAG, "要收起的数量不正确！");
            } else {
                index += 1;
                // Removing at one fixed index works because each removal shifts the next child
                // down into that slot.
                for (int i = 0; i < foldCount; i++) {
                    mSelectedDataSortedByPath.remove(index);
                }

                notifyDataSetChanged();
            }
        }
    };
    /**
     * Bound count of selected rows, republished after every check or uncheck coming from the tree.
     */
    private ObservableLong mSelectedCount = new ObservableLong(0);
    /**
     * Returns true for every text. Outside search mode the text is ignored; otherwise any pending
     * search is cancelled and a new one runs after a 500 ms delay, so fast typing only filters the
     * last text.
     */
    private ResponseCommand<String, Boolean> mOnQueryTextChangedCommand = new ResponseCommand<String, Boolean>(new Func1<String, Boolean>() {
        @Override
        public Boolean call(String newText) {
            if (!mIsSearching.get()) {
                return true;
            }

            if (mOnQueryTextChangeSubscription != null && !mOnQueryTextChangeSubscription.isUnsubscribed()) {
                mOnQueryTextChangeSubscription.unsubscribe();
            }
            mOnQueryTextChangeSubscription = Observable.just(newText)
                    .delay(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .map(new Func1<String, List<ItemTree>>() {
                        @Override
                        public List<ItemTree> call(String newText) {
                            List<ItemTree> mResult = new ArrayList<>();
                            // Empty text or an empty selection yields an empty result, which shows
                            // the no-result tip.
                            if (CollectionUtils.isEmpty(mSelectedRecycleViewData) || TextUtils.isEmpty(newText)) {
                                return mResult;
                            }

                            for (ItemTree itemTree : mSelectedRecycleViewData) {
                                String name = itemTree.getName();
                                // Case-insensitive substring match on the row name, always against
                                // the flat list even when the grouped view was shown; for example
                                // "li" matches "Alice".
                                if (name.toUpperCase().contains(newText.toUpperCase())) {
                                    mResult.add(itemTree);
                                }
                            }
                            return mResult;
                        }
                    })
                    .subscribeOn(CommonUtils.getCustomScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<ItemTree>>() {
                        @Override
                        public void call(List<ItemTree> result) {
                            mSearchResult.clear();
                            boolean canScroll;
                            // With no matches the single cached tip item is shown and scrolling is
                            // turned off; with matches scrolling is turned back on.
                            if (CollectionUtils.isEmpty(result)) {
                                if (mItemTip == null) {
                                    mItemTip = new ItemTip(R.drawable.general_not_icon_seach, ResourceUtil.getString(R.string.nduc_selector_not_search_result_tip));
                                }
                                mSearchResult.add(mItemTip);
                                canScroll = false;
                            } else {
                                mSearchResult.addAll(result);
                                canScroll = true;//可以滚
                            }

                            mRecyclerViewModel.setCanScroll(canScroll);
                            notifyDataSetChanged(mSearchResult);
                        }
                    }, new Action1<Throwable>() {
                        // Errors are dropped, so the previous results stay on screen.
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
            return true;
        }
    });
    private ReplyCommand mOnCloseSearchCommand = new ReplyCommand<>(new Action0() {
        @Override
        public void call() {
            stopSearching();
        }
    });
    private ReplyCommand mOnStartSearchCommand = new ReplyCommand(new Action0() {
        @Override
        public void call() {
            startSearching();
        }
    });

    /**
     * Builds the hidden panel view model at once, so getRecycleViewModel returns a usable model
     * right after construction.
     */
    public ItemVsSelectedMul(SelectorContext selectorContext) {
        super(0);
        this.mSelectorContext = selectorContext;
        init();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_vs_selected_mul;
    }

    public void onBgShadowClick() {
        hideSelectedList();
    }

    /**
     * Leaves search mode and re-enables scrolling. If startSearching saved a list, it goes back on
     * screen and the reference is dropped, so a second call only resets the flags.
     */
    private void stopSearching() {
        mIsSearching.set(false);
        mRecyclerViewModel.setCanScroll(true);
        if (mSelectedDateBeforeSearching != null) {
            notifyDataSetChanged(mSelectedDateBeforeSearching);
            mSelectedDateBeforeSearching = null;
        }
    }

    private void startSearching() {
        // Both candidates are the live lists, so rows deleted during a search are already gone
        // when the list is restored.
        mSelectedDateBeforeSearching = mShowWithPath ? mSelectedDataSortedByPath : mSelectedRecycleViewData;
        mIsSearching.set(true);
        mCloseSearing.set(false);
    }

    private void init() {
        // The model is first bound to the flat list and starts hidden until showSelectedList.
        mRecyclerViewModel = RecyclerViewModel.Builder.create()
                .withItemDecoration(new NoLastLineDecoration(ResourceUtil.getColor(R.color.nduc_base_divider_line)))
                .build(mSelectorContext.getSender(), mSelectedRecycleViewData);
        mRecyclerViewModel.setVisibility(View.GONE);
    }

    /**
     * Appends to the three parallel lists in one step so their indices keep matching, after
     * copying the path and delete listener onto the row; the row is then also placed into the
     * grouped list.
     */
    private void add(ItemTreeLeafSelected selectedItem, ItemTree itemTree) {
        addSelectedInfo(selectedItem, itemTree);
        mSelectedRecycleViewData.add(selectedItem);
        mTreeItems.add(itemTree);
        mIdIndexList.add(Long.valueOf(itemTree.getId()));

        addToPathData(selectedItem);
    }

    /**
     * 添加到按路径展示的数据里
     *
     * @param selectedItem
     */
    private void addToPathData(ItemTreeLeafSelected selectedItem) {
        // The path is set by addSelectedInfo, or by a remote load in onSwitchSelectedListType.
        String path = selectedItem.getPath();
        if (TextUtils.isEmpty(path)) {
            // Rows without a path go to the head, where onSwitchSelectedListType later finds them
            // and loads their paths.
            mSelectedDataSortedByPath.add(0, selectedItem);
        } else {
            boolean exist = false;
            if (mSelectedDataSortedByPath.size() > 0) {
                //查找已存在的同路径节点
                for (int i = 0; i < mSelectedDataSortedByPath.size(); i++) {
                    ItemTree item = mSelectedDataSortedByPath.get(i);
                    if (item instanceof ItemTreeNodeSelectedWithPath) {
                        ItemTreeNodeSelectedWithPath itemTreeNodeSelectedWithPath = (ItemTreeNodeSelectedWithPath) item;
                        // A header's name is the full path string, so rows with equal paths share
                        // one header.
                        if (TextUtils.equals(path, itemTreeNodeSelectedWithPath.getName())) {
                            selectedItem.setParent(itemTreeNodeSelectedWithPath);
                            int size = itemTreeNodeSelectedWithPath.getChildren().size();
                            if (!itemTreeNodeSelectedWithPath.isFolding().get()) {
                                // The row goes after the header's existing children, counted
                                // before addChild: a header at index 2 with 3 children puts the
                                // new row at 6. A folded header only gets the child, and the row
                                // stays out of this list until unfolded.
                                mSelectedDataSortedByPath.add(i + 1 + size, selectedItem);
                            }
                            itemTreeNodeSelectedWithPath.addChild(selectedItem);
                            exist = true;
                            break;
                        }
                    }
                }
            }

            if (!exist) {
                //不存在该节点下的数据
                ItemTreeNodeSelectedWithPath itemTreeNodeSelectedWithPath = new ItemTreeNodeSelectedWithPath(path);
                itemTreeNodeSelectedWithPath.addChild(selectedItem);
                itemTreeNodeSelectedWithPath.setOnFoldingChangeListener(mOnFoldingChangeListener);
                itemTreeNodeSelectedWithPath.setOnDeleteSelectedItemListener(mOnDeleteSelectedItemListener);
                selectedItem.setParent(itemTreeNodeSelectedWithPath);

                mSelectedDataSortedByPath.add(itemTreeNodeSelectedWithPath);
                mSelectedDataSortedByPath.add(selectedItem);
            }
        }
    }

    /**
     * Source items in state 3 get a row that cannot be deleted, which clearData also respects.
     */
    private void addSelectedInfo(ItemTreeLeafSelected selectedItem, ItemTree itemTree) {
        selectedItem.setPath(generatePath(itemTree));
        selectedItem.setOnDeleteSelectedItemListener(mOnDeleteSelectedItemListener);
        if (itemTree.getState() == 3) {
            //已选中不可操作情况下，不可删除
            selectedItem.getCanDelete().set(false);
        }


    }

    /**
     * Empty when the tree item has no parent.
     */
    private String generatePath(ItemTree itemTree) {
        ItemTreeNode parent = itemTree.getParent();
        return parent == null ? "" : parent.getPath();
    }

    /**
     * Used when the tree unchecks an item: finds it in mTreeItems and removes the row at the same
     * index. Unlike removeBySelectedItem it neither touches search results nor hides the panel,
     * and it returns the removed row, or null when the item was not selected.
     */
    private ItemTree removeByTreeItem(ItemTree itemTree) {
        int index = mTreeItems.indexOf(itemTree);
        ItemTree removeItem = null;
        if (index >= 0) {
            mTreeItems.remove(index);
            removeItem = mSelectedRecycleViewData.remove(index);
            mIdIndexList.remove(Long.valueOf(removeItem.getId()));

            removeItemFromPathSelectedData(removeItem);
        }
        return removeItem;
    }

    /**
     * Only needed while searching, because mSearchResult is only on screen then.
     */
    private void removeItemFromSearchResultIfSearching(ItemTree itemTree) {
        if (mIsSearching.get()) {
            mSearchResult.remove(itemTree);
        }
    }

    /**
     * Removes the row from the grouped list and from its header; a header left with no children is
     * removed too, so no empty group remains.
     */
    private void removeItemFromPathSelectedData(ItemTree removeItem) {
        mSelectedDataSortedByPath.remove(removeItem);
        ItemTreeNodeSelectedWithPath parent = (ItemTreeNodeSelectedWithPath) removeItem.getParent();
        if (parent != null) {
            parent.removeChild(removeItem);
            if (parent.getChildren().size() == 0) {
                mSelectedDataSortedByPath.remove(parent);
            }
        }
    }

    /**
     * Used when a row is deleted in the panel: finds its index in the flat list and removes the
     * same index from mTreeItems. Returns the source tree item rather than the row, or null when
     * not found, and hides the panel once no rows are left.
     */
    private ItemTree removeBySelectedItem(ItemTree SelectedItem) {
        int index = mSelectedRecycleViewData.indexOf(SelectedItem);
        ItemTree removeItem = null;
        if (index >= 0) {
            removeItem = mTreeItems.remove(index);
            mSelectedRecycleViewData.remove(index);
            mIdIndexList.remove(Long.valueOf(removeItem.getId()));

            //同步删按路径加载的数据
            removeItemFromPathSelectedData(SelectedItem);

            //同步删除搜索结果中的数据
            removeItemFromSearchResultIfSearching(SelectedItem);
        }

        if (getSelectedCount() == 0) {
            hideSelectedList();
        }
        return removeItem;
    }

    /**
     * Does nothing with an empty selection; each opening starts in the flat view whatever view was
     * chosen last.
     */
    public void showSelectedList() {
        if (getSelectedCount() != 0) {
            mIsShowingSelectedList.set(true);
            mRecyclerViewModel.setVisibility(View.VISIBLE);
            mShowWithPath = false;
            notifyDataSetChanged(mSelectedRecycleViewData);
        }
    }

    /**
     * Hiding mid-search first flags the search box to close and restores the saved list, so the
     * next opening does not start in search mode.
     */
    private void hideSelectedList() {
        mIsShowingSelectedList.set(false);
        if (mIsSearching.get()) {
            mCloseSearing.set(true);
            stopSearching();
        }
        mRecyclerViewModel.setVisibility(View.GONE);
    }

    public RecyclerViewModel getRecycleViewModel() {
        return mRecyclerViewModel;
    }

    /**
     * Toggles between flat and grouped views. Before the grouped view is shown, leading rows
     * without a loaded path are taken out and their paths fetched remotely; results are regrouped
     * by addToPathData and the grouped list is shown once all have arrived.
     */
    public void onSwitchSelectedListType() {
        mShowWithPath = !mShowWithPath;
        if (mShowWithPath) {
            List<ItemTree> needToGetPathItems = new ArrayList<>();
            // The scan stops at the first header because addToPathData inserts rows without a path
            // at index 0. Rows already loaded are skipped, which also keeps rows whose loaded path
            // was empty from being fetched again.
            for (Iterator<ItemTree> iterator = mSelectedDataSortedByPath.iterator(); iterator.hasNext(); ) {
                ItemTree headItems = iterator.next();
                if (headItems instanceof ItemTreeNodeSelectedWithPath) {
                    break;
                }
                if (headItems instanceof ItemTreeLeafSelected && ((ItemTreeLeafSelected) headItems).isLoadPath()) {
                    continue;
                }
                needToGetPathItems.add(headItems);
                iterator.remove();
            }

            // When nothing needs loading the grouped list is shown at once.
            if (needToGetPathItems.size() == 0) {
                notifyDataSetChanged(mSelectedDataSortedByPath);
                return;
            }

            mSelectorContext.getSender().showLoadingDialog();
            Observable.from(needToGetPathItems)
                    .flatMap(new Func1<ItemTree, Observable<ItemTree>>() {
                        @Override
                        public Observable<ItemTree> call(final ItemTree itemTree) {
                            Observable<ItemTree> itemTreeObservable = null;
                            Object data = itemTree.getData();
                            if (data instanceof User) {
                                final User user = (User) data;
                                // A node id of 0 is handled as a user placed directly in the
                                // organization: the path is the org path plus the org name, so "P"
                                // and "O" give "P/O", or just "O" when the org path is empty.
                                boolean isOrg = user.getNodeId() == 0;
                                if (isOrg) {
                                    itemTreeObservable = RemoteDataHelper.getOrgPathObservable(user.getOrgId())
                                            .map(new Func1<String, String>() {
                                                @Override
                                                public String call(String path) {
                                                    return TextUtils.isEmpty(path) ? user.getOrgName() : path + "/" + user.getOrgName();
                                                }
                                            })
                                            .map(getSetPathFunc1(itemTree));
                                } else {
                                    // A user in a node gets the org path, the names along the node
                                    // path and then the user's node name.
                                    itemTreeObservable = getItemTreeByNodePathObservable(itemTree, user.getOrgId(), user.getNodeName(), user.getNodePath(), true);
                                }
                            } else if (data instanceof Org) {
                                Org org = (Org) data;
                                // An organization row takes the org path as returned.
                                itemTreeObservable = RemoteDataHelper.getOrgPathObservable(org.getOrgId()).map(getSetPathFunc1(itemTree));
                            } else if (data instanceof Node) {
                                Node node = (Node) data;
                                // A node row does not append its own name, only the names found
                                // along its node path.
                                itemTreeObservable = getItemTreeByNodePathObservable(itemTree, node.getOrgId(), node.getNodeName(), node.getNodePath(), false);
                            }
                            return itemTreeObservable;
                        }
                    })
                    .subscribeOn(CommonUtils.getCustomScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ItemTree>() {
                        @Override
                        public void onCompleted() {
                            mSelectorContext.getSender().dismissLoadingDialog();
                            notifyDataSetChanged(mSelectedDataSortedByPath);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mSelectorContext.getSender().dismissLoadingDialog();
                            mSelectorContext.getSender().toast(R.string.nduc_selector_loading_failed);
                            // On failure only the flag returns to flat; the panel keeps showing
                            // whatever it showed before.
                            mShowWithPath = false;
                        }

                        @Override
                        public void onNext(ItemTree itemTree) {
                            // Each loaded row is grouped under its path as it arrives, before
                            // onCompleted shows the list.
                            addToPathData((ItemTreeLeafSelected) itemTree);
                        }
                    });
            return;
        }

        notifyDataSetChanged(mSelectedRecycleViewData);
    }

    /**
     * Joins the org path and the node names into one path. nodePath is a comma-separated list of
     * ids, each parsed with Long.valueOf. Example: org path "A", names "B/C" and nodeName "D" give
     * "A/B/C/D" with appendCurrentNodeName and "A/B/C" without it; empty names give "A/D".
     */
    private Observable<ItemTree> getItemTreeByNodePathObservable(final ItemTree itemTree, final long orgId, final String nodeName, String nodePath, final boolean appendCurrentNodeName) {
        Observable<ItemTree> itemTreeObservable;
        String[] pathIdsSplit = nodePath.split(",");
        List<Long> ids = new ArrayList<>();
        for (String idStr : pathIdsSplit) {
            ids.add(Long.valueOf(idStr));
        }
        if (pathIdsSplit.length == 0) {
            itemTreeObservable = Observable.error(new IllegalAccessError("路径信息错误！"));
        } else {
            itemTreeObservable = Observable.zip(RemoteDataHelper.getOrgPathObservable(orgId),
                    getNodePathObservable(orgId, ids).map(new Func1<String, String>() {
                        @Override
                        public String call(String path) {
                            if (TextUtils.isEmpty(path)) {
                                path = nodeName;
                            } else if (appendCurrentNodeName) {
                                path = path + "/" + nodeName;
                            }
                            return path;
                        }
                    }), new Func2<String, String, String>() {
                        @Override
                        public String call(String orgPath, String nodePath) {
                            // The slash is added only when the org path is non-empty, so the
                            // result never starts with "/".
                            StringBuilder path = new StringBuilder(orgPath);
                            if (path.length() != 0) {
                                path.append("/");
                            }
                            path.append(nodePath);
                            return path.toString();
                        }
                    })
                    .map(getSetPathFunc1(itemTree));
        }
        return itemTreeObservable;
    }

    /**
     * Setting the loaded flag keeps onSwitchSelectedListType from fetching this row again.
     */
    private Func1<String, ItemTree> getSetPathFunc1(final ItemTree itemTree) {
        return new Func1<String, ItemTree>() {
            @Override
            public ItemTree call(String path) {
                ItemTreeLeafSelected itemTreeLeafSelected = (ItemTreeLeafSelected) itemTree;
                itemTreeLeafSelected.setPath(path);
                itemTreeLeafSelected.setLoadPath(true);
                return itemTreeLeafSelected;
            }
        };
    }

    /**
     * Resolves a name per id: the id equal to orgId resolves to the organization name, others to
     * node names, and a missing record gives an empty string.
     */
    private Observable<String> getNodePathObservable(final long orgId, final List<Long> pathIds) {
        return Observable.from(pathIds)
                .flatMap(new Func1<Long, Observable<String>>() {
                    @Override
                    public Observable<String> call(Long nodeId) {
                        return nodeId == orgId ? RemoteDataHelper.getOrgInfo(orgId).map(new Func1<Org, String>() {
                            @Override
                            public String call(Org org) {
                                return org == null ? "" : org.getOrgName();
                            }
                        }) : RemoteDataHelper.getNodeInfo(orgId, nodeId).map(new Func1<Node, String>() {
                            @Override
                            public String call(Node node) {
                                return node == null ? "" : node.getNodeName();
                            }
                        });
                    }
                })
                .collect(new Func0<StringBuilder>() {
                             @Override
                             public StringBuilder call() {
                                 return new StringBuilder();
                             }
                         },
                        new Action2<StringBuilder, String>() {
                            @Override
                            public void call(StringBuilder stringBuilder, String s) {
                                // Each name is followed by a slash, so the last map drops the
                                // final character: "B" and "C" collect to "B/C/" and become "B/C".
                                stringBuilder.append(s).append("/");
                            }
                        }
                )
                .map(new Func1<StringBuilder, String>() {
                    @Override
                    public String call(StringBuilder stringBuilder) {

                        if (stringBuilder.length() > 0) {
                            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                        }
                        return stringBuilder.toString();
                    }
                })
                ;
    }


    /**
     * Refreshes whichever list the model currently holds, used after in-place edits.
     */
    private void notifyDataSetChanged() {
        mRecyclerViewModel.notifyDataSetChanged();
    }

    /**
     * Swaps the list the model shows, which switches between flat, grouped and search data.
     */
    private void notifyDataSetChanged(List<? extends IDataBindingAdapterItem> data) {
        mRecyclerViewModel.notifyDataSetChanged(data);
    }

    public ObservableBoolean isShowingSelectedList() {
        return mIsShowingSelectedList;
    }

    public ObservableBoolean isSearching() {
        return mIsSearching;
    }

    public ObservableBoolean isCloseSearching() {
        return mCloseSearing;
    }


    private void clearAllData() {
        clearData(mSelectedRecycleViewData);
    }

    /**
     * Works on a copy because removeBySelectedItem edits mSelectedRecycleViewData, which
     * clearAllData passes in as itemTrees. Rows marked not deletable are kept, and the tree lists
     * are refreshed once after the loop instead of per row.
     */
    private void clearData(List<ItemTreeLeafSelected> itemTrees) {
        List<ItemTreeLeafSelected> removeList = new ArrayList<>(itemTrees);
        for (ItemTreeLeafSelected selectedItem : removeList) {
            if (selectedItem.getCanDelete().get()) {//不可删除的不允许
                ItemTree item = removeBySelectedItem(selectedItem);
                if (item != null) {
                    item.setCheckedStateByExternal(2, true, false);
                }
            }
        }
        mSelectorContext.refreshAllList();
        notifyDataSetChanged();
    }

    /**
     * The id is boxed to Long, matching how add stores ids.
     */
    private boolean contains(long id) {
        return mIdIndexList.contains(id);
    }


    public int getMaxSelected() {
        return mSelectorContext.getSelectorParamConfig().getLimit();
    }

    public void onClickSelectedData() {
        if (isShowingSelectedList().get()) {
            hideSelectedList();
        } else {
            showSelectedList();
        }
    }

    /**
     * Hands over the source tree items in selection order, not the row wrappers;
     * setOnCompleteAction must have been called first.
     */
    @Override
    public void onComplete() {
        mOnCompleteAction.call(mTreeItems);
    }

    /**
     * The clear only runs when the positive button is pressed.
     */
    public void onClearAllData() {
        mSelectorContext.getSender().showDialog(
                DialogLdEvent.Builder.create()
                        .withTitle(R.string.nduc_base_tip)
                        .withMsg(R.string.nduc_selector_clear_all_data_dialog_msg)
                        .withNegativeButton(R.string.nduc_base_cancel, null)
                        .withPositiveButton(R.string.nduc_base_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                clearAllData();
                            }
                        })
                        .build()
        );
    }

    private int getSelectedCount() {
        return mSelectedRecycleViewData.size();
    }

    public ResponseCommand<String, Boolean> getOnQueryTextChangedCommand() {
        return mOnQueryTextChangedCommand;
    }

    public ReplyCommand getOnStartSearchCommand() {
        return mOnStartSearchCommand;
    }

    public ReplyCommand getOnCloseSearchCommand() {
        return mOnCloseSearchCommand;
    }

    public ObservableLong getSelectedCountObservable() {
        return mSelectedCount;
    }

    @Override
    public void setOnCompleteAction(Action1<List<ItemTree>> onCompleteAction) {
        this.mOnCompleteAction = onCompleteAction;
    }

    @Override
    public ISelected.OnCheckedStateListener createOnCheckedStateListener(final Func1<ItemTree, ?> onConvertAction) {
        return new ISelected.OnCheckedStateListener() {

            @Override
            public void onCheckedChanged(ItemTree itemTree, boolean isChecked) {
                if (isChecked) {
                    // Re-checking an already selected id is ignored, and a converter that returns
                    // null adds nothing.
                    if (!contains(itemTree.getId())) {
                        ItemTreeLeafSelected selectedItem = (ItemTreeLeafSelected) onConvertAction.call(itemTree);
                        if (selectedItem != null) {
                            add(selectedItem, itemTree);
                            mSelectedCount.set(getSelectedCount());
                        }
                    }
                } else {
                    // Unchecking an item that is not selected only republishes the unchanged
                    // count, because removeByTreeItem returns null.
                    removeByTreeItem(itemTree);
                    mSelectedCount.set(getSelectedCount());
                }
            }

            @Override
            public boolean canChecked() {
                // Example: with a limit of 5 and 5 rows selected, checking is refused and the
                // overflow tip is shown.
                boolean ableToCheck = mSelectorContext.getSelectorParamConfig().getLimit() > getSelectedCount();
                if (!ableToCheck) {
                    mSelectorContext.getSender().toast(mSelectorContext.getSelectorParamConfig().getOverFlowTips());
                }

                return ableToCheck;
            }
        };
    }

    @Override
    public void onCleared() {
        mOnCompleteAction = null;
        if (!CollectionUtils.isEmpty(mSelectedRecycleViewData)) {
            mSelectedRecycleViewData.clear();
            mSelectedRecycleViewData = null;
        }

        if (!CollectionUtils.isEmpty(mSelectedDataSortedByPath)) {
            mSelectedDataSortedByPath.clear();
            mSelectedDataSortedByPath = null;
        }

        if (!CollectionUtils.isEmpty(mIdIndexList)) {
            mIdIndexList.clear();
            mIdIndexList = null;
        }

        if (!CollectionUtils.isEmpty(mSearchResult)) {
            mSearchResult.clear();
            mSearchResult = null;
        }

        if (!CollectionUtils.isEmpty(mTreeItems)) {
            mTreeItems.clear();
            mTreeItems = null;
        }

        mSelectedDateBeforeSearching = null;

        if (mOnQueryTextChangeSubscription != null) {
            mOnQueryTextChangeSubscription.unsubscribe();
            mOnQueryTextChangeSubscription = null;
        }

        mRecyclerViewModel.onCleared();
        mRecyclerViewModel = null;
    }
}
