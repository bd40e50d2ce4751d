/*
 * A search screen lets the user type a keyword and lists matching resources in pages, using the
 * inherited recycler-view loader. Pressing the keyboard's search action stores the trimmed
 * keyword, hides the keyboard and calls doSearch. doSearch clears the stored total and asks the
 * inherited loader for a first page. getListDataByRemote supplies each page from the local
 * database or the remote search API, records the total and turns the items into cards.
 * doActionData and doActionByFailData then update the count label, the state view and the refresh
 * spinner.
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
import com.nd.hy.ele.android.search.db.XSearchDbUtils;
import com.nd.hy.ele.android.search.module.PagerResultResource4GlobalVoX;
import com.nd.hy.ele.android.search.module.QueryExtra;
import com.nd.hy.ele.android.search.module.Resource4GlobalQueryVo;
import com.nd.hy.ele.android.search.module.Resource4GlobalVo;
import com.nd.hy.ele.android.search.request.ClientApi;
import com.nd.hy.ele.android.search.request.EleSearchServiceManager;
import com.nd.hy.ele.android.search.util.SoftInputUtil;
import com.nd.hy.ele.android.search.util.TextUtil;
import com.nd.hy.ele.android.search.view.widget.XCustomEditText;
import com.nd.hy.ele.baserecylerview.BaseEleRecylerViewFragment;
import com.nd.hy.ele.baserecylerview.NewRecyclerViewHeaderFooterAdapter;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 搜索首页
 */
public class XSearchFragment extends BaseEleRecylerViewFragment<Resource4GlobalVo>  implements TextView.OnEditorActionListener, TextWatcher, EventReceiver, View.OnClickListener {
    public static final String TAG = "SearchHdFragment";
    private RecyclerView                 mRvSearchResult;
    private EleSearchCommonStateView     mCommonStateView;
    private TextView                     mTvCount;
    private XCustomEditText              mEtKeyword;
    private String                       mKeyword;
    private TextView                     mTvCancel;
    private ImageView                    mIvBack;
    private SwipeRefreshLayout           mSwipeRefreshLayout;
    /**
     * Total number of results, where -1 means unknown. doSearch resets it before each new search,
     * the mapping in getListDataByRemote fills it from the response total, and doActionData shows
     * the count label only when it is not -1.
     */
    private int                          mCount    = -1;
    /**
     * Static, so its value is shared by every instance of this fragment; when true, afterCreate
     * runs the database check and getSearchObservable may choose the local database.
     */
    public static boolean isStaticSearch = true;
    public static final int MAX_KEYWORD_SIZE = 5;
    /**
     * Starts true and is set to false only when the database check emits false; nothing in this
     * class sets it back to true.
     */
    public boolean isLocalDbEnable           = true;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.ele_search_fragment_x_search_simple, null);


        return mRootView;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        LearningCard.reInitCardData(getContext());

        // mRvSearchResult, which getRecyclerView returns, is assigned only in initView, so
        // initView runs before the recycler-view setup.
        initView();
        initRecyclerViewConfigs();
        if (isStaticSearch){
            checkDbEnable();
        }
    }

    private void checkDbEnable() {
        // The check runs asynchronously and only a false result changes the flag. On error the
        // flag keeps its value, so the local database stays selected.
        XSearchDbUtils.instance().checkDbEnable().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (!aBoolean){
                    isLocalDbEnable  =false;
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.toString();
            }
        });
    }

    /**
     * Page size 20 becomes the limit passed to getListDataByRemote, and getSearchObservable turns
     * it into a page index for the remote query.
     */
    private void initRecyclerViewConfigs() {
        //设置Fragment参数
        LoaderConfiguration configuration = new LoaderConfiguration.Builder()
                .setisLoadMore(true)
                .setPageSize(20)
                .setNoMoreValue(getString(R.string.ele_mysearch_listview_no_more_data))
                .setBgColor(R.color.color7)
                .build();

        initRecyclerView(configuration);
    }

    @Override
    protected void onReadyResume() {
        // Paired with the unregister in onPause; onEvent ignores every event it receives.
        super.onReadyResume();

        //添加监听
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
        mEtKeyword = (XCustomEditText) mRootView.findViewById(R.id.ele_et_keyword);
        //弹键盘的时候加入搜索按钮
        mEtKeyword.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtKeyword.getEditText().setMaxLines(1);
        // Caps the keyword at 50 characters, on top of the single-line, search-action keyboard
        // setup above.
        mEtKeyword.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        mEtKeyword.setCloseClickListener(this);
        mTvCount = (TextView) mRootView.findViewById(R.id.ele_tv_count);

        mSwipeRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.ele_srl);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh repeats the search for the last submitted keyword; if no keyword
                // is stored, doSearch only stops the spinner.
                doSearch();
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.ele_mysearch_color_14);

        mRvSearchResult = (RecyclerView) mRootView.findViewById(R.id.ele_rv_search_result_list);


        mCommonStateView = (EleSearchCommonStateView) mRootView.findViewById(R.id.ele_common_state);
        mCommonStateView.setmLoadFailViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        mCommonStateView.showContent();
        //添加监听
        setTextWatcher(this);
        //设置软键盘搜索监听
        setSearchActionListener(this);

        //请求焦点
        mEtKeyword.getEditText().setFocusable(true);
        mEtKeyword.getEditText().setFocusableInTouchMode(true);
        mEtKeyword.getEditText().requestFocus();

        //弹出软键盘
        mEtKeyword.getEditText().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The 300 ms delayed task can run after the activity has gone away, so it returns
                // early when there is no activity or it is finishing.
                if (null == getActivity() || getActivity().isFinishing()){
                    return;
                }

                InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED opens the keyboard even though the focus was set programmatically
                // rather than by a touch.
                im.showSoftInput(mEtKeyword.getEditText(), InputMethodManager.SHOW_FORCED);
            }
        }, 300);


    }

    public void showLoading() {
        mCommonStateView.showLoading();
    }

    public void showEmpty() {
        // Makes the state view visible before switching it to the empty state, because it may have
        // been hidden.
        mCommonStateView.setVisibility(View.VISIBLE);
        mCommonStateView.showEmpty();
    }

    public void showContent() {
        mRvSearchResult.setVisibility(View.VISIBLE);
        mCommonStateView.showContent();
        dismissRefresh();
    }

    public void dismissRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
    }


    public void showLoadFail() {
        // Guards against the state view not having been looked up yet; the spinner is stopped in
        // either case.
        if (mCommonStateView != null) {
            mCommonStateView.showLoadFail();
            mCommonStateView.setVisibility(View.VISIBLE);
        }
        dismissRefresh();

    }


    public ClientApi getClientApi() {
        // A new service manager is built on every call, so each remote page request uses a fresh
        // instance.
        EleSearchServiceManager mService = new EleSearchServiceManager();
        return mService.getClientApi();
    }

    public void setTextWatcher(TextWatcher watcher) {
        if (watcher != null) {
            // The watcher is added rather than replacing an earlier one, so each call registers
            // one more listener; a null watcher is ignored.
            mEtKeyword.getEditText().addTextChangedListener(watcher);
        }
    }

    public void setSearchActionListener(TextView.OnEditorActionListener listener) {
        if (mEtKeyword != null) {
            mEtKeyword.getEditText().setOnEditorActionListener(listener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.unregisterReceiver(this);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void doActionByFailData(boolean isFirst, List<Resource4GlobalVo> dataList) {
        dismissRefresh();
        // Only a failed first page hides the count and shows the fail state; a failed later page
        // just stops the spinner.
        if (isFirst) {
            mTvCount.setVisibility(View.GONE);
            showLoadFail();
        }
    }

    @Override
    public void doActionData(boolean isFirst, List<Resource4GlobalVo> dataList) {
        dismissRefresh();

        if (isFirst) {
            // For example, a response total of 35 shows the formatted "35" text, while a response
            // with no total leaves -1 and hides the label.
            if (mCount != -1) {
                mTvCount.setVisibility(View.VISIBLE);
                mTvCount.setText(String.format(getString(R.string.ele_mysearch_total_related_resources), mCount));
            } else {
                mTvCount.setVisibility(View.GONE);
            }


            // An empty first page shows the empty state and returns before showContent; an empty
            // later page still goes on to showContent.
            if (dataList == null || dataList.isEmpty()) {
                showEmpty();
                return;
            }
        }

        showContent();
    }


    public void doSearch() {
        if (TextUtils.isEmpty(mKeyword)) {
            dismissRefresh();
        } else {
            //重新搜索前 count 置为-1
            mCount = -1;
            // mCount is reset first so the total from the previous keyword is never shown for the
            // new one; true asks the loader for a first page.
            getListData(true);
        }
    }


    @Override
    public Observable<List<Resource4GlobalVo>> getListDataByRemote(int skip, int limit) {


        Observable<List<Resource4GlobalVo>> observable =getSearchObservable(skip, limit)
                .map(new Func1<PagerResultResource4GlobalVoX, List<Resource4GlobalVo>>() {
            @Override
            public List<Resource4GlobalVo> call(PagerResultResource4GlobalVoX pagerResultResource) {
                // A null total leaves mCount at -1, which hides the count label.
                if (pagerResultResource.getTotal() != null) {
                    mCount = pagerResultResource.getTotal();
                }
                //拼接说明和摘要
                for (int i = 0; i < pagerResultResource.getItems().size(); i++) {
                    // Each item is changed in place. Its remark, with "##" replaced by two spaces,
                    // comes before its description with no separator, so remark "a##b" and
                    // description "c" give "a  bc".
                    Resource4GlobalVo vo = pagerResultResource.getItems().get(i);
                    StringBuffer splicing = new StringBuffer();
                    if (!TextUtil.isEmpty(vo.getExtra().getRemark())) {
                        splicing.append(vo.getExtra().getRemark().replace("##","  "));
                    }
                    if (!TextUtil.isEmpty(vo.getDescription())) {
                        splicing.append(vo.getDescription());
                    }
                    vo.setDescription(splicing.toString());
                }

                // The enriched items are converted to card data, and the raw List cast fits the
                // result to the declared element type.
                return (List) LearningCard.getDataCardConversion(pagerResultResource.getItems(), "Scenes10");
            }
        });


        return  observable;
    }

    private  Observable<PagerResultResource4GlobalVoX> getSearchObservable(int skip, int limit) {
        Observable<PagerResultResource4GlobalVoX> resourceSystemObservable;
        // The local database is used only when static search is on and the database check has not
        // reported it unusable; otherwise the remote API is queried.
        if (isStaticSearch &&isLocalDbEnable) {
            resourceSystemObservable = XSearchDbUtils.instance().search(mKeyword, skip, limit);
        } else {
            // The remote query takes a page index rather than an offset, so skip 40 with limit 20
            // gives page 2; the limit must therefore be non-zero.
            Resource4GlobalQueryVo resource4GlobalQueryVo = new Resource4GlobalQueryVo(skip / limit, mKeyword, limit, "mark");

            QueryExtra queryExtra = new QueryExtra();
            queryExtra.setAppType("system_android");
            resource4GlobalQueryVo.setQueryExtra(queryExtra);

            resourceSystemObservable = getClientApi().querySearchResultX(resource4GlobalQueryVo);
        }
        return resourceSystemObservable;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRvSearchResult;
    }

    @Override
    public NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary geIRecyclerViewIntermediary() {
        // A new intermediary is returned on every call.
        return new SearchAdapterIntermediary();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {

            // The keyword is overwritten even when it trims to empty, so an empty submission
            // clears it and later pull-to-refresh does nothing.
            mKeyword = v.getText().toString().trim();
            if (!TextUtils.isEmpty(mKeyword)) {
                hideSoftInput();
                doSearch();
            }
        }
        // Returning true consumes every editor action, not only the search action.
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 隐藏软盘
     */
    public void hideSoftInput() {
        SoftInputUtil.hideSoftInput(getActivity(), mEtKeyword);
    }

    @Override
    public void onEvent(String eventName, Object o) {

    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Cancel and back act the same way: they hide the keyboard and close the hosting activity
        // if there is one.
        if (i ==R.id.ele_tv_cancle ||i == R.id.ele_iv_back) {
            hideSoftInput();

            if (getActivity() != null) {
                getActivity().finish();
            }

        }

    }
}
