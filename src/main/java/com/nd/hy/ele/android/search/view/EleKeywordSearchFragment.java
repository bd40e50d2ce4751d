/*
 * Drives the keyword search screen for a single search type fixed at creation. Arguments are read
 * first, then views are bound. On ready-resume one KeywordSearchPresenter, given this fragment as
 * both view and data bridge, is started, and it calls back in to fetch results through
 * requestData, switch loading, empty, fail and content states, and fill the keyword history. The
 * all-types search shows results in a RecyclerView, while any other type uses a ListView with a
 * load-more footer and a channel title.
 */
package com.nd.hy.ele.android.search.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.ui.CustomEditText;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.ele.android.search.module.EleSearchItem;
import com.nd.hy.ele.android.search.module.SearchKeywordHistory;
import com.nd.hy.ele.android.search.request.ClientApi;
import com.nd.hy.ele.android.search.request.EleSearchServiceManager;
import com.nd.hy.ele.android.search.util.AppFactoryConfWrapper;
import com.nd.hy.ele.android.search.util.CloudAtlasUtil;
import com.nd.hy.ele.android.search.util.ListViewLoadMoreUtil;
import com.nd.hy.ele.android.search.util.SoftInputUtil;
import com.nd.hy.ele.android.search.util.TextUtil;
import com.nd.hy.ele.android.search.view.adapter.EleSearchListAdapter;
import com.nd.hy.ele.android.search.view.adapter.KeywordSearchAllAdapter;
import com.nd.hy.ele.android.search.view.adapter.KeywordSearchHistoryAdapter;
import com.nd.hy.ele.android.search.view.base.BaseFragment;
import com.nd.hy.ele.android.search.view.base.adapter.AbsBaseAdapter;
import com.nd.hy.ele.android.search.view.presenter.KeywordSearchPresenter;
import com.nd.hy.ele.android.search.view.widget.SimpleListView;
import com.nd.hy.ele.android.search.view.widget.SimpleListViewAdapterFactory;
import com.nd.hy.ele.android.search.view.widget.stateview.EleSearchCommonStateView;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements both bridge interfaces, so the presenter reaches views and network requests through
 * this one object.
 */
public class EleKeywordSearchFragment extends BaseFragment implements EleKeywordSearchViewDataBridge, EleKeywordSearchDataBridge {

    public static final String TAG = "KeywordSearchFragment";
    /*全员搜索*/
    public static final String SEARCH_ALL = "auxo-train,auxo-open-course,auxo-exam-center";

    private TextView mTvCancel;
    private View mCleanKeywordHistory;
    private SimpleListView mSlvKeyword;
    // 搜索类型（all，train,opencourse,exam）
    private String mSearchType;
    private String mSearchName;
    private TextView mTvChannelName;
    /**
     * Created from the first non-null result list and reused for every later one; the kind of
     * adapter it wraps depends on mSearchType.
     */
    private BaseCommonAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ListView mLvSearchResult;
    private RecyclerView mRvSearchResult;
    private LinearLayout mllChannelSearchReslut;
    private CustomEditText mEtKeyword;
    private ImageView mIvBack;
    private EleSearchCommonStateView mCommonStateView;
    /**
     * Created once in onReadyResume; onStop calls into the same instance.
     */
    private KeywordSearchPresenter mPresenter;
    private KeywordSearchHistoryAdapter mKeywordAdapter;
    private View mKeywordHistory;
    /**
     * Footer helper for the result ListView only; its load state 1 turns a footer tap into a
     * retry.
     */
    private ListViewLoadMoreUtil mLvLoadMoreUtil;


    @Override
    protected int getLayoutId() {
        return R.layout.ele_search_fragment_keyword_search;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        Ln.d("afterCreate");
        // initData has to run first because initView branches on mSearchType.
        initData();
        initView();
    }

    private void initData() {
        // Bundle.getString with a default returns SEARCH_ALL both when the key is missing and when
        // it maps to null, such as a null configured type passed by the activity, so mSearchType
        // is never null after this.
        mSearchType = getArguments().getString("search_type", SEARCH_ALL);
        mSearchName = getArguments().getString("search_name", "");
    }

    @Override
    public void onStart() {
        Ln.d("onStart");
        super.onStart();
    }


    @Override
    protected void onReadyResume() {
        Ln.d("onReadyResume");
        super.onReadyResume();
        if (mSearchType != null) {
            // Only the first resume creates the presenter; later resumes call onStart on the same
            // instance again.
            if (mPresenter == null) {
                mPresenter = new KeywordSearchPresenter(mSearchType, this, this);
            }

            mPresenter.onStart();
            // Channel searches hide the keyboard on every resume; the all-types search is left as
            // it is.
            if (!mSearchType.contentEquals(SEARCH_ALL)) {
                hideSoftInput();
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        mPresenter.onStop();
    }

    private void initView() {
        //返回监听
        mIvBack = (ImageView) findViewCall(R.id.ele_iv_back);
        // Back always finishes the host without setting a result.
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSearchPage(false);
            }
        });
        //取消监听
        mTvCancel = (TextView) findViewCall(R.id.ele_tv_cancle);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only channel pages set RESULT_CODE_FINISH, so the page that opened them closes
                // too; the all-types page just finishes.
                if (mSearchType.contentEquals(SEARCH_ALL)) {
                    finishSearchPage(false);
                } else {
                    finishSearchPage(true);
                }
                CloudAtlasUtil.eventSearchCancel(getActivity());
            }
        });
        //搜索关键字
        mEtKeyword = (CustomEditText) findViewCall(R.id.ele_et_keyword);
        // The search IME action lets the listener installed through setSearchActionListener react
        // to the keyboard's search key.
        mEtKeyword.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtKeyword.getEditText().setMaxLines(1);
        // Caps the keyword at 50 characters; longer input or pasted text is cut by the filter.
        InputFilter[] filters = {new InputFilter.LengthFilter(50)};
        mEtKeyword.getEditText().setFilters(filters);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewCall(R.id.ele_srl);
        mllChannelSearchReslut = (LinearLayout) findViewCall(R.id.ele_ll_channel_search_result_list);
        mTvChannelName = (TextView) findViewCall(R.id.ele_tv_channel_name);

        mLvSearchResult = (ListView) findViewCall(R.id.ele_lv_search_result_list);
        mRvSearchResult = (RecyclerView) findViewCall(R.id.ele_rv_search_result_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvSearchResult.setLayoutManager(linearLayoutManager);
        // The load-more helper is attached to the ListView only; the RecyclerView path has no
        // footer.
        mLvLoadMoreUtil = new ListViewLoadMoreUtil(getActivity(), mLvSearchResult, 10);
        mLvLoadMoreUtil.setBottomState(3);
        mLvLoadMoreUtil.setBottomClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 加载失败状态下点击底部重试
                if (1 == mLvLoadMoreUtil.getLoadState()) {
                    // Retry is left to the presenter, which issues the request again.
                    mPresenter.onRetryRequest();
                }

            }
        });

        mKeywordHistory = (View) findViewCall(R.id.cv_keyword_history);
        mSlvKeyword = (SimpleListView) findViewCall(R.id.ele_slv_keword);
        mCleanKeywordHistory = (View) findViewCall(R.id.ele_clean_search_history);
        //全员搜索时显示全员搜索列表
        if (mSearchType.contentEquals(SEARCH_ALL)) {
            // All-types mode: no back button, recycler results and keyword history shown, channel
            // result block hidden.
            mIvBack.setVisibility(View.GONE);
            mRvSearchResult.setVisibility(View.VISIBLE);
            mllChannelSearchReslut.setVisibility(View.GONE);
            mKeywordHistory.setVisibility(View.VISIBLE);
        } else {
            // Hosted by EleKeywordSearchActivity, a channel type still shows keyword history
            // without a back button; in any other host the back button shows and history is
            // hidden.
            if (getActivity() instanceof EleKeywordSearchActivity) {
                mIvBack.setVisibility(View.GONE);
                mRvSearchResult.setVisibility(View.GONE);
                mKeywordHistory.setVisibility(View.VISIBLE);
            } else {
                mIvBack.setVisibility(View.VISIBLE);
                mRvSearchResult.setVisibility(View.GONE);
                mKeywordHistory.setVisibility(View.GONE);
            }
            hideSoftInput();
            mllChannelSearchReslut.setVisibility(View.VISIBLE);
        }

        mCommonStateView = (EleSearchCommonStateView) findViewCall(R.id.ele_common_state);
        mCommonStateView.setmLoadFailViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The screen starts in the content state until the presenter reports loading, empty or
        // failure.
        mCommonStateView.showContent();
    }

    /**
     * show Loading ui
     */
    @Override
    public void showLoading() {
        mCommonStateView.showLoading();
    }


    @Override
    public void showEmpty() {
        mCommonStateView.showEmpty();
    }

    /**
     * show Content ui with data to update
     */
    @Override
    public void showContent(List data, final int total) {
        // The state view switches to content even when data is not a List, in which case nothing
        // else changes.
        mCommonStateView.showContent();
        List datas = caseToList(data);
        if (datas != null) {
            // 全员搜索
            if (mSearchType.contentEquals(SEARCH_ALL)) {
                showContentByRecycleView(datas);
                mRvSearchResult.setVisibility(View.VISIBLE);
            } else {

                // With isShowTask the title is the result-title format filled with total;
                // otherwise it is the business name from getChannelName.
                if (AppFactoryConfWrapper.get().isShowTask()) {
                    TextUtil.setTextView(getActivity(),mTvChannelName,String.format(getString(R.string
                            .ele_mysearch_search_result_title), total));
                } else {
                    TextUtil.setTextView(getActivity(),mTvChannelName,getChannelName(getActivity(), mSearchType));
                }

                showContentByListView(datas);
                mLvSearchResult.setVisibility(View.VISIBLE);
            }
        }
    }


    private void showContentByRecycleView(List datas) {

        // The divider is added only when the adapter is first set, so repeated results don't stack
        // dividers; later results replace the data and scroll back to the top.
        if (mAdapter == null) {
            //设置Adapter
            mAdapter = getAdapter(datas);
            mRvSearchResult.setAdapter(mAdapter.getRvAdapter());
            mRvSearchResult.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        } else {
            mAdapter.getRvAdapter().setData(datas);
            mAdapter.getRvAdapter().notifyDataSetChanged();
            mRvSearchResult.scrollToPosition(0);
        }

    }

    private void showContentByListView(List datas) {

        List<EleSearchItem> list = datas;
        // Later results only swap the list data; the ListView is not scrolled back.
        if (mAdapter == null) {
            //设置Adapter
            mAdapter = getAdapter(list);
            mLvSearchResult.setAdapter(mAdapter.getLvAdapter());

        } else {
            mAdapter.getLvAdapter().setData(list);
            mAdapter.getLvAdapter().notifyDataSetChanged();
        }



    }

    private BaseCommonAdapter getAdapter(List datas) {
        BaseCommonAdapter baseCommonAdapter = new BaseCommonAdapter();

        // The String switch compares with equals, so only the exact SEARCH_ALL list picks the
        // aggregate adapter and every other type gets EleSearchListAdapter.
        switch (mSearchType) {
            // 全部，不需要删除与置顶：而是简单展示所有业务的搜索结果
            case SEARCH_ALL:
                KeywordSearchAllAdapter allAdapter = new KeywordSearchAllAdapter(datas);
                // The overload taking KeywordSearchAllAdapter fills the recycler slot and the
                // other fills the list slot, so each BaseCommonAdapter built here holds just one
                // of them.
                baseCommonAdapter.setAdapter(allAdapter);
                break;

            default:
                EleSearchListAdapter searchListAdapter = new EleSearchListAdapter(getActivity(), datas, mSearchType);
                baseCommonAdapter.setAdapter(searchListAdapter);
        }

        return baseCommonAdapter;
    }

    private List caseToList(Object data) {
        // null also fails instanceof, so both null and a non-List give null, and showContent then
        // skips the list update.
        return data != null && data instanceof List ? (List) data : null;
    }


    @Override
    public void showRefresh() {
        mSwipeRefreshLayout.setRefreshing(true);
    }


    @Override
    public void setRefreshEnable(boolean enable) {
        mSwipeRefreshLayout.setEnabled(enable);
    }

    @Override
    public void setOnRefreshListener(final SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        mSwipeRefreshLayout.setOnRefreshListener(onRefreshListener);

    }


    @Override
    public void dismissRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 请求失败
     * show Load Fail ui
     */
    @Override
    public void showLoadFail() {
        if (mCommonStateView != null) {
            mCommonStateView.showLoadFail();
        }
    }

    @Override
    public void showToast(String messageId) {
    }


    @Override
    public Subscription requestData(int start, int mDefaultSize, String searchKeyword, String type, Observer observer) {
        // Queries with keyword, type, start offset and page size, delivers on the main thread and
        // passes the stream through bindLifecycle before subscribing; the Subscription goes back
        // to the caller.
        return bindLifecycle(getClientApi()
                .getSearchResult(searchKeyword, type, start, mDefaultSize)
                .observeOn(AndroidSchedulers.mainThread())).subscribe(observer);
    }

    @Override
    public ClientApi getClientApi() {
        // A new service manager is built on every call.
        return new EleSearchServiceManager().getClientApi();
    }

    @Override
    public void setTextWatcher(TextWatcher textWatcher) {
        // Watchers are added, not replaced, so each call attaches another one.
        if (textWatcher != null) {
            mEtKeyword.getEditText().addTextChangedListener(textWatcher);
        }
    }

    @Override
    public int getListLastVisiblePosition() {
        // Returns 0 when the ListView is not bound.
        return mLvSearchResult != null ? mLvSearchResult.getLastVisiblePosition() : 0;
    }


    @Override
    public ListViewLoadMoreUtil getListViewLoadMoreUtil() {
        return mLvLoadMoreUtil;
    }


    @Override
    public int getAdapterCount() {
        // Returns 0 before any result has created the adapter.
        return mAdapter != null ? mAdapter.getCount() : 0;
    }

    @Override
    public void setOnScrollerListener(AbsListView.OnScrollListener onScrollListener) {
        mLvSearchResult.setOnScrollListener(onScrollListener);
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        mLvSearchResult.setOnItemClickListener(onItemClickListener);
    }


    @Override
    public void setKeywordItemClickListener(SimpleListView.OnItemClickListener onItemClickListener) {
        // No history adapter exists until a non-empty history list has been shown, so a listener
        // passed before then is dropped.
        if (mKeywordAdapter != null) {
            mKeywordAdapter.setOnItemClickListener(onItemClickListener);
        }
    }

    @Override
    public void setSearchActionListener(TextView.OnEditorActionListener searchActionListener) {
        if (mEtKeyword != null) {
            mEtKeyword.getEditText().setOnEditorActionListener(searchActionListener);
        }

    }

    @Override
    public void setCleanKeywordHistoryListener(View.OnClickListener onClickListener) {
        if (mCleanKeywordHistory != null) {
            mCleanKeywordHistory.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void showBlank() {
        // Content frame shown with the ListView hidden; the RecyclerView's visibility is left
        // unchanged.
        mCommonStateView.showContent();
        mLvSearchResult.setVisibility(View.GONE);
    }


    @Override
    public void showKeywordHistoryList(List<SearchKeywordHistory> dataList) {

        // Null or empty history, or a missing list widget, hides the history block and also clears
        // the channel title.
        if (dataList == null || dataList.size() == 0 || mSlvKeyword == null) {  // 没数据是或搜索历史请空的时候不显示历史
            mKeywordHistory.setVisibility(View.GONE);
            mTvChannelName.setText("");
        } else {
            if (mKeywordAdapter == null) {
                mKeywordAdapter = new KeywordSearchHistoryAdapter(dataList);
            } else {
                mKeywordAdapter.setData(dataList);
            }
            // A new SimpleListViewAdapterFactory wraps the same history adapter on each update.
            mSlvKeyword.setAdapter(new SimpleListViewAdapterFactory(mKeywordAdapter));
            mKeywordHistory.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void showKeyword(String keyword) {
        // After the keyword is written, the cursor moves to its end, e.g. position 4 for a
        // four-character keyword.
        if (!TextUtil.isNullOrEmpty(mEtKeyword.getEditText(), keyword)) {
            TextUtil.setTextView(getActivity(), mEtKeyword.getEditText(),keyword);
            mEtKeyword.getEditText().setSelection(keyword.length());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears any running refresh indicator when the page pauses.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void hideKeywordHistoryList() {
        if (mKeywordHistory != null) {
            mKeywordHistory.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideSoftInput() {
        SoftInputUtil.hideSoftInput(getActivity(), mEtKeyword);
    }

    @Override
    public void searchMore(String type) {
        // Opens the channel result page for one type with the currently typed text as search_name.
        // Starting it from the activity sends request code 0 and the result to the host's
        // onActivityResult, which finishes on RESULT_CODE_FINISH.
        Intent intent = new Intent(getActivity(), KeywordSearchChannelActivity.class);
        intent.putExtra("search_type", type);
        intent.putExtra("search_name", mEtKeyword.getEditText().getText().toString());
        getActivity().startActivityForResult(intent, 0);
    }

    @Override
    public String getSearchType() {
        return mSearchType;
    }

    @Override
    public String getSearchName() {
        return mSearchName;
    }

    public static EleKeywordSearchFragment newInstance(String searchType, String searchName) {
        // Both values travel in the arguments Bundle and are read back in initData.
        Bundle args = new Bundle();
        args.putString("search_type", searchType);
        args.putString("search_name", searchName);
        EleKeywordSearchFragment fragment = new EleKeywordSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //获取业务名称
    public String getChannelName(Context mContext, String searchType) {
        String searchCommodity;
        // Types other than "auxo-open-course" and "auxo-train", e.g. "auxo-exam-center" or an
        // unknown one, all get the exam label.
        switch (searchType) {
            case "auxo-open-course":
                searchCommodity = mContext.getString(R.string.ele_mysearch_public_course);
                break;
            case "auxo-train":
                searchCommodity = mContext.getString(R.string.ele_mysearch_train_auth);
                break;
            default:
                searchCommodity = mContext.getString(R.string.ele_mysearch_exam_auth);
        }
        return searchCommodity;
    }

    /**
     * 根据不同的情况关闭搜索页面
     *
     * @param allSearchPage 全员搜索页面？
     */
    private void finishSearchPage(boolean allSearchPage) {
        // false just closes the host; true sets RESULT_CODE_FINISH first so a caller such as
        // EleKeywordSearchActivity closes too.
        if (!allSearchPage) {
            getActivity().finish();
        } else {
            getActivity().setResult(EleKeywordSearchActivity.RESULT_CODE_FINISH);
            getActivity().finish();
        }
    }

    /**
     * Puts the ListView or RecyclerView adapter behind one reference, so the result code creates
     * it once and the count works for either kind.
     */
    class BaseCommonAdapter {

        private AbsBaseAdapter mBaseAdapter;
        private KeywordSearchAllAdapter mRvAdapter;

        public void setAdapter(AbsBaseAdapter adapter) {
            this.mBaseAdapter = adapter;
        }
        public void setAdapter(KeywordSearchAllAdapter adapter) {
            this.mRvAdapter = adapter;
        }

        /**
         * Forwards to the list adapter only.
         */
        public void setData(List data){
            mBaseAdapter.setData(data);
        }


        public AbsBaseAdapter getLvAdapter() {
            return mBaseAdapter;
        }

        public KeywordSearchAllAdapter getRvAdapter() {
            return mRvAdapter;
        }

        public int getCount() {
            // Prefers the list adapter's count, then the recycler adapter's item count, else 0;
            // e.g. with only the recycler adapter holding 8 items it returns 8.
            return mBaseAdapter != null ? mBaseAdapter.getCount() : mRvAdapter != null ? mRvAdapter.getItemCount() : 0;
        }
    }
}
