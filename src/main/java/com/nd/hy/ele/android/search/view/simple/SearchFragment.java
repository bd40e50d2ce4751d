/*
 * Runs a keyword search screen. On creation it focuses the keyword box, opens the soft keyboard
 * after a delay and loads stored search history into a list under the box. A keyword from the IME
 * search key or a tapped history row clears the tab filter and starts a paged remote query through
 * the base class's getListData. It also asks for a group list, which becomes filter tabs headed by
 * an "all" tab. Results arrive in doActionData or doActionByFailData, which switch between the
 * result list, the empty state and the failure state. History is cut to five entries after each
 * save, can be cleared at once, or loses single rows through a bus event that is registered only
 * while the fragment is resumed.
 */
package com.nd.hy.ele.android.search.view.simple;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;
import com.nd.hy.ele.android.search.module.PagerResultResource4GlobalVo;
import com.nd.hy.ele.android.search.module.QueryExtra;
import com.nd.hy.ele.android.search.module.Resource4GlobalGroupQueryVo;
import com.nd.hy.ele.android.search.module.Resource4GlobalGroupVo;
import com.nd.hy.ele.android.search.module.Resource4GlobalQueryVo;
import com.nd.hy.ele.android.search.module.SearchKeywordHistory;
import com.nd.hy.ele.android.search.request.ClientApi;
import com.nd.hy.ele.android.search.request.EleSearchServiceManager;
import com.nd.hy.ele.android.search.store.SearchStore;
import com.nd.hy.ele.android.search.util.SoftInputUtil;
import com.nd.hy.ele.android.search.view.adapter.KeywordSearchHistoryAdapter;
import com.nd.hy.ele.android.search.view.widget.CustomEditText;
import com.nd.hy.ele.android.search.view.widget.SimpleListView;
import com.nd.hy.ele.android.search.view.widget.SimpleListViewAdapterFactory;
import com.nd.hy.ele.baserecylerview.BaseEleRecylerViewFragment;
import com.nd.hy.ele.baserecylerview.NewRecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.common.ui.tablayout.view.OnTabChangeListener;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 搜索页面
 */
public class SearchFragment extends BaseEleRecylerViewFragment<Object> implements TextView.OnEditorActionListener, TextWatcher, EventReceiver, View.OnClickListener {


    public static final String TAG = "SearchHdFragment";
    /**
     * Upper bound on stored history entries; after each save, saveSearchKeyword deletes every
     * stored entry from this index onward.
     */
    public static final int MAX_KEYWORD_SIZE = 5;

    private RecyclerView mRvSearchResult;//搜索结果容器
    private EleSearchCommonStateView mCommonStateView;//常用状态view

    //顶部搜索框所需布局
    private ImageView mIvBack;
    private TextView mTvCancel;
    private CustomEditText mEtKeyword;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    //搜索框下加载的历史搜索记录
    private View mKeywordHistory;
    private SimpleListView mSlvKeyword;
    private KeywordSearchHistoryAdapter mKeywordAdapter;
    private View mCleanKeywordHistory;
    /**
     * Rows the history list shows. Each non-empty load replaces this list with the store's list.
     * Item clicks and delete events both index into it by position, so it must match the adapter's
     * data.
     */
    private List<SearchKeywordHistory> mHistoryKeywords = new ArrayList<>();
    /**
     * Keyword of the current search, read by doSearch and getListDataByRemote. Only the IME search
     * action or a history tap sets it, never plain typing, so editing the box alone does not
     * change what a pull-to-refresh searches.
     */
    private String mKeyword;
    private ViewGroup mTabContainer;//Tab容器
    private ExtTabLayout mExtTabLayout;//Tabs分类标签
    /**
     * Unit types of the selected tab; null or empty means the query carries no unit-type filter.
     * It is reset to null before every new keyword search so an old tab's filter is not reused.
     */
    private List<String> mCurrentUnitType;//当前选择的Tab对应的要搜索的UnitType

    public SearchFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        mRootView = layoutInflater.inflate(R.layout.ele_search_fragment_search_simple, null);

        return mRootView;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Card data is reinitialised for this context before the views and list are set up.
        LearningCard.reInitCardData(getContext());
        initView();
        initRecyclerViewConfigs();

        // History is loaded last because showKeywordHistoryList touches views that initView has
        // just found.
        loadSearchKeywordHistory();
    }

    /**
     * 初始化配置
     */
    private void initRecyclerViewConfigs() {
        // Turns on load-more with 20 items per page and a no-more-data label. initRecyclerView
        // must run after initView because getRecyclerView returns the view found there.
        LoaderConfiguration mLoaderconfiguration = new LoaderConfiguration.Builder()
                .setisLoadMore(true)
                .setPageSize(20)
                .setNoMoreValue(getString(R.string.ele_mysearch_listview_no_more_data))
                .setBgColor(R.color.color7).build();
        initRecyclerView(mLoaderconfiguration);
    }


    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // The receiver for single-row history deletes is registered on resume and removed in
        // onPause, so delete events that arrive while paused are not handled.
        EventBus.registerReceiver(this, "event_del_item_keyword");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void initView() {
        mIvBack = (ImageView) mRootView.findViewById(R.id.ele_iv_back);
        mIvBack.setOnClickListener(this);
        mTvCancel = (TextView) mRootView.findViewById(R.id.ele_tv_cancle);
        mTvCancel.setOnClickListener(this);

        mEtKeyword = (CustomEditText) mRootView.findViewById(R.id.ele_et_keyword);
        mEtKeyword.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEARCH);//IME按钮类型设置为search
        mEtKeyword.getEditText().setMaxLines(1);//设置为单行显示
        // Input is capped at 50 characters, and longer pasted text is cut by the filter.
        InputFilter[] filters = {new InputFilter.LengthFilter(50)};//设置最大允许输入字符数量
        mEtKeyword.getEditText().setFilters(filters);//最大限制50个字符
        // Close clicks from the keyword box go to onClick's else branch, which reloads the history
        // list.
        mEtKeyword.setCloseClickListener(this);

        mSwipeRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.ele_srl);
        // Pull-to-refresh reruns the current keyword search from the first page; with no keyword
        // it only stops the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onRefresh() {
                doSearch();
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.ele_mysearch_color_14);
        mRvSearchResult = (RecyclerView) mRootView.findViewById(R.id.ele_rv_search_result_list);
        mKeywordHistory = mRootView.findViewById(R.id.sv_keyword_history);
        mSlvKeyword = (SimpleListView) mRootView.findViewById(R.id.ele_slv_keword);
        mCleanKeywordHistory = mRootView.findViewById(R.id.ele_clean_search_history);

        //清理历史纪录
        mCleanKeywordHistory.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // The history view is hidden at once, before the store confirms the clear. Success
                // and error results are ignored, and mHistoryKeywords keeps its rows until the
                // next load.
                hideKeywordHistoryList();
                SearchStore.get().cleanSearchHistory().subscribe(new Action1<Boolean>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Boolean aBoolean) {

                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {

                    }
                });
            }
        });

        mCommonStateView = (EleSearchCommonStateView) mRootView.findViewById(R.id.ele_common_state);
        mCommonStateView.setmLoadFailViewOnClick(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
            }
        });
        mCommonStateView.showContent();
        // The fragment is its own text watcher and editor-action listener; both setters need
        // mEtKeyword already found, which is true at this point.
        setTextWatcher(this);
        setSearchActionListener(this);

        mTabContainer = (ViewGroup) mRootView.findViewById(R.id.tab_container);
        // Tabs start empty, with no change listener, and hidden; updateTabData fills them once
        // groups arrive. The null check stops a second initView call from adding another tab
        // layout.
        if (mExtTabLayout == null) {
            mExtTabLayout = new ExtTabLayout<>(mTabContainer.getContext());
            mExtTabLayout.init(new ArrayList<Resource4GlobalGroupVo>());
            mExtTabLayout.setTabChangeListener(null);
            mTabContainer.addView(mExtTabLayout, 0);
            mTabContainer.setVisibility(View.GONE);
        }

        //获取焦点，加载软键盘
        mEtKeyword.getEditText().setFocusable(true);
        mEtKeyword.getEditText().setFocusableInTouchMode(true);
        mEtKeyword.getEditText().requestFocus();
        // The keyboard is shown after 300 ms so the focus request takes effect first. The activity
        // check keeps the runnable from touching a finished or detached screen.
        mEtKeyword.getEditText().postDelayed(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEtKeyword.getEditText(), InputMethodManager.SHOW_FORCED);
            }
        }, 300);
    }

    /**
     * Fetches the group list for a keyword and builds tabs from it on the main thread. On error
     * the tab row is hidden, and results stay unfiltered.
     */
    private void requestGroupData(String mSearchKeyWord) {
        Resource4GlobalGroupQueryVo groupQueryVo = new Resource4GlobalGroupQueryVo(mSearchKeyWord);
        QueryExtra queryExtra = new QueryExtra();
        queryExtra.setAppType("system_android");
        groupQueryVo.setQueryExtra(queryExtra);
        getClientApi().getSearchGroup(groupQueryVo).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Resource4GlobalGroupVo>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(List<Resource4GlobalGroupVo> groups) {
                updateTabData(groups);
            }
        }, new Action1<Throwable>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Throwable throwable) {
                mTabContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 更新标签数据
     */
    private void updateTabData(List<Resource4GlobalGroupVo> groups) {
        // A missing layout or a null or empty group list hides the tab row. Otherwise an "all"
        // group is inserted at index 0 of the passed list itself, so three groups from the server
        // become four tabs with "all" first.
        if (mExtTabLayout == null || groups == null || groups.size() <= 0) {
            mTabContainer.setVisibility(View.GONE);
        } else {
            groups.add(0, new Resource4GlobalGroupVo("all"));
            mExtTabLayout.updateTabs(groups);
            // The listener is attached only after the tabs are filled, so the empty setup in
            // initView cannot start a search.
            mExtTabLayout.setTabChangeListener(mOnTabChangeListener);
            mTabContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picking a tab narrows the current keyword search to that group's unit types and reruns it
     * from the first page. Whether the "all" tab sends a filter depends on its own unit types.
     */
    private OnTabChangeListener<Resource4GlobalGroupVo> mOnTabChangeListener = new OnTabChangeListener<Resource4GlobalGroupVo>() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onTabChange(Resource4GlobalGroupVo data) {
            mCurrentUnitType = data.getUnitType();
            doSearch();
        }
    };

    /**
     * 加载搜索历史记录
     */
    private void loadSearchKeywordHistory() {
        // Loads stored history on the main thread. A non-empty list replaces mHistoryKeywords and
        // is shown. An empty or null list hides the history view, while mHistoryKeywords keeps its
        // old rows. Errors are only printed.
        SearchStore.get().QuerySearchKeyWord().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<SearchKeywordHistory>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(List<SearchKeywordHistory> keywords) {
                if (keywords != null && !keywords.isEmpty()) {
                    mHistoryKeywords = keywords;
                    showKeywordHistoryList(mHistoryKeywords);
                } else {
                    hideKeywordHistoryList();
                }
            }
        }, new Action1<Throwable>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });

    }

    public void showLoading() {
        mKeywordHistory.setVisibility(View.GONE);
        mCommonStateView.showLoading();
    }

    /**
     * The empty state hides history and makes the state view visible, because a failure may have
     * hidden it.
     */
    public void showEmpty() {
        mKeywordHistory.setVisibility(View.GONE);
        mCommonStateView.setVisibility(View.VISIBLE);
        mCommonStateView.showEmpty();
    }

    public void showContent() {
        //显示搜索结果列表
        mRvSearchResult.setVisibility(View.VISIBLE);
        //显示状态
        mCommonStateView.showContent();

        dismissRefresh();
    }

    public void dismissRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The refresh spinner is stopped even when the state view is missing.
     */
    public void showLoadFail() {
        if (mCommonStateView != null) {
            mCommonStateView.showLoadFail();
            mKeywordHistory.setVisibility(View.GONE);
            mCommonStateView.setVisibility(View.VISIBLE);
        }
        dismissRefresh();
    }

    public ClientApi getClientApi() {
        // A new EleSearchServiceManager is created on every call; nothing is cached here.
        return new EleSearchServiceManager().getClientApi();
    }

    public void setTextWatcher(TextWatcher watcher) {
        // Null watchers are ignored. A non-null one is added next to any watchers already on the
        // text field.
        if (watcher != null) {
            mEtKeyword.getEditText().addTextChangedListener(watcher);
        }
    }

    public void setSearchActionListener(TextView.OnEditorActionListener listener) {
        if (mEtKeyword != null) {
            mEtKeyword.getEditText().setOnEditorActionListener(listener);
        }
    }

    /**
     * Creates the adapter once and hands new data to it later, but wraps it in a new factory on
     * every call. Showing history hides the results list and the tabs and puts the state view back
     * to content, so history and results are never shown together.
     */
    public void showKeywordHistoryList(List<SearchKeywordHistory> keywords) {
        if (mKeywordAdapter == null) {
            mKeywordAdapter = new KeywordSearchHistoryAdapter(keywords, R.layout.ele_search_simple_item_search_keyword);
        } else {
            mKeywordAdapter.setData(keywords);
        }
        mSlvKeyword.setAdapter(new SimpleListViewAdapterFactory(mKeywordAdapter));

        //有数据时显示
        mKeywordHistory.setVisibility(keywords != null && !keywords.isEmpty() ? View.VISIBLE : View.GONE);
        // A tapped row reads its keyword from mHistoryKeywords rather than from keywords, so
        // callers pass mHistoryKeywords. The keyword is not saved again. The handler clears the
        // tab filter, searches, requests tabs, and puts the keyword in the box with the cursor at
        // its end and hidden.
        mKeywordAdapter.setOnItemClickListener(new SimpleListView.OnItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onItemClick(View view, int position) {
                mKeyword = mHistoryKeywords.get(position).getKeyword();

                requestGroupData(mKeyword);
                mCurrentUnitType = null;
                doSearch();
                hideSoftInput();
                mEtKeyword.setText(mKeyword);
                mEtKeyword.getEditText().setSelection(mKeyword.length());
                mEtKeyword.getEditText().setCursorVisible(false);
            }
        });
        //常用状态页显示为内容
        mCommonStateView.showContent();
        //列表内容不显示
        mRvSearchResult.setVisibility(View.GONE);
        mTabContainer.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.unregisterReceiver(this);
        // The spinner is stopped so it does not stay on when the screen comes back.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void doActionByFailData(boolean isFirstIn, List<Object> data) {
        dismissRefresh();
        if (isFirstIn) {
            showLoadFail();
        }
    }

    @Override
    public void doActionData(boolean isFirstIn, List<Object> data) {
        dismissRefresh();
        if (isFirstIn) {
            mKeywordHistory.setVisibility(View.GONE);
            if (data == null || data.isEmpty()) {
                showEmpty();
                return;
            }
        }
        showContent();
    }

    /**
     * Starts a search from the first page through the base class; an empty keyword only stops the
     * pull-to-refresh spinner.
     */
    public void doSearch() {
        if (TextUtils.isEmpty(mKeyword)) {
            //搜索关键字为空，停止搜索刷新
            dismissRefresh();
        } else {
            getListData(true);
        }
    }

    @Override
    public Observable<List<Object>> getListDataByRemote(int pageIndex, int pageSize) {
        // The page number is pageIndex / pageSize, so a pageIndex of 40 with a pageSize of 20 asks
        // for page 2, and a pageIndex of 0 asks for page 0.
        Resource4GlobalQueryVo queryVo = new Resource4GlobalQueryVo(pageIndex / pageSize, mKeyword, pageSize, "mark");
        QueryExtra queryExtra = new QueryExtra();
        queryExtra.setAppType("system_android");
        queryVo.setQueryExtra(queryExtra);
        // Unit types are sent only when the selected tab has a non-empty list.
        if (mCurrentUnitType != null && !mCurrentUnitType.isEmpty()) {
            queryVo.setUnitTypes(mCurrentUnitType);
        }
        // The items of each page from the server are turned into card objects, and those become
        // the list's data.
        return getClientApi().querySearchResult(queryVo).map(new Func1<PagerResultResource4GlobalVo, List<Object>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<Object> call(PagerResultResource4GlobalVo pagerResultResource4GlobalVo) {
                return (List<Object>) LearningCard.getDataCardConversion(pagerResultResource4GlobalVo.getItems(), "Scenes10");
            }
        });

    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRvSearchResult;
    }

    @Override
    public NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary geIRecyclerViewIntermediary() {
        return new SearchAdapterIntermediary();
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionID, KeyEvent keyEvent) {
        if (EditorInfo.IME_ACTION_SEARCH == actionID) {
            mKeyword = textView.getText().toString().trim();
            if (!TextUtils.isEmpty(mKeyword)) {
                saveSearchKeyword(mKeyword);
                hideSoftInput();
                mCurrentUnitType = null;
                doSearch();
                requestGroupData(mKeyword);
            }
        }
        return true;
    }

    /**
     * Saves the keyword, then reads the history again and deletes each entry from index
     * MAX_KEYWORD_SIZE onward, one by one. With seven stored entries, those at indexes 5 and 6 are
     * deleted. Failures at each step are ignored, and the shown history is not refreshed here.
     */
    private void saveSearchKeyword(String mKeyword) {
        SearchStore.get().saveSearchKey(mKeyword).subscribe(new Action1<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Boolean aBoolean) {
                SearchStore.get().QuerySearchKeyWord().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<SearchKeywordHistory>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(List<SearchKeywordHistory> keywords) {
                        if (keywords != null && keywords.size() > MAX_KEYWORD_SIZE) {
                            for (final SearchKeywordHistory keywordHistory : keywords.subList(MAX_KEYWORD_SIZE, keywords.size())) {
                                SearchStore.get().delectItemSearchHistory(keywordHistory.getKeyword()).subscribe(new Action1<Boolean>() {
                                    {
                                        if (Boolean.FALSE) {
                                            System.out.println(ImAppFix.class);
                                        }
                                    }

                                    @Override
                                    public void call(Boolean aBoolean) {

                                    }
                                }, new Action1<Throwable>() {
                                    {
                                        if (Boolean.FALSE) {
                                            System.out.println(ImAppFix.class);
                                        }
                                    }

                                    @Override
                                    public void call(Throwable throwable) {

                                    }
                                });

                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {

                    }
                });
            }
        }, new Action1<Throwable>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() <= 0) {
            loadSearchKeywordHistory();
        }
    }

    public void hideKeywordHistoryList() {
        if (mKeywordHistory != null) {
            mKeywordHistory.setVisibility(View.GONE);
        }
    }

    public void hideSoftInput() {
        SoftInputUtil.hideSoftInput(getActivity(), mEtKeyword);
    }

    @Override
    public void onEvent(String s, Object o) {
        // The payload must be an Integer position. A null or any other type fails the cast, and
        // the error is only printed.
        if ("event_del_item_keyword".equals(s)) {
            try {
                int pos = (Integer) o;
                delKeywordHistory(pos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Removes the row locally and redraws before the store delete finishes, so the list changes at
     * once. A bad position throws before the removal and leaves both the list and the store as
     * they were. Store results are ignored.
     */
    private void delKeywordHistory(final int pos) {
        try {
            final String delKeyword = mHistoryKeywords.get(pos).getKeyword();
            mHistoryKeywords.remove(pos);
            showKeywordHistoryList(mHistoryKeywords);
            SearchStore.get().delectItemSearchHistory(delKeyword).subscribe(new Action1<Boolean>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Boolean aBoolean) {

                }
            }, new Action1<Throwable>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Throwable throwable) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Back and cancel both hide the keyboard and finish the activity. Any other click, such as
        // the keyword box's close control, reloads history.
        if (view.getId() == R.id.ele_tv_cancle || view.getId() == R.id.ele_iv_back) {
            hideSoftInput();
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            loadSearchKeywordHistory();
        }
    }
}
