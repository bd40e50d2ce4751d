/*
 * Shows the learner's study home screen: a header with avatar, name and a statistics line, a pager
 * of shortcut modules built from the menu configuration, and a paged list of study units. On
 * creation it wires the views and the state view, builds the module pager, loads the cached list,
 * then calls getRemote, which fetches statistics, the user profile when logged in, and the first
 * list page. Statistics reach the rank view from two streams, a database query and a network
 * request, and both feed disposeStudyStatistics. The base recycler fragment pages through
 * getListDataByRemote, getListDataByLoacl and getRequestPage and reports back via doActionData and
 * doActionByFailData. Pull-to-refresh and the retry button both rerun getRemote.
 */
package com.nd.hy.android.elearning.mystudy.view.center.xlearning;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudySetting;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.module.StudyStatisticsConfigVos;
import com.nd.hy.android.elearning.mystudy.module.StudyStatisticsVo;
import com.nd.hy.android.elearning.mystudy.store.MyStudyStore;
import com.nd.hy.android.elearning.mystudy.store.PagerResultUserStudyUnitVoStore;
import com.nd.hy.android.elearning.mystudy.util.AppFactoryConfWrapper;
import com.nd.hy.android.elearning.mystudy.util.CardUitl;
import com.nd.hy.android.elearning.mystudy.util.CloudAtlasUtil;
import com.nd.hy.android.elearning.mystudy.util.DependenciesCheckedUtil;
import com.nd.hy.android.elearning.mystudy.util.DimensUtils;
import com.nd.hy.android.elearning.mystudy.util.TransformerUtil;
import com.nd.hy.android.elearning.mystudy.util.UserUtils;
import com.nd.hy.android.elearning.mystudy.view.base.EBaseRecylerViewFragment;
import com.nd.hy.android.elearning.mystudy.widget.SimpleHeader;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.hy.ele.baserecylerview.BaseEleRecylerViewFragment;
import com.nd.hy.ele.baserecylerview.NewRecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.ele.common.ui.view.EuiSwipeRefreshLayout;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.android.module.mutual.common.ChannelInfo;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Acts as its own pull-to-refresh listener, which bindListener registers once initView has found
 * the swipe layout.
 */
public class EleXLearningFragment extends EBaseRecylerViewFragment<Object> implements SwipeRefreshLayout.OnRefreshListener {

    private ArrayList<EleMyStudySetting> mSettings = new ArrayList<>();
    /**
     * Config entries from the latest statistics value; disposeStudyStatistics replaces the list on
     * each call.
     */
    private List<StudyStatisticsConfigVos> statisticsConfigVosList;

    @Restore("is_show_title")
    private boolean isShowTitle;
    @Restore("is_from_mutual")
    private boolean isFromMutual;
    /**
     * -1 means no page has been chosen, so setUpModuleAdapter starts at page 0; any other value is
     * clamped to the last page before use.
     */
    @Restore("current_position")
    private int mCurrentPosition = -1;
    public static final String TAG = "EleXLearningFragment";
    /**
     * Status filter passed with groupName to both the remote and the cached list queries, so both
     * sources are asked for the same set.
     */
    public static final String status_key = "1010";
    public static final String MY_STUDY_LIVE_COURSE = "my_study_live_course";
    public static final String CHANNEL_TYPE_EASSESSMENT = "measurement";

    SimpleHeader mHeaderView;
    RelativeLayout mRlStudyInfo;
    RankXUserView mRankInfoView;
    LinearLayout mLlModule;
    ViewPager mVpModule;
    LinearLayout mLlGroup;
    EuiSwipeRefreshLayout mSwipeRefresh;
    private ModulePagerAdapter modulePagerAdapter;
    /**
     * One dot per module page, rebuilt each time setUpModuleAdapter finds more than one page; the
     * dot at the current page is blue.
     */
    private ImageView[] imageViews;
    // 获取统计信息 String
    private String statisticsDes = "";
    /**
     * Wraps mSwipeRefresh to switch between the loading, empty, failure and content views; built
     * in initStateView after initView has found the layout.
     */
    StateViewManager mStateViewManager;

    View mVieweHead;
    /**
     * Group filter for both list queries, paired with status_key.
     */
    private String groupName = "course_barrier_group";

    public EleXLearningFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static EleXLearningFragment newInstance(boolean showTitle, boolean fromMutual) {
        Bundle args = new Bundle();
        EleXLearningFragment fragment = new EleXLearningFragment();
        args.putSerializable("is_show_title", showTitle);
        // The label is read through AppContextUtil first, and the application context from
        // AppFactory is used when that returns null; either way ChannelInfo gets the same string
        // resource.
        String mainCenter = AppContextUtil.getString(R.string.ele_mystudy_main_center);
        if (mainCenter == null) {
            Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
            mainCenter = context.getString(R.string.ele_mystudy_main_center);
        }
        args.putSerializable("channel_info", new ChannelInfo(mainCenter));
        args.putSerializable("is_from_mutual", fromMutual);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_fragment_x_learning;
    }

    @Override
    public void loadMoreHeader(NewRecyclerViewHeaderFooterAdapter adapter) {
        // Inflated with a null parent, so root layout attributes are not applied from a container.
        // initHeaderView runs before the header is added so that the rank and module fields exist
        // for getMSetting and the statistics callbacks.
        mVieweHead = LayoutInflater.from(getContext()).inflate(R.layout.ele_mystudy_fragment_x_list_headview, null);
        initHeaderView(mVieweHead);
        adapter.addHeader(mVieweHead);
    }


    private void initHeaderView(View view) {
        mRankInfoView = (RankXUserView) view.findViewById(R.id.riv_rank);
        mLlModule = (LinearLayout) view.findViewById(R.id.ll_module_setting);
        mVpModule = (ViewPager) view.findViewById(R.id.vp_module);
        mLlGroup = (LinearLayout) view.findViewById(R.id.ll_group);
        mRlStudyInfo = (RelativeLayout) view.findViewById(R.id.rl_study_info);
    }

    private void initStateView() {
        // The state view wraps the swipe layout, so mSwipeRefresh must already be set by initView;
        // the empty view uses the no-data string and the loading view uses the preview placeholder
        // layout.
        mStateViewManager = StateViewManager.with(mSwipeRefresh)
                .empty(null, getString(R.string.ele_mystudy_mine_learning_nodata), null)
                .loading(R.layout.ele_mystudy_fragment_preview_placeholder)
                .retry(new RetryListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onRetry() {
                        // Shows loading before the new request; doActionData or doActionByFailData
                        // later replaces it.
                        mStateViewManager.showLoading();
                        getRemote();
                    }
                })
                .build();
        // Loading is shown at once so the list area stays covered until the first data or failure
        // callback.
        mStateViewManager.showLoading();
    }

    private void initView() {
        mRecyclerView = (RecyclerView) findViewCall(R.id.rv_list);
        mSwipeRefresh = (EuiSwipeRefreshLayout) findViewCall(R.id.srf_refresh);
        mSwipeRefresh.setColorSchemeResources(R.color.color_primary);
        mHeaderView = (SimpleHeader) findViewCall(R.id.sh_header);
        initHeader();
        // Turns on load-more paging; the given text is what the base list shows once no further
        // page exists.
        BaseEleRecylerViewFragment.LoaderConfiguration loaderConfiguration = new BaseEleRecylerViewFragment.LoaderConfiguration.Builder()
                .setisLoadMore(true)
                .setNoMoreValue(getString(R.string.ele_mystudy_listview_no_more_data))
                .build();
        initRecyclerView(loaderConfiguration, mRecyclerView, null);
    }

    protected void bindListener() {
        mSwipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }


    private void initHeader() {
        // 头部显示
        mHeaderView.bindLeftView(null, new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // The back button closes the hosting activity, not only this fragment.
                getActivity().finish();
            }
        });
        mHeaderView.setCenterText(getString(R.string.ele_mystudy_main_center));
        // isShowTitle comes from the is_show_title argument; when it is false the header is set to
        // GONE, so it takes no space in the layout.
        if (isShowTitle) {
            mHeaderView.setVisibility(View.VISIBLE);
        } else {
            mHeaderView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Order matters here: initView finds the swipe layout that bindListener and initStateView
        // need, and bindDefer subscribes to cached statistics before any network request starts.
        // getMSetting builds the module pager, the cached list is read, and then getRemote goes to
        // the network.
        CloudAtlasUtil.eventMyStudyHome(getActivity());
        CardUitl.reInitCardData(getContext());
        initView();
        bindListener();
        initStateView();
        bindDefer();
        getMSetting();
        getListDataLoacl();
        getRemote();
    }


    public void getRemote() {
        requestStudyStatistics();
        // The profile lookup runs only for a logged-in user; statistics and the list are requested
        // in every case.
        if (UCManagerUtil.isUserLogin()) {
            getUserInfo();
        }
        // Reloads the list from the first page through the base fragment, which later calls
        // doActionData or doActionByFailData.
        getListData(true);
    }

    private void bindDefer() {
        // Subscribes to the stored statistics query; each value it emits goes through
        // disposeStudyStatistics, and errors are only logged.
        MyStudyStore.get().getDbStudyStatisticsQueryOb()
                .compose(this.<StudyStatisticsVo>applyIoSchedulers())
                .subscribe(new Action1<StudyStatisticsVo>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(StudyStatisticsVo studyStatisticsVo) {
                        if (null != mRankInfoView && studyStatisticsVo != null) {
                            disposeStudyStatistics(studyStatisticsVo);
                        } else {
                            mRankInfoView.setStudyStatistics("  ");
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
                        Ln.d(throwable.getMessage());
                    }
                });
    }


    public void getMSetting() {
        // The module pager is rebuilt from the menu configuration on every call.
        setModuleView();
    }

    private void setModuleView() {
        // A fresh list is filled from the menu string and then handed to the pager adapter.
        ArrayList<EleMyStudySetting> channelSettings = new ArrayList<>();
        initCompMenuSpinner(channelSettings);
        setUpModuleAdapter(channelSettings);
    }

    private void setUpModuleAdapter(ArrayList<EleMyStudySetting> settings) {
        // With no configured modules the whole module block is hidden, and the pager and dots are
        // left untouched.
        if (settings.isEmpty()) {
            mLlModule.setVisibility(View.GONE);
        } else {
            mLlModule.setVisibility(View.VISIBLE);
            // The first call creates the adapter and attaches it to the pager; later calls pass
            // the new list to the same adapter through setSettings.
            if (modulePagerAdapter == null) {
                modulePagerAdapter = new ModulePagerAdapter(getChildFragmentManager(), mVpModule, settings);
                mVpModule.setAdapter(modulePagerAdapter);
            } else {
                modulePagerAdapter.setSettings(settings);
            }
            int count = modulePagerAdapter.getCount();
            // Dots appear only for two or more pages; with a single page the dot row is hidden.
            if (count > 1) {
                mLlGroup.setVisibility(View.VISIBLE);
                // Old dots are removed first so that repeated calls do not stack extra dots.
                mLlGroup.removeAllViews();
                imageViews = new ImageView[count];
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // A 3.5dp margin on each side puts 7dp between neighbouring dots.
                imageParams.setMargins(DimensUtils.dip2px(getContext(), 3.5f), 0, DimensUtils.dip2px(getContext(), 3.5f), 0);
                for (int i = 0; i < count; i++) {
                    ImageView imageView = new ImageView(getContext());
                    imageView.setImageResource(R.drawable.ele_mystudy_gray_dot);
                    imageViews[i] = imageView;
                    mLlGroup.addView(imageView, imageParams);
                }
                // With mCurrentPosition still -1 the pager starts at page 0 and its dot turns
                // blue.
                if (mCurrentPosition == -1) {
                    mVpModule.setCurrentItem(0);
                    imageViews[0].setImageResource(R.drawable.ele_mystudy_blue_dot);
                } else {
                    // Clamps a stored page to the current count: with mCurrentPosition 5 and 3
                    // pages it becomes 2, so the pager and imageViews are never indexed past the
                    // end.
                    mCurrentPosition = Math.min(mCurrentPosition, count - 1);
                    mVpModule.setCurrentItem(mCurrentPosition);
                    imageViews[mCurrentPosition].setImageResource(R.drawable.ele_mystudy_blue_dot);
                }
            } else {
                mLlGroup.setVisibility(View.GONE);
            }
        }
    }

    private void initCompMenuSpinner(List<EleMyStudySetting> items) {
        String[] str = {};
        // The menu string comes from AppFactoryConfWrapper; when it is empty, the ele_menu
        // property of the com.nd.hy.elearning component is used, with "" as its default.
        String menu = AppFactoryConfWrapper.get().getMenuInfo();
        if (TextUtils.isEmpty(menu)) {
            final ComponentBase component = AppFactory.instance().getComponent("com.nd.hy.elearning");
            if (null != component) {
                menu = component.getComponentConfigBean().getProperty("ele_menu", "");
            }
        }
        if (!TextUtils.isEmpty(menu)) {
            // Entries are comma-separated, and their order in the string sets the order of the
            // modules.
            str = menu.split(",");
        }
        // Empty entries and unknown names are skipped, and a name listed twice adds two items.
        // Matching is exact and case-sensitive, with no trimming, so " mine" matches nothing.
        // Example: "mine,,faq,foo" yields the mine item, then the faq item if its dependency is
        // present.
        for (int i = 0; i < str.length; i++) {
            if (!TextUtils.isEmpty(str[i])) {
                // The download and faq entries are added only when DependenciesCheckedUtil reports
                // their dependency; the other names need no check.
                if (str[i].contentEquals("download") && DependenciesCheckedUtil.hasDownloadDependency()) {
                    items.add(new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_DOWNLOAD, R.drawable.ele_mystudy_my_icon_offline_course, getString(R.string.ele_mystudy_offline_course2), "cmp://com.nd.sdp.component.elearning-course/alldownloadlist"));
                } else if (str[i].contentEquals("faq") && DependenciesCheckedUtil.hasFaqDependency()) {
                    items.add(new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_FAQ, R.drawable.ele_mystudy_my_icon_faq_info, getString(R.string.ele_mystudy_faq), "cmp://com.nd.sdp.component.elearning-act/select_course_intro"));
                } else if (str[i].contentEquals("collection")) {
                    items.add(new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_COLLECTION, R.drawable.ele_mystudy_my_icon_collection, getString(R.string.ele_mystudy_collection), "cmp://com.nd.sdp.component.e101-collection/collection_list"));
                } else if (str[i].contentEquals("mine")) {
                    items.add(new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_MINE, R.drawable.ele_mystudy_my_icon_mine, getString(R.string.ele_mystudy_mine_title), "cmp://com.nd.sdp.component.ele-my-study/mine"));
                } else if (str[i].contentEquals("shopping_cart")) {
                    items.add(new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_SHOPPING_CART, R.drawable.ele_mystudy_my_icon_shoppingcart, getString(R.string.ele_mystudy_shopping_cart), "cmp://com.nd.sdp.component.ele-pay-component/shoppingCart"));
                } else if (str[i].contentEquals("order")) {
                    items.add(new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_ORDER, R.drawable.ele_mystudy_my_icon_myorder, getString(R.string.ele_mystudy_my_order), "cmp://com.nd.sdp.component.ele-pay-component/orderlistnew"));
                } else if (str[i].contentEquals("report")) {
                    items.add(new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_ORDER, R.drawable.ele_mystudy_report, getString(R.string.ele_mystudy_report), "cmp://com.nd.sdp.component.el-learning-rpt/personStudyReport"));
                }
            }
        }
    }

    private void getUserInfo() {
        Observable.create(new Observable.OnSubscribe<User>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super User> subscriber) {
                try {
                    // The stored user id string is parsed to a long with 0L as the fallback value,
                    // and the lookup runs inside the observable so it follows the scheduler set by
                    // applyIoSchedulers.
                    User user = UCManager.getInstance().getUserById(StringUtil.parseStringToLong(UCManagerUtil.getUserId(), 0L), null, false);
                    subscriber.onNext(user);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // Any exception from the lookup goes to onError, which the error action below
                    // only logs, so the header keeps its previous avatar and name.
                    subscriber.onError(e);
                    e.printStackTrace();
                }
            }
        }).compose(this.<User>applyIoSchedulers())
                .subscribe(new Action1<User>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(User base) {
                        // The header is updated only when a user came back and the rank view
                        // exists.
                        if (null != base && null != mRankInfoView) {
                            mRankInfoView.loadUserAvatar(base.getAvatar("", 0));
                            mRankInfoView.setUserDisplayName(UserUtils.getNickName(base));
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
                        Ln.d(throwable.getMessage());
                    }
                });
    }

    /**
     * 获取统计信息
     */
    private void requestStudyStatistics() {
        // Asks the network for statistics; results follow the same path as the cached stream in
        // bindDefer.
        MyStudyStore.get().requestStudyStatistics()
                .compose(EleXLearningFragment.this.<StudyStatisticsVo>applyIoSchedulers())
                .subscribe(new Action1<StudyStatisticsVo>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(StudyStatisticsVo studyStatisticsVo) {
                        if (null != mRankInfoView && studyStatisticsVo != null) {
                            disposeStudyStatistics(studyStatisticsVo);
                        } else {
                            mRankInfoView.setStudyStatistics(" ");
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
                        Ln.d(throwable.getMessage());
                    }
                });
    }

    private void disposeStudyStatistics(StudyStatisticsVo studyStatisticsVo) {
        if (null != studyStatisticsVo) {
            // The previous list is emptied before the field takes the new value's list.
            if (statisticsConfigVosList != null && !statisticsConfigVosList.isEmpty()) {
                statisticsConfigVosList.clear();
            }
            statisticsConfigVosList = studyStatisticsVo.getStudyStatisticsConfigVosList();
            if (null != statisticsConfigVosList && !statisticsConfigVosList.isEmpty()) {
                // The text is reset before the loop so that repeated calls do not append to the
                // previous statistics line.
                statisticsDes = "";
                for (StudyStatisticsConfigVos configVo : statisticsConfigVosList) {
                    String configMobileDisplay = configVo.getConfigMobileDisplay();
                    String configValue = configVo.getConfigValue();
                    // Each entry's display pattern is filled with its value. For example,
                    // ("Studied %s h", "12") and ("%s courses", "3") give "Studied 12 h,3
                    // courses"; entries after the first get a leading comma unless the text so far
                    // is empty.
                    String tempConfigStr = String.format(configMobileDisplay, configValue);
                    if (TextUtils.isEmpty(statisticsDes)) {
                        statisticsDes += tempConfigStr;
                    } else {
                        statisticsDes += "," + tempConfigStr;
                    }
                }
                mRankInfoView.setStudyStatistics(statisticsDes);
            } else {
                // A null or empty config list shows a single space instead of text.
                mRankInfoView.setStudyStatistics(" ");
            }
        }
    }

    /**
     * 刷新加载数据回调
     *
     * @param isNetWork 是否是第一页的数据
     * @param arrayList 返回的数据即items
     */
    @Override
    public void doActionByFailData(boolean isNetWork, List<Object> arrayList) {
        // The failure view replaces the list only when no items came back; otherwise the rows
        // already shown stay, and only the spinner stops.
        if (arrayList == null || arrayList.size() == 0) {
            mStateViewManager.showLoadFail();
        }
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * 加载数据回调
     *
     * @param arrayList 返回的数据即items
     */
    @Override
    public void doActionData(boolean isNetWork, List<Object> arrayList) {
        // Stops the pull-to-refresh spinner, then switches the state view to content.
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(false);
        }
        if (arrayList == null || arrayList.size() == 0) {
            mStateViewManager.showContent();
        } else {
            mStateViewManager.showContent();
        }
    }


    @Override
    public Observable<List<Object>> getListDataByRemote(int requestPage, int pageSize) {
        // Requests one page for status_key and groupName, with the page size passed before the
        // page number. The store's result goes through the Scenes01 card conversion before the
        // items are taken out.
        return PagerResultUserStudyUnitVoStore.get().getUserStudyListByGroupName(status_key, groupName, pageSize, requestPage)
                .compose(TransformerUtil.<PagerResultUserStudyUnitVo>applyDataCardConversion("Scenes01"))
                .flatMap(new Func1<PagerResultUserStudyUnitVo, Observable<List<Object>>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Observable<List<Object>> call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                        // A null page result becomes a null list rather than an error, so the base
                        // fragment receives it through its data callbacks.
                        return null != pagerResultUserStudyUnitVo ? Observable.just(pagerResultUserStudyUnitVo.getItems()) : Observable.just(null);
                    }
                });
    }


    @Override
    public Observable<List<Object>> getListDataByLoacl() {
        // Reads the cached list for the same group and status, with the same Scenes01 conversion
        // as the remote query.
        return PagerResultUserStudyUnitVoStore.get().getDbStudyListQueryOb(groupName, status_key)
                .compose(TransformerUtil.<PagerResultUserStudyUnitVo>applyDataCardConversion("Scenes01"))
                .flatMap(new Func1<PagerResultUserStudyUnitVo, Observable<List<Object>>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Observable<List<Object>> call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                        return null != pagerResultUserStudyUnitVo ? Observable.just(pagerResultUserStudyUnitVo.getItems()) : Observable.just(null);
                    }
                });
    }

    @Override
    public NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary geIRecyclerViewIntermediary() {
        // Builds a new ElexLearningIntermediary on each call, passing the fragment's context and
        // true.
        return new ElexLearningIntermediary(getContext(), true);
    }


    @Override
    public void onRefresh() {
        // A pull refreshes the statistics, the profile and the list all together, as the retry
        // button does.
        getRemote();
    }

    @Override
    public int getRequestPage() {
        // Derives the page from the number of items loaded, using integer division: 40 items with
        // a page size of 20 gives 2, and 45 items also gives 2; with no data yet it returns 0.
        return data != null ? data.size() / mPageSize : 0;
    }


}
