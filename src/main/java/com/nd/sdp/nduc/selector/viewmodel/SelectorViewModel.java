/*
 * Drives a people/org picker screen: it builds a shared SelectorContext from the launch bundle,
 * runs a chain of preload steps, and only then builds the tabs. Each tab lazily creates a
 * ListDataWrapper, and every wrapper pushes its items through one shared command into a single
 * content RecyclerViewModel, so the last tab loaded is what shows. A condition filter can swap the
 * institution tab's content for a filtered tree, and a SearchView in the options menu feeds a
 * separate search list. Subclasses supply the module configs, an extra preload step, the
 * checked-state listener and the search hooks, and onCleared tears down every wrapper that was
 * created.
 */
package com.nd.sdp.nduc.selector.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v7.widget.SearchView;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.nduc.base.adapter.recycleview.decoration.NoLastLineDecoration;
import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem;
import com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem;
import com.nd.sdp.nduc.base.binding.ItemTip;
import com.nd.sdp.nduc.base.command.ReplyCommand;
import com.nd.sdp.nduc.base.frame.BaseViewModel;
import com.nd.sdp.nduc.base.frame.RecyclerViewModel;
import com.nd.sdp.nduc.base.observable.WeakListener;
import com.nd.sdp.nduc.base.observable.WeakPropertyListener;
import com.nd.sdp.nduc.base.util.ResourceUtil;
import com.nd.sdp.nduc.selector.SelectorContext;
import com.nd.sdp.nduc.selector.bean.DataRanger;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.interfaces.ISelected;
import com.nd.sdp.nduc.selector.binding.root.ItemTreeNodeSearchRoot;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.sdp.nduc.selector.helper.RemoteDataHelper;
import com.nd.sdp.nduc.selector.util.CommonUtils;
import com.nd.sdp.nduc.selector.viewmodel.config.ConditionFilterConfig;
import com.nd.sdp.nduc.selector.viewmodel.config.CustomGroupConfig;
import com.nd.sdp.nduc.selector.viewmodel.config.HistoryConfig;
import com.nd.sdp.nduc.selector.viewmodel.config.InstitutionConfig;
import com.nd.sdp.nduc.selector.viewmodel.config.MyOrgConfig;
import com.nd.sdp.nduc.selector.viewmodel.config.SelectorModuleConfigs;
import com.nd.sdp.nduc.selector.viewmodel.data.ConditionFilterDataWrapper;
import com.nd.sdp.nduc.selector.viewmodel.data.CreatedDataWrapper;
import com.nd.sdp.nduc.selector.viewmodel.data.ListDataWrapper;
import com.nd.sdp.nduc.selector.viewmodel.data.SearchDataWrapper;
import com.nd.sdp.nduc.selector.viewmodel.data.TabDataWrapper;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.bean.CustomGroup;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.OrgRelation;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class SelectorViewModel extends BaseViewModel {

    private static final String TAG = SelectorViewModel.class.getSimpleName();

    /**
     * 选人控件参数上下文
     */
    private final SelectorContext mSelectorContext = new SelectorContext();

    /**
     * Constructed in onCreate but only initialised once the preload chain completes, so tab
     * switching cannot start before root ids and filter data are ready.
     */
    private TabDataWrapper mTabDataWrapper;

    /**
     * Built on the first preload failure and reused on later failures; its retry item restarts the
     * whole preload chain.
     */
    private List<IDataBindingAdapterItem> mErrorItemTipList;

    /**
     * Its convert listener is installed on the selector context in onCreate, so data conversions
     * anywhere in the context report back to it.
     */
    protected CreatedDataWrapper mCreatedDataWrapper;

    private SearchDataWrapper mSearchDataWrapper;

    /**
     * Only created by getSelectorModuleConfig, so a subclass's configModules must call that getter
     * before initConditionFilter reads this field directly.
     */
    private SelectorModuleConfigs mSelectorModuleConfigs;



    /**
     * The tab list wrappers below are created on the first switch to their tab and reused on later
     * switches.
     */
    private ListDataWrapper mInstitutionTreeDataWrapper;

    private ListDataWrapper mMyOrgDataWrapper;

    private ListDataWrapper mHistoryDataWrapper;

    private ListDataWrapper mCustomGroupDataWrapper;

    /**
     * Created on the first filter callback rather than in onCreate, so code that reads it must
     * allow for null until a filter has been applied.
     */
    private ListDataWrapper mConditionFilterListDataWrapper;

    private ConditionFilterDataWrapper mConditionFilterDataWrapper;

    /**
     * Shared by every ListDataWrapper, so any tab or the filter list that loads replaces the
     * content list's items; the action reads the field at call time, so pushes that arrive after
     * it is nulled are dropped.
     */
    private ReplyCommand<List<? extends IDataBindingAdapterItem>> mDataChangedReplyCommand = new ReplyCommand<>(new Action1<List<?extends IDataBindingAdapterItem>>() {
        @Override
        public void call(List<?extends IDataBindingAdapterItem> itemTreeList) {
            if (mListDataRecyclerViewModel != null) {
                mListDataRecyclerViewModel.notifyDataSetChanged(itemTreeList);
            }
        }
    });

    private RecyclerViewModel mListDataRecyclerViewModel;

    /**
     * Kept so onCleared can cancel a preload still in flight; each retry overwrites it with the
     * new subscription.
     */
    private Subscription mLoadDataBeforeInitTabSubscribe;

    @Override
    public String getTitleStr() {
        // Reads the param config that onCreate builds from the bundle, so it depends on onCreate
        // having run.
        return getSelectorContext().getSelectorParamConfig().getTitle();
    }

    /**
     * Order matters: the context must carry the sender and bundle config before anything reads it,
     * configModules must fill the module configs before the condition filter reads them, and the
     * content RecyclerViewModel must exist before any wrapper pushes data through the shared
     * command.
     */
    @Override
    public void onCreate() {
        //配置上下文
        mSelectorContext.setSender(getLdEventSender());
        mSelectorContext.createSelectorParamConfig(getBundle());

        //config
        configModules();

        //RecycleView
        mListDataRecyclerViewModel = RecyclerViewModel.Builder.create().withItemDecoration(new NoLastLineDecoration(ResourceUtil.getColor(R.color.nduc_base_divider_line))).build(getLdEventSender(), new ArrayList<>());

        mCreatedDataWrapper = new CreatedDataWrapper();
        getSelectorContext().setOnConvertDataListener(mCreatedDataWrapper.getOnConvertDataListener());
        // The abstract listener from the subclass is handed to the context, where selection-state
        // changes are reported.
        getSelectorContext().setOnCheckedStateListener(getOnCheckedStateListener());

        //加载Tab数据
        mTabDataWrapper = new TabDataWrapper(getSelectorContext());

        //初始化searchView
        initSearchDataWrapper();

        initConditionFilter();

        // Tabs are not initialised here; that waits for the preload chain to complete in
        // initAfterLoadData.
        loadDataBeforeInitTab();
    }

    /**
     * The first callback reloads the institution tree; the second receives identity and tag filter
     * strings and shows a filtered tree using the filter config's root node and loader.
     */
    private void initConditionFilter() {
        mConditionFilterDataWrapper = new ConditionFilterDataWrapper(getSelectorContext(), mSelectorModuleConfigs.getConditionFilterConfig(), new Action0() {
            @Override
            public void call() {
                mInstitutionTreeDataWrapper.loadData();
            }
        }, new Action2<String, String>() {
            @Override
            public void call(final String identityFilter, final String tagFilter) {
                final ConditionFilterConfig conditionFilterConfig = mSelectorModuleConfigs.getConditionFilterConfig();
                if (mConditionFilterListDataWrapper == null) {
                    //初始化
                    mConditionFilterListDataWrapper = new ListDataWrapper(mDataChangedReplyCommand);
                    // The loader closes over the identity and tag filters of this first call, so
                    // later loads made by the wrapper itself reuse them; later filter changes take
                    // the else branch and call the loader directly with fresh values.
                    mConditionFilterListDataWrapper.init(getSelectorContext(), 8, new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                        @Override
                        public void call(final ItemTreeNode parent, final Action1<List<ItemTree>> onLoadSuccessAction1) {
                            conditionFilterConfig.getLoadDataAction4().call(parent, identityFilter, tagFilter, new Action1<List<ItemTree>>() {
                                @Override
                                public void call(List<ItemTree> itemTrees) {
                                    onLoadSuccessAction1.call(itemTrees);
                                    // Unfolding the parent after the success callback means the
                                    // filtered tree appears fully expanded instead of showing only
                                    // the top level.
                                    parent.unfoldAll();
                                }
                            });
                        }
                    }, conditionFilterConfig.getRootNode());

                } else {
                    final ItemTreeNode rootItemTreeNode = mConditionFilterListDataWrapper.getRootItemTreeNode();
                    conditionFilterConfig.getLoadDataAction4().call(rootItemTreeNode, identityFilter, tagFilter, new Action1<List<ItemTree>>() {
                        @Override
                        public void call(List<ItemTree> itemTrees) {
                            // Pushes the new items first, then sets them as the root's children so
                            // the tree matches the list before every level is unfolded.
                            mConditionFilterListDataWrapper.loadData(itemTrees);

                            rootItemTreeNode.setChildren(itemTrees);

                            // 展开
                            rootItemTreeNode.unfoldAll();
                        }
                    });
                }
            }
        });

    }



    /**
     * Observable.concat subscribes to each source only after the previous one completes, so the
     * current user's org id is fixed first, then condition data, root ids and the subclass's step;
     * emitted items are ignored and only completion or the first error matters.
     */
    private void loadDataBeforeInitTab() {
        getLdEventSender().showLoadingDialog();
        // All four sources are built when this line runs, so each retry calls the builder methods
        // again, including the condition-filter setup.
        mLoadDataBeforeInitTabSubscribe = Observable
                .concat(
                        getMyOrgIdIfNeeded()
                        , getConditionDataObservable()
                        , getLoadRootIdListObservable()
                        , getLoadDataBeforeInitTabObservable()
                )
                .subscribeOn(CommonUtils.getCustomScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        getLdEventSender().dismissLoadingDialog();
                        // Tabs are built only on success; after an error the content list shows
                        // the retry tip instead.
                        initAfterLoadData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getLdEventSender().dismissLoadingDialog();
                        if (CollectionUtils.isEmpty(mErrorItemTipList)) {
                            mErrorItemTipList = new ArrayList<>();
                            mErrorItemTipList.add(new ItemTip(R.drawable.general_not_icon_404
                                    , ResourceUtil.getString(R.string.nduc_selector_not_error_tip)
                                    , ""
                                    , ResourceUtil.getString(R.string.nduc_selector_not_error_button_text_retry)
                                    , new Action0() {
                                @Override
                                public void call() {
                                    // Retry re-enters this method, which shows the loading dialog
                                    // again and replaces the stored subscription.
                                    loadDataBeforeInitTab();
                                }
                            }));
                        }
                        mListDataRecyclerViewModel.notifyDataSetChanged(mErrorItemTipList);
                    }

                    @Override
                    public void onNext(Object object) {

                    }
                });
    }

    /**
     * With no configured root ids this is a single null item; otherwise it fetches the matching
     * orgs and nodes and records them in the context's DataRanger as root ids and id paths.
     */
    private Observable<Object> getLoadRootIdListObservable() {
        final SelectorParamConfig selectorParamConfig = getSelectorContext().getSelectorParamConfig();
        List<Long> rootIdList = selectorParamConfig.getRootIdList();

        // The other ids pass through to RemoteDataHelper unchanged; no null check happens here.
        return CollectionUtils.isEmpty(rootIdList) ? Observable.just(null) :
                RemoteDataHelper.getOrgAndNodesObservable(rootIdList).flatMap(new Func1<Pair<List<Org>, List<Node>>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Pair<List<Org>, List<Node>> listListPair) {
                        Observable<?> objectObservable = null;
                        if (listListPair != null) {
                            DataRanger dataRanger = getSelectorContext().getDataRanger();

                            List<Org> orgList = listListPair.first;
                            if (!CollectionUtils.isEmpty(orgList)) {
                                for (Org org : orgList) {
                                    // Every returned org and node id becomes a root id, whether or
                                    // not it also gets an id path below.
                                    dataRanger.addRootId(org.getOrgId());
                                }

                                // add orgPath
                                addOrgPathByOrgList(orgList, dataRanger);
                            }


                            List<Node> nodeList = listListPair.second;
                            if (!CollectionUtils.isEmpty(nodeList)) {
                                for (Node node : nodeList) {
                                    dataRanger.addRootId(node.getNodeId());
                                }


                                for (Node node : nodeList) {
                                    // The path is the node's own path text followed by its id in
                                    // decimal; for a node path "a/" and node id 34 the stored path
                                    // is "a/34".
                                    dataRanger.addIdPath(node.getNodePath() + node.getNodeId());
                                }
                            }

                            objectObservable = Observable.just(null);
                        }

                        return objectObservable;
                    }

                    // Only the first relation of each org is used, and orgs without relations add
                    // a root id but no id path.
                    private void addOrgPathByOrgList(List<Org> orgList, DataRanger dataRanger) {
                        if (!CollectionUtils.isEmpty(orgList)) {
                            for (Org org : orgList) {
                                List<?extends OrgRelation> orgRelationList = org.getOrgRelation();
                                if (!CollectionUtils.isEmpty(orgRelationList)) {
                                    OrgRelation orgRelation = orgRelationList.get(0);
                                    if (orgRelation != null) {
                                        dataRanger.addIdPath(orgRelation.getNodePath() + org.getOrgId());
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Runs on the main thread after the preload chain completes, so tab setup sees the root org
     * and root ids already in the context.
     */
    private void initAfterLoadData() {
        initTabDataWrapper();
    }

    /**
     * Fetches the current user's org only when no root node, root org or root id list is set and
     * only-my-org mode is on; for example root node 0, root org 0, an empty list and the flag on
     * triggers the fetch, while a root org of 5 skips it.
     */
    private Observable<Object> getMyOrgIdIfNeeded() {
        final SelectorParamConfig selectorParamConfig = getSelectorContext().getSelectorParamConfig();
        return selectorParamConfig.getRootNodeId() <= 0 && selectorParamConfig.isOnlyShowMyOrg()
                && selectorParamConfig.getRootOrgId() <= 0 && CollectionUtils.isEmpty(selectorParamConfig.getRootIdList())
                ? RemoteDataHelper.getOrgCurrentUserInfoObservable().map(new Func1<CurrentUserInfo, Object>() {
            @Override
            public Object call(CurrentUserInfo currentUserInfo) {
                // Writes into the shared param config, so later steps in the concat chain and the
                // tab setup see this org as the root.
                selectorParamConfig.setRootOrgId(currentUserInfo.getOrgId());
                return null;
            }
        })
                : Observable.just(null);
    }

    /**
     * When filtering is on, this rebuilds the condition filter wrapper, replacing the one made in
     * onCreate, and returns that wrapper's data stream; otherwise a single null item lets the
     * chain continue.
     */
    private Observable<?> getConditionDataObservable() {
        Observable<?> observable;
        if (getSelectorContext().getSelectorParamConfig().isOpenConditionFilter()) {
            initConditionFilter();
            observable = mConditionFilterDataWrapper.getConditionDataObservable();
        } else {
            observable = Observable.just(null);
        }
        return observable;
    }

    /**
     * The search wrapper delegates both new-text searches and paging to the protected hooks below,
     * so search results come from whatever a subclass returns.
     */
    private void initSearchDataWrapper() {
        mSearchDataWrapper = new SearchDataWrapper(getSelectorContext());
        mSearchDataWrapper.setOnSearchingDataListener(new SearchDataWrapper.OnSearchingDataListener() {
            @Override
            public Observable<List<ItemTree>> onSearingDataByNewText(ItemTreeNodeSearchRoot parent, String newText) {
                return searchingData(parent, newText);
            }

            @Override
            public Observable<List<ItemTree>> onLoadMore(ItemTreeNodeSearchRoot parent, String newText, int offset) {
                return loadMore(parent, newText, offset);
            }
        });
    }

    /**
     * The tab wrapper calls back with the chosen tab's tag each time a tab is selected.
     */
    private void initTabDataWrapper() {
        mTabDataWrapper.init(getSelectorContext().getSelectorParamConfig(), new Action1<Integer>() {
            @SuppressWarnings("WrongConstant")
            @Override
            public void call(Integer tag) {
                switchTab(tag);
            }
        });
    }

    /**
     * Tags 1 to 4 map to the institution, my-org, history and custom-group tabs; other tags only
     * update the filter icon and load nothing.
     */
    private void switchTab(int tag) {
        //切换tab的时候
        resetConditionFilterVisibility(tag);

        // On the institution tab an active filter takes priority, so the filtered list is
        // redisplayed instead of the plain tree.
        if (tag == 1) {
            if (mConditionFilterDataWrapper.isShowFilterList()) {
                mConditionFilterListDataWrapper.loadData();
            } else if (mInstitutionTreeDataWrapper == null) {
                initInstitutionData();
            } else {
                mInstitutionTreeDataWrapper.loadData();
            }

        } else if (tag == 3) {
            if (mHistoryDataWrapper == null) {
                initHistoryData();
            } else {
                mHistoryDataWrapper.loadData();
            }
        } else if (tag == 2) {
            if (mMyOrgDataWrapper == null) {
                initMyOrgData();
            } else {
                mMyOrgDataWrapper.loadData();
            }
        } else if (tag == 4) {
            if (mCustomGroupDataWrapper == null) {
                initCustomGroupData();
            } else {
                mCustomGroupDataWrapper.loadData();
            }
        }
    }

    private void resetConditionFilterVisibility(int tag) {
        // The filter icon is shown only on tag 1, and this flag drives the menu item through the
        // listener set in onCreateOptionsMenu.
        mConditionFilterDataWrapper.setShowIcon(tag == 1);
    }

    /**
     * Unlike the other tabs, the loader here is built inline: it shows the loading dialog, fetches
     * groups of the configured type on the IO scheduler, turns them into ItemTree children of the
     * given root with the configured children loader, and reports on the main thread.
     */
    private void initCustomGroupData() {
        mCustomGroupDataWrapper = new ListDataWrapper(mDataChangedReplyCommand);
        final CustomGroupConfig customGroupConfig = getSelectorModuleConfig().getCustomGroupConfig();
        mCustomGroupDataWrapper.init(getSelectorContext(), 7, new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
            @Override
            public void call(final ItemTreeNode root, final Action1<List<ItemTree>> loadSuccessAction1) {
                getLdEventSender().showLoadingDialog();
                RemoteDataHelper.getCustomGroupList(customGroupConfig.getGroupType())
                        .map(new Func1<List<?extends CustomGroup>, List<ItemTree>>() {
                            @Override
                            public List<ItemTree> call(List<?extends CustomGroup> customGroups) {
                                return ConvertHelper.customGroupListToItemTreeList(customGroups, customGroupConfig.getItemTreeClass(), root, customGroupConfig.getLoadChildrenAction2());
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(LoadDataHelper.getLoadChildrenObserver(getLdEventSender(), loadSuccessAction1));
            }
        }, customGroupConfig.getRootNode());
    }


    /**
     * The my-org, history and institution tabs take their root node and children loader straight
     * from their module config.
     */
    private void initMyOrgData() {
        MyOrgConfig myOrgConfig = mSelectorModuleConfigs.getMyOrgConfig();
        mMyOrgDataWrapper = new ListDataWrapper(mDataChangedReplyCommand);
        mMyOrgDataWrapper.init(getSelectorContext(), 4, myOrgConfig.getLoadChildrenAction2(), myOrgConfig.getRootNode());
    }

    private void initHistoryData() {
        HistoryConfig historyConfig = mSelectorModuleConfigs.getHistoryConfig();
        mHistoryDataWrapper = new ListDataWrapper(mDataChangedReplyCommand);
        mHistoryDataWrapper.init(getSelectorContext(), 3, historyConfig.getLoadChildrenAction2(), historyConfig.getRootNode());
    }

    private void initInstitutionData() {
        mInstitutionTreeDataWrapper = new ListDataWrapper(mDataChangedReplyCommand);
        InstitutionConfig institutionConfig = mSelectorModuleConfigs.getInstitutionConfig();
        mInstitutionTreeDataWrapper.init(getSelectorContext(), 1, institutionConfig.getLoadChildrenAction2(), institutionConfig.getRootNode());
    }

    /**
     * Hook for new-text searches; unless a subclass overrides it, this returns null and the search
     * wrapper gets no stream.
     */
    protected Observable<List<ItemTree>> searchingData(ItemTreeNodeSearchRoot parent, String newText) {
        return null;
    }

    /**
     * Paging hook for search results; offset is passed through unchanged from the search wrapper.
     */
    protected Observable<List<ItemTree>> loadMore(ItemTreeNodeSearchRoot parent, String newText, int offset) {
        return null;
    }

    /**
     * Called in onCreate after the context is configured and before any wrapper is built; it
     * should fill the module configs through getSelectorModuleConfig.
     */
    protected abstract void configModules();

    /**
     * Runs last in the preload chain, after root ids are recorded; its items are ignored and an
     * error shows the retry tip.
     */
    protected abstract Observable<Object> getLoadDataBeforeInitTabObservable();

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.nduc_selector_menu, menu);
        MenuItem conditionFilter = menu.findItem(R.id.selector_menu_condition_filter);
        // Sets the current visibility now; the listener below keeps it in step with later changes
        // of the same field.
        conditionFilter.setVisible(mConditionFilterDataWrapper.getConditionFilterIconVisibility().get());
        WeakListener<android.databinding.Observable> weakListener = new WeakPropertyListener(conditionFilter, new Action2<Object, android.databinding.Observable>() {
            @Override
            public void call(Object binder, android.databinding.Observable observable) {
                // The type checks guard the casts, so a callback carrying other types leaves the
                // menu item unchanged.
                if (binder instanceof MenuItem && observable instanceof ObservableBoolean) {
                    ObservableBoolean showConditionFilter = (ObservableBoolean) observable;

                    MenuItem menuItem = (MenuItem) binder;
                    menuItem.setVisible(showConditionFilter.get());
                }
            }
        }).getListener();
        // Attaching the listener to the visibility field is what makes later setShowIcon calls
        // show or hide the menu item.
        weakListener.setTarget(mConditionFilterDataWrapper.getConditionFilterIconVisibility());


        MenuItem searchItem = menu.findItem(R.id.selector_menu_action_search);
        final SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(mSearchDataWrapper.getOnQueryTextListener());

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 开始搜索

                mSearchDataWrapper.startSearching(getSelectorContext());
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // 取消 close view 的事件不再拦截
                mSearchDataWrapper.stopSearching();
                // Returning false tells SearchView to run its default close handling after
                // stopSearching.
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The filter item is consumed here; any other item falls back to the base class result.
        boolean handled = false;
        if (item.getItemId() == R.id.selector_menu_condition_filter) {
            mConditionFilterDataWrapper.showConditionFilterView();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    public RecyclerViewModel getSearchRecycleViewViewUnit() {
        return mSearchDataWrapper.getSearchViewUnit();
    }

    public RecyclerViewModel getTabRecycleViewModel() {
        return mTabDataWrapper.getRecycleViewModel();
    }

    public RecyclerViewModel getContentRecycleViewModel() {
        return mListDataRecyclerViewModel;
    }

    protected abstract ISelected.OnCheckedStateListener getOnCheckedStateListener();

    public abstract IViewStubDataBindingAdapterItem getSelectedModel();

    /**
     * Creates the configs on first call, so subclasses can read and fill them before onCreate
     * touches the field directly.
     */
    protected SelectorModuleConfigs getSelectorModuleConfig() {
        if (mSelectorModuleConfigs == null) {
            mSelectorModuleConfigs = new SelectorModuleConfigs();
        }
        return mSelectorModuleConfigs;
    }

    /**
     * Reads the condition filter wrapper, so it is only valid after onCreate.
     */
    public ObservableField<IViewStubDataBindingAdapterItem> getConditionModel() {
        return mConditionFilterDataWrapper.getConditionModel();
    }

    protected SelectorContext getSelectorContext() {
        return mSelectorContext;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels a preload still running so its callbacks cannot build tabs or push error tips
        // into a cleared screen.
        if (mLoadDataBeforeInitTabSubscribe != null && !mLoadDataBeforeInitTabSubscribe.isUnsubscribed()) {
            mLoadDataBeforeInitTabSubscribe.unsubscribe();
        }


        if (mSearchDataWrapper != null) {
            mSearchDataWrapper.onCleared();
            mSearchDataWrapper = null;
        }

        if (mInstitutionTreeDataWrapper != null) {
            mInstitutionTreeDataWrapper.onCleared();
            mInstitutionTreeDataWrapper = null;
        }

        if (mMyOrgDataWrapper != null) {
            mMyOrgDataWrapper.onCleared();
            mMyOrgDataWrapper = null;
        }

        if (mHistoryDataWrapper != null) {
            mHistoryDataWrapper.onCleared();
            mHistoryDataWrapper = null;
        }

        if (mCustomGroupDataWrapper != null) {
            mCustomGroupDataWrapper.onCleared();
            mCustomGroupDataWrapper = null;
        }

        if (mConditionFilterListDataWrapper != null) {
            mConditionFilterListDataWrapper.onCleared();
            mConditionFilterListDataWrapper = null;
        }

        if (mTabDataWrapper != null) {
            mTabDataWrapper.onCleared();
            mTabDataWrapper = null;
        }

        if (mCreatedDataWrapper != null) {
            mCreatedDataWrapper.onCleared();
            mCreatedDataWrapper = null;
        }

        // Dropped here; the command itself skips pushes once the RecyclerView model is cleared.
        mDataChangedReplyCommand = null;

        // Has no null check, so it relies on onCreate having built the content list.
        mListDataRecyclerViewModel.onCleared();
        mListDataRecyclerViewModel = null;
    }
}
