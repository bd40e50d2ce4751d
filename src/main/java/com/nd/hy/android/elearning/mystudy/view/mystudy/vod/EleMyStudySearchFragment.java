/*
 * Provides a search screen over the user's study records: a keyword box, a list of up to five past
 * queries, and a paged result list. A search starts from the keyboard's search action or from a
 * tapped history entry. Either way it goes through doSearch, which stores the keyword in
 * mSearchkey, cancels any running request and starts a first-page load that reads mSearchkey. The
 * result callbacks hide the progress bar and choose the empty or content state. Blanking the box
 * through the text watcher brings the history list back. History lives in listHistory, is loaded
 * from and saved to GetHistoryAppsStore on IO schedulers, and is rebuilt into title, item and
 * footer rows after every change.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy.vod;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.ui.CircularProgressBar;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.elearning.mystudy.module.HistoryData;
import com.nd.hy.android.elearning.mystudy.module.HistoryDataDb;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.store.GetHistoryAppsStore;
import com.nd.hy.android.elearning.mystudy.store.PagerResultUserStudyUnitVoStore;
import com.nd.hy.android.elearning.mystudy.util.FastClickUtils;
import com.nd.hy.android.elearning.mystudy.util.TransformerUtil;
import com.nd.hy.android.elearning.mystudy.view.base.EBaseRecylerViewFragment;
import com.nd.hy.android.elearning.mystudy.view.mystudy.adapter.EleStudyMineLearningIntermediary;
import com.nd.hy.android.elearning.mystudy.widget.CustomEditText;
import com.nd.hy.android.elearning.mystudy.widget.SoftKeyboardUtil;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.hy.ele.baserecylerview.NewRecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 搜索列表页面
 */
public class EleMyStudySearchFragment extends EBaseRecylerViewFragment<Object> implements View.OnClickListener, TextView.OnEditorActionListener {
    RelativeLayout mRlRoot;
    ImageView mEleIvBack;
    TextView mEleTvCancle;
    CustomEditText mEleEtKeyword;
    RelativeLayout mRlConent;
    RecyclerView mRvMessage;
    RelativeLayout mRlRool;
    RecyclerView mRvHistory;
    CircularProgressBar mPbLoader;

    private StateViewManager mStateViewManager;
    /**
     * This comma-separated list of business types is sent with every search to limit which kinds
     * of study units are returned.
     */
    private String unitBusinessType = "opencourse_2:teaching_course," +
            "opencourse_2:exercise_course" +
            ",opencourse_2:live_course," +
            "opencourse_2:offline_course," +
            "open-course:," +
            "auxo-train:," +
            "auxo-specialty:," +
            "plan:," +
            "biz_course:teaching_course," +
            "biz_course:e_book";

    // 存放历史记录
    List<String> listHistory = new ArrayList<>();

    /**
     * Adapter for the history list. Its rows come from doListHistotyView, and its clear and click
     * callbacks are wired in initEvents.
     */
    HistoryAddapter mHistoryAddapter;
    /**
     * Set by doSearch before each load and read by requestStudyUnityList. It must be updated
     * before getListData is called, or the request would use the old keyword.
     */
    String mSearchkey = "";

    public static EleMyStudySearchFragment newInstance() {
        Bundle args = new Bundle();
        EleMyStudySearchFragment fragment = new EleMyStudySearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystydy_mystyduy_search;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
        initStateViewManager();
        initEvents();
        LoaderConfiguration loaderConfiguration = new LoaderConfiguration.Builder()
                .setisLoadMore(true)
                .setNoMoreValue(getString(R.string.ele_mystudy_listview_no_more_data))
                .build();
        // Search results go into mRvMessage, while the history uses its own adapter on mRvHistory.
        initRecyclerView(loaderConfiguration, mRvMessage, null);
        getHistoryData();

    }

    protected void getHistoryData() {
        // Loads stored history off the main thread. A load error is ignored, so the history simply
        // stays empty.
        GetHistoryAppsStore.get().getDbHistoryAppsOb().compose(applyIoSchedulers()).subscribe(new Action1<HistoryDataDb>() {
            @Override
            public void call(HistoryDataDb response) {
                doHistotyData(response);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    private void doHistotyData(HistoryDataDb apps) {
        if (apps != null) {
            List<String> ls = apps.getItems();
            // Only the first five stored entries are kept, the same limit that doHistory enforces.
            if (ls != null && ls.size() > 5) {
                ls = ls.subList(0, 5);
            }
            listHistory = ls;
            doListHistotyView(ls);
        }
    }

    private void initStateViewManager() {
        mStateViewManager = StateViewManager.with(mRlConent)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        // Retry runs only while the fragment still has an activity. It shows the
                        // progress bar and reloads the current mSearchkey from the first page.
                        if(getActivity()!=null){
                            mStateViewManager.showContent();
                            mPbLoader.setVisibility(View.VISIBLE);
                            getListData(true);
                        }
                    }
                })
                .empty(R.layout.ele_mystudy_empty_search_study)
                .build();
    }

    public void initView() {
        mRlConent = (RelativeLayout) findViewCall(R.id.rl_conent);
        mEleIvBack = (ImageView) findViewCall(R.id.ele_iv_back);
        mEleTvCancle = (TextView) findViewCall(R.id.ele_tv_cancle);
        mEleEtKeyword = (CustomEditText) findViewCall(R.id.ele_et_keyword);
        mRlRoot = (RelativeLayout) findViewCall(R.id.rl_root);

        mRvHistory = (RecyclerView) findViewCall(R.id.rv_history);
        mPbLoader = (CircularProgressBar) findViewCall(R.id.pb_loader);
        mRvMessage = (RecyclerView) findViewCall(R.id.rv_message);
        mRlRool = (RelativeLayout) findViewCall(R.id.rl_rool);
        // Colours the whole view hierarchy's root, not just this container.
        mRlRool.getRootView().setBackgroundColor(getResources().getColor(R.color.color7));

        mEleEtKeyword.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEleEtKeyword.getEditText().setMaxLines(1);

        // Limits the keyword to 50 characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(50)};
        mEleEtKeyword.getEditText().setFilters(filters);

        LinearLayoutManager hlinearLayoutManager = new LinearLayoutManager(getContext());
        hlinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvHistory.setLayoutManager(hlinearLayoutManager);

        mHistoryAddapter = new HistoryAddapter(getContext());
        mRvHistory.setAdapter(mHistoryAddapter);

    }

    private void initEvents() {
        mEleIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtils.isFastDoubleClick()) {
                    getActivity().finish();
                }
            }
        });
        mEleTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtils.isFastDoubleClick()) {
                    getActivity().finish();
                }
            }
        });
        mEleEtKeyword.setCustomTextWatcher(new CustomEditText.CustomTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change is forwarded, but doSearchView acts only when the trimmed text
                // is blank. Typing alone never starts a search.
                doSearchView(s.toString().trim());
            }
        });
        mEleEtKeyword.getEditText().setOnEditorActionListener(this);

        mHistoryAddapter.setOnHistoryListener(new HistoryAddapter.OnHistoryListener() {
            @Override
            public void clickclearHistory(View v) {
                //清除所有历史记录
                listHistory = new ArrayList<>();
                // An empty list is saved, and passing it to doListHistotyView produces no rows at
                // all, with no title or footer.
                SaveDb(listHistory);
                doListHistotyView(listHistory);
            }

            @Override
            public void clickConentHistory(View v, String conent) {
                if (!StringUtil.isBlank(conent)) {
                    // A history tap searches directly and does not reorder the history.
                    // doSearchView acts only on blank text, so putting the non-blank entry into
                    // the box leaves the new request running.
                    doSearch(conent);
                    mEleEtKeyword.getEditText().setText(conent);
                    mEleEtKeyword.getEditText().setSelection(conent.length());
                    SoftKeyboardUtil.hideSoftKeyboard(getActivity());
                }
            }

            @Override
            public void clickclearHistoryItem(View v, String conent) {
                //清除一条
                if (!StringUtil.isBlank(conent)) {
                    clearHistoryItem(conent);
                }
            }
        });
    }

    public void clearHistoryItem(String conent) {
        // Only the first matching entry is removed, and the store and view are updated only when a
        // match exists.
        if (listHistory != null && listHistory.contains(conent)) {
            listHistory.remove(conent);
            SaveDb(listHistory);
            doListHistotyView(listHistory);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 加载失败的回调方法
     *
     * @param isFirstLoad true 第一次加载，false 上拉加载
     * @param data        最新数据
     */
    @Override
    public void doActionByFailData(boolean isFirstLoad, List<Object> data) {
        // As in the first screen, the failure view appears only when nothing has loaded yet. The
        // progress bar is hidden in either case.
        if (data == null || data.size() == 0) {
            mStateViewManager.showLoadFail();
        }
        mPbLoader.setVisibility(View.GONE);
    }

    /**
     * 加载成功的回调方法，数据为空时显示空页面，否则显示内容
     *
     * @param isFirstLoad true 第一次加载，false 上拉加载
     * @param data        最新数据
     */

    @Override
    public void doActionData(boolean isFirstLoad, List<Object> data) {
        mPbLoader.setVisibility(View.GONE);
        // mRvMessage was hidden by doSearch while loading, so it has to be made visible again here
        // before the empty or content state is applied.
        mRvMessage.setVisibility(View.VISIBLE);
        if (data == null || data.size() == 0) {
            mStateViewManager.showEmpty();
        } else {
            mStateViewManager.showContent();
        }
    }

    /**
     * 获取列表数据
     *
     * @param pageIndex 页数
     * @param pageSize  每页数量
     * @return 列表数据
     */
    @Override
    public Observable<List<Object>> getListDataByRemote(int pageIndex, int pageSize) {
        return requestStudyUnityList(pageIndex, pageSize);
    }

    private Observable<List<Object>> requestStudyUnityList(int pageIndex, int pageSize) {
        // The search uses the page size, page index, an empty first argument, the current keyword
        // and the business-type list. A null page again becomes a null list, which doActionData
        // treats as empty.
        return PagerResultUserStudyUnitVoStore.get().searStudyRecord(pageSize, pageIndex, "", mSearchkey, unitBusinessType)
                .compose(TransformerUtil.<PagerResultUserStudyUnitVo>applyDataCardConversion(true))
                .flatMap(new Func1<PagerResultUserStudyUnitVo, Observable<List<Object>>>() {
                    @Override
                    public Observable<List<Object>> call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                        return pagerResultUserStudyUnitVo != null
                                ? Observable.just(pagerResultUserStudyUnitVo.getItems())
                                : Observable.just(null);
                    }
                });
    }

    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    /**
     * 提供一个IRecyclerViewIntermediary 主要用于对itemView的处理和itemView的矩阵规划
     *
     * @return IRecyclerViewIntermediary IRecyclerViewIntermediary
     */
    @Override
    public NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary geIRecyclerViewIntermediary() {
        return new EleStudyMineLearningIntermediary(getContext(), true);
    }

    @Override
    public int getRequestPage() {
        // This works the same way as in the first screen: the number of loaded items divided by
        // the page size gives the next page. For example, 30 items with a page size of 10 request
        // page 3.
        return data == null ? 0 : data.size() / mPageSize;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled. A blank or whitespace-only query just hides the
        // keyboard. Returning false leaves the event unconsumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (v.getText() != null && !StringUtil.isBlank(v.getText().toString().trim())) {
                doSearch(v.getText().toString().trim());
                doHistory(v.getText().toString().trim());
            }
            SoftKeyboardUtil.hideSoftKeyboard(getActivity());
        }
        return false;
    }

    /**
     * 搜索历史记录最多5条
     */
    protected void doHistory(String query) {
        if (listHistory == null) {
            listHistory = new ArrayList<>();
        }
        // The query is removed before it is reinserted at the front, so repeating a search moves
        // it to the top instead of adding a duplicate. For example, [a,b,c,d,e] plus c gives
        // [c,a,b,d,e], while [a,b,c,d,e] plus f gives six entries that are cut back to
        // [f,a,b,c,d].
        if (listHistory.size() > 0) {
            listHistory.remove(query);
        }
        listHistory.add(0, query);
        if (listHistory != null && listHistory.size() > 5) {
            listHistory = listHistory.subList(0, 5);
        }
        SaveDb(listHistory);
        doListHistotyView(listHistory);
    }

    /**
     * 在删除keyword的时候的回调，主要用来与当keyword的字符串为空的时候需要
     * 初始化页面的状态
     *
     * @param newText 文本框输入的文本
     */
    protected void doSearchView(String newText) {
        if (StringUtil.isBlank(newText)) {
            // Cancels any running search so a late result cannot replace the history view that is
            // about to be shown.
            stopSubscribe();
            mStateViewManager.showContent();
            mRvHistory.setVisibility(View.VISIBLE);
            mRvMessage.setVisibility(View.GONE);
            mPbLoader.setVisibility(View.GONE);
        }
    }

    /**
     * 搜索回调
     *
     * @param newText 文本框输入内容
     */
    protected void doSearch(String newText) {
        mSearchkey = newText;
        // The previous request is cancelled before a new one starts, so only the latest keyword's
        // results reach the callbacks.
        stopSubscribe();
        mStateViewManager.showContent();
        if (StringUtil.isBlank(newText)) {
            //不需要请求服务
            mRvHistory.setVisibility(View.VISIBLE);
            mRvMessage.setVisibility(View.GONE);
            mPbLoader.setVisibility(View.GONE);
        } else {
            // Both lists are hidden while the request runs. doActionData shows mRvMessage again,
            // and doActionByFailData hides the progress bar.
            mRvHistory.setVisibility(View.GONE);
            mRvMessage.setVisibility(View.GONE);
            mPbLoader.setVisibility(View.VISIBLE);
            getListData(true);
        }
    }

    private void stopSubscribe() {
        try {
            // mSubscriptionBaseGetListData is the base class's current list subscription. Any
            // exception thrown while unsubscribing is only logged.
            if (mSubscriptionBaseGetListData != null && !mSubscriptionBaseGetListData.isUnsubscribed()) {
                mSubscriptionBaseGetListData.unsubscribe();
            }
        } catch (Exception E) {
            Ln.d(E.getMessage());
        }
    }

    protected void SaveDb(List<String> listHistory) {
        // Saving is fire-and-forget on IO schedulers, and both the result and any error are
        // discarded.
        GetHistoryAppsStore.get().saveHistoryAppsOb(listHistory).compose(applyIoSchedulers()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void response) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });

    }

    // 装配历史记录数据：标题、记录项、底部
    private void doListHistotyView(List<String> listHistory) {
        List<HistoryData> listbigBeen = new ArrayList<>();
        // Rows are typed 1 for the title, 2 for each entry in order and 3 for the footer. An empty
        // or null list produces no rows, so the history area shows nothing.
        if (listHistory != null && listHistory.size() > 0) {

            HistoryData beanTitle = new HistoryData();
            beanTitle.setType(1);
            listbigBeen.add(beanTitle);

            for (String temp : listHistory) {
                HistoryData bigtemp = new HistoryData();
                bigtemp.setType(2);
                bigtemp.setKey(temp);
                listbigBeen.add(bigtemp);
            }

            HistoryData beanfoot = new HistoryData();
            beanfoot.setType(3);
            listbigBeen.add(beanfoot);
        }

        // Forces the content state so that an empty or failure view from an earlier search does
        // not cover the refreshed history.
        mStateViewManager.showContent();
        mHistoryAddapter.setData(listbigBeen);
        mHistoryAddapter.notifyDataSetChanged();
    }
}
