/*
 * Shows a paged list of scheduled sessions for one offline course, with filters for enrollment
 * status and date range. On first creation it reads the course's offline info and the first page
 * from the local store, then fetches both again from the network. Each successful course-info load
 * reconfigures the adapter and the room tip before the list is queried or refreshed through
 * RefreshAndLoadMoreUtil. The list observables read the shared filter fields mStartTime, mEndTime
 * and mEnrollStatus when they are built, so every filter change is followed by request(). An
 * exported bridge method lets other components swap in a new course and force a reload.
 */
package com.nd.hy.android.lesson.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bridge.ann.ExportMethod;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.ele.android.exp.period.vp.model.AppBarExpendedEventObject;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;
import com.nd.hy.android.lesson.data.model.CourseVo;
import com.nd.hy.android.lesson.data.model.OfflineCourseInfo;
import com.nd.hy.android.lesson.data.model.OfflineCourseScreens;
import com.nd.hy.android.lesson.data.serializable.OfflineCourseScreenItem;
import com.nd.hy.android.lesson.data.store.OfflineCourseScreensStore;
import com.nd.hy.android.lesson.data.store.OfflineCourseStore;
import com.nd.hy.android.lesson.intermediary.ScreeningsListIntermediay;
import com.nd.hy.android.lesson.model.OfflineCourseScreenAggregated;
import com.nd.hy.android.lesson.model.OfflineCourseScreenAggregatedItem;
import com.nd.hy.android.lesson.popupwindow.ELessonScreeningStatusFilter;
import com.nd.hy.android.lesson.utils.AppFactoryEventUtil;
import com.nd.hy.android.course.utils.RefreshAndLoadMoreUtil;
import com.nd.hy.android.course.utils.UCManagerUtil;
import com.nd.hy.ele.common.widget.util.FastClickUtils;
import com.nd.sdp.android.common.timepicker2.config.DisplayType;
import com.nd.sdp.android.common.timepicker2.config.TimePickerBuilder;
import com.nd.sdp.android.common.timepicker2.listener.OnCancelListener;
import com.nd.sdp.android.common.timepicker2.listener.OnSelectResultListener;
import com.nd.sdp.android.common.timepicker2.utils.TimeUtil;
import com.nd.sdp.android.common.ui.calendar2.model.CalendarModel;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Class ScreeningsListFragment. 排课列表Fragment
 *
 */
public class ScreeningsListFragment extends BaseCourseFragment implements View.OnClickListener {
    /**
     * Log tag for the warning logs in the store subscriptions.
     */
    private static final String TAG = ScreeningsListFragment.class.getSimpleName();

    @Restore("course_info")
    private CourseVo courseInfo;
    /**
     * Owns paging and the empty/loading state for the RecyclerView, using ITEM_LIMIT as the page
     * size.
     */
    private RefreshAndLoadMoreUtil mRefreshAndLoadMoreUtil;
    private SwipeRefreshLayout mSrlScreeningList;
    private RecyclerView mRvScreeningList;
    private RelativeLayout mRlTip;
    private TextView mTvRoomTip;
    private LinearLayoutManager mLinearLayoutManager;
    private StateViewManager mStateViewManager;
    private ScreeningsListIntermediay mScreeningsListIntermediay;

    /**
     * Replaced on every successful cache or network load of course info, and handed to the adapter
     * in setView().
     */
    @Restore("offline_course_info")
    private OfflineCourseInfo mOfflineCourseInfo;
    private NestedScrollView mCommonStateLayout;
    /**
     * Set only by the exported refresh method and never set back to false here, so after one
     * refresh every later onReadyResume issues a network request.
     */
    private boolean isRefresh;

    private FrameLayout mFlFilterStatus;
    private TextView mTvFilterStatus;
    private FrameLayout mFlFilterTime;
    private TextView mTvFilterTime;
    /**
     * Page size for both the cached first page and the network pages.
     */
    private static final int ITEM_LIMIT = 5;
    /**
     * Date-range filter sent to the store; null means no bound. When set, it is normalized to
     * 00:00:00 of the picked day, and mEndTime to 23:59:59.
     */
    private Calendar mStartTime;
    private Calendar mEndTime;
    /**
     * Only -1 and 1 get a label in refreshStatusFilterView; the value is passed unchanged to the
     * store.
     */
    private int mEnrollStatus = -1; // =-1为全部，=1为已报名


    /**
     * Instantiates a new Screenings list fragment.
     */
    public ScreeningsListFragment() {
        // Required empty public constructor
    }

    /**
     * 创建 StudyTabItem
     *
     * @return 排课 tab item
     */
    public static StudyTabItem createTabItem() {
        // Builds the tab descriptor with an empty argument bundle; the title comes from a string
        // resource and the type is fixed at 1.
        Bundle args = new Bundle();

        StudyTabItem item = new StudyTabItem();
        item.setArguments(args);
        item.setFragmentClazz(ScreeningsListFragment.class);
        item.setTitleResId(R.string.e_lesson_screenings);
        item.setAutoShow(false);
        item.setType(1);
        return item;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_fragment_screenings_list;
    }

    @Override
    protected void onFirstCreate(Bundle savedState) {
        // Registering first makes the exported refresh method reachable. initView must precede
        // initListener, because the listeners attach to views found there. query() runs before
        // request() so cached data can appear before network data replaces it.
        MethodBridge.registerAnnotatedClass(this);
        initView();
        initListener();
        query();
        request();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onFirstCreate so the bridge stops routing refresh calls
        // to this fragment once its views are gone.
        MethodBridge.unregisterAnnotatedClass(this);
    }

    /**
     * 刷新排课记录
     *
     * @param bundle 参数
     */
    @ExportMethod(name = "com.nd.hy.android.lesson.fragment.refreshScreenings")
    private synchronized void refreshScreengings(Bundle bundle) {
        // A bundle without a CourseVo is ignored. Otherwise the new course replaces the old one
        // before request(), because request() and the list observables read courseInfo's business
        // course id.
        CourseVo newCourseInfo = (CourseVo) bundle.getSerializable("course_info");
        // 收到刷新消息，需要通知页面刷新
        if (newCourseInfo != null) {
            courseInfo = newCourseInfo;
            isRefresh = true;
            if (mScreeningsListIntermediay != null) {
                mScreeningsListIntermediay.setCourseInfo(courseInfo);
            }
            refreshInfoView();
            request();
        }
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // Once a bridge refresh has happened, each resume refetches course info and then the list.
        if (isRefresh) {
            request();
        }
    }


    /**
     * Init view.
     */
    private void initView() {
        final FragmentActivity activity = this.getActivity();

        // These views are used by nearly every later method, so initView must run before any
        // listener, query or request.
        mSrlScreeningList = (SwipeRefreshLayout) findViewCall(R.id.ele_srl_screening_list);
        mCommonStateLayout = (NestedScrollView) findViewCall(R.id.note_state_layout);
        mRvScreeningList = (RecyclerView) findViewCall(R.id.ele_rv_screening_list);
        mRlTip = (RelativeLayout) findViewCall(R.id.rl_tip);
        mTvRoomTip = (TextView) findViewCall(R.id.e_lesson_tv_tip);

        mSrlScreeningList.setVisibility(View.VISIBLE);

        mLinearLayoutManager = new LinearLayoutManager(activity);
        mScreeningsListIntermediay = new ScreeningsListIntermediay(activity);

        // The anonymous subclass tells the util how to read items and total from a page and how to
        // build the cache and network observables. Both observables apply the current filter
        // fields at call time.
        mRefreshAndLoadMoreUtil = new RefreshAndLoadMoreUtil<OfflineCourseScreenAggregated, OfflineCourseScreenAggregated>(activity, mRvScreeningList, mLinearLayoutManager, mScreeningsListIntermediay, ITEM_LIMIT) {
            @Override
            public List getItems(OfflineCourseScreenAggregated offlineCourseScreenAggregated) {
                return offlineCourseScreenAggregated.getItems();
            }

            @Override
            public int getTotal(OfflineCourseScreenAggregated offlineCourseScreenAggregated) {
                return offlineCourseScreenAggregated.getTotal();
            }

            @Override
            public Observable<OfflineCourseScreenAggregated> getQueyObservable() {
                // The cache read always asks for offset 0 and ITEM_LIMIT, so only the first page
                // is loaded from local data.
                return OfflineCourseScreensStore.get(courseInfo.getBusinessCourseId(),
                        UCManagerUtil.getUserId(),
                        mStartTime,
                        mEndTime,
                        mEnrollStatus,
                        0,
                        ITEM_LIMIT).query().flatMap(getFlatMapFunc());
            }

            @Override
            public Observable<OfflineCourseScreenAggregated> getRequestObservable(int offSet, int limit) {
                // Network pages use the offset and limit chosen by the util, for example offset 5,
                // limit 5 for the second page.
                return OfflineCourseScreensStore.get(courseInfo.getBusinessCourseId(),
                        UCManagerUtil.getUserId(),
                        mStartTime,
                        mEndTime,
                        mEnrollStatus,
                        offSet,
                        limit).network().flatMap(getFlatMapFunc());
            }

            @Override
            public OfflineCourseScreenAggregated mapObservableT(OfflineCourseScreenAggregated offlineCourseScreenAggregated) {
                // Pages already have the final type, so no mapping is needed.
                return offlineCourseScreenAggregated;
            }

            // Turns one raw page into an aggregated page. Each item is wrapped with a null enroll
            // map in the original order, and its id is collected. The enroll info for all ids is
            // then fetched in one call and attached by id. Example: ids a, b, c with a map holding
            // only a and c leaves b's enroll map null. A null page is passed on as a null
            // emission.
            private Func1<OfflineCourseScreens, Observable<OfflineCourseScreenAggregated>> getFlatMapFunc() {
                return new Func1<OfflineCourseScreens, Observable<OfflineCourseScreenAggregated>>() {
                    @Override
                    public Observable<OfflineCourseScreenAggregated> call(OfflineCourseScreens offlineCourseScreens) {
                        if (offlineCourseScreens != null) {
                            // 开始再次请求报名信息等
                            List<OfflineCourseScreenItem> items = offlineCourseScreens.getItems();
                            List<OfflineCourseScreenAggregatedItem> resultItems = new ArrayList<>();
                            int total = offlineCourseScreens.getTotal();
                            // The result is created around resultItems before the list is filled,
                            // so the items added below are what result.getItems() returns. Total
                            // is the store's overall count, not the size of this page.
                            OfflineCourseScreenAggregated result = new OfflineCourseScreenAggregated(total, resultItems);

                            List<String> unitIds = new ArrayList<>();
                            // 取报名状态
                            if (items != null && !items.isEmpty()) {
                                for (OfflineCourseScreenItem item : items) {
                                    unitIds.add(item.getId());

                                    OfflineCourseScreenAggregatedItem aggregatedItem = new OfflineCourseScreenAggregatedItem(item, null);

                                    resultItems.add(aggregatedItem);
                                }
                                // Called synchronously inside flatMap, so it runs on whichever
                                // thread the store observable emits on. It is skipped entirely for
                                // an empty page.
                                Map<String, Map<String, Object>> enrollStatusMap = AppFactoryEventUtil.getEnrollInfos(ScreeningsListFragment.this.getContext(), unitIds);
                                if (enrollStatusMap != null) {
                                    for (OfflineCourseScreenAggregatedItem item : result.getItems()) {
                                        OfflineCourseScreenItem offlineCourseScreenItem = item.getOfflineCourseScreenItem();
                                        if (offlineCourseScreenItem != null) {
                                            item.setEnrollStatusMap(enrollStatusMap.get(offlineCourseScreenItem.getId()));
                                        }
                                    }
                                }
                            }
                            return Observable.just(result);
                        }
                        // A null page from the store is forwarded as null, and the util decides
                        // how to display it.
                        return Observable.just(null);
                    }
                };
            }
        };

        final FrameLayout flCommonState = (FrameLayout) findViewCall(R.id.fl_common_state);
        // Retry shows the loading state and reruns the full chain, course info first and then the
        // list.
        mStateViewManager = StateViewManager.in(flCommonState)
                .showModel(StateViewManager.SHOW_MODE_CENTER)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        mStateViewManager.showLoading();
                        request();
                    }
                }).build();
        // Loading stays visible until setView hands this manager to the list util after course
        // info arrives.
        mStateViewManager.showLoading();

        mFlFilterStatus = (FrameLayout) findViewCall(R.id.fl_filter_status);
        mTvFilterStatus = (TextView) findViewCall(R.id.tv_filter_status);
        mFlFilterTime = (FrameLayout) findViewCall(R.id.fl_filter_time);
        mTvFilterTime = (TextView) findViewCall(R.id.tv_filter_time);

        // Initializes the labels from the defaults: the "all" status for -1 and the all-time label
        // for null dates.
        refreshStatusFilterView(mEnrollStatus);
        refreshTimeFilterView(mStartTime, mEndTime);
    }

    /**
     * 初始化监听器.
     */
    private void initListener() {
        // Pull-to-refresh goes through request(). The list reloads only if course info succeeds,
        // and both callbacks stop the spinner.
        mSrlScreeningList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                request();
            }
        });
        // Both filter containers share this fragment's onClick, which dispatches on the view id.
        mFlFilterTime.setOnClickListener(this);
        mFlFilterStatus.setOnClickListener(this);
    }

    /**
     * 设置View
     */
    private void setView() {
        // Runs after every successful course-info load, cache or network, so this configuration is
        // reapplied each time.
        mSrlScreeningList.setColorSchemeResources(R.color.ele_lesson_refresh_color_scheme);
        mRefreshAndLoadMoreUtil.setCommonStateView(mStateViewManager, mCommonStateLayout);
        mRefreshAndLoadMoreUtil.setEmptyTip1(getString(R.string.e_lesson_main_screenings_empty));

        // The adapter gets both the offline info and the course before the tip and list are
        // refreshed.
        mScreeningsListIntermediay.setOfflineCourseInfo(mOfflineCourseInfo);
        mScreeningsListIntermediay.setCourseInfo(courseInfo);

        refreshInfoView();
    }

    /**
     * 请求本地数据
     */
    private void query() {
        // This first list query can run before any course info is cached. A second query follows
        // once cached course info arrives.
        if (mRefreshAndLoadMoreUtil != null) {
            mRefreshAndLoadMoreUtil.query();
        }

        // The scheduler transformer comes from the base fragment. A null cached result leaves the
        // view untouched.
        OfflineCourseStore.get(courseInfo
                .getBusinessCourseId())
                .query()
                .compose(this.<OfflineCourseInfo>applyIoSchedulers())
                .subscribe(new Action1<OfflineCourseInfo>() {
                    @Override
                    public void call(OfflineCourseInfo offlineCourseInfo) {
                        if (offlineCourseInfo != null) {
                            mOfflineCourseInfo = offlineCourseInfo;

                            setView();

                            if (mRefreshAndLoadMoreUtil != null) {
                                mRefreshAndLoadMoreUtil.query();
                            }

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.w(TAG, "requestOfflineCourse error", throwable);
                    }
                });
    }


    /**
     * 请求网络数据
     */
    private void request() {
        // All filter changes funnel through here. If the course-info fetch fails, only the spinner
        // stops and a warning is logged, so the list keeps its previous contents.
        OfflineCourseStore.get(courseInfo
                .getBusinessCourseId())
                .network()
                .compose(this.<OfflineCourseInfo>applyIoSchedulers())
                .subscribe(new Action1<OfflineCourseInfo>() {
                    @Override
                    public void call(OfflineCourseInfo offlineCourseInfo) {
                        // The spinner is cleared before the null check so it also stops when the
                        // network returns no course info.
                        mSrlScreeningList.setRefreshing(false);
                        if (offlineCourseInfo != null) {
                            mOfflineCourseInfo = offlineCourseInfo;

                            setView();

                            if (mRefreshAndLoadMoreUtil != null) {
                                mRefreshAndLoadMoreUtil.requestRefresh();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mSrlScreeningList.setRefreshing(false);
                        Log.w(TAG, "requestOfflineCourse error", throwable);
                    }
                });
    }


    /**
     * 刷新教室提示
     */
    private void refreshInfoView() {
        // Nothing changes while offline info is missing. The tip shows only when the enabled room
        // count exceeds 1: a count of 2 shows it, while 1 or 0 hides it.
        if (mOfflineCourseInfo != null) {
            if (mOfflineCourseInfo.getEnableRoomCount() > 1) {
                // 支持多间教室
                if (mRlTip != null) {
                    mRlTip.setVisibility(View.VISIBLE);
                }
                if (mTvRoomTip != null) {
                    if (mOfflineCourseInfo.getAllowRoomMultipleChoose()) {
                        // 允许选择多间
                        mTvRoomTip.setText(R.string.e_lesson_allow_multiple_room_tip);
                    } else {
                        // 不允许选择多间
                        mTvRoomTip.setText(R.string.e_lesson_not_allow_multiple_room_tip);
                    }
                }
            } else {
                // 单间教室
                if (mRlTip != null) {
                    mRlTip.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that FastClickUtils flags as too rapid are ignored, so a double tap cannot open
        // two pickers.
        if (!FastClickUtils.isFastClick()) {
            int i = v.getId();
            if (i == R.id.fl_filter_time) {
                showTimePicker();

            } else if (i == R.id.fl_filter_status) {
                showStatusPicker();

            }
        }
    }

    /**
     * 选择报名状态筛选
     */
    private void showStatusPicker() {
        // The popup is built inside a Runnable carried by the event, so it opens only when a
        // subscriber to "e_lesson_set_app_bar_expended" runs it.
        AppBarExpendedEventObject object = new AppBarExpendedEventObject(false, new Runnable() {
            @Override
            public void run() {
                ELessonScreeningStatusFilter eLessonScreeningStatusFilter = new ELessonScreeningStatusFilter(getContext(), mEnrollStatus);
                eLessonScreeningStatusFilter.setOnStatusChangedListener(new ELessonScreeningStatusFilter.OnStatusChangedListener() {
                    @Override
                    public void onStatusChanged(int status) {
                        // Picking the current status again does nothing. Otherwise the list is
                        // refetched with the new value and then relabeled.
                        if (mEnrollStatus != status) {
                            mEnrollStatus = status;
                            request();
                            refreshStatusFilterView(mEnrollStatus);
                        }
                    }
                });
                // An animation style of 0 disables the popup's show and dismiss animation.
                eLessonScreeningStatusFilter.setAnimationStyle(0);
                adapterApiV24ForShowAsDropDown(eLessonScreeningStatusFilter, mFlFilterStatus, 0);
            }
        });
        EventBus.postEvent("e_lesson_set_app_bar_expended", object);
    }

    /**
     * API 24 及以上时，先把弹窗高度设为锚点下方的剩余屏幕高度，再 showAsDropDown
     */
    private void adapterApiV24ForShowAsDropDown(PopupWindow popupWindow, View anchor, int yoff) {
        if (popupWindow == null || anchor == null) {
            return;
        }
        // On API 24 and above the popup height is set to the screen space below the anchor.
        // Example: screen height 1920, anchor bottom 400, yoff 0 gives 1920 - 400 + 0 = 1520.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int heightMinusVisibleFrame = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom + Math.abs(yoff);
            popupWindow.setHeight(heightMinusVisibleFrame);
        }
        // The drop-down always shows with a zero x offset; yoff is applied both here and in the
        // height above.
        popupWindow.showAsDropDown(anchor, 0, yoff);
    }

    /**
     * 时间选择器UI
     */
    private void showTimePicker() {
        AppBarExpendedEventObject object = new AppBarExpendedEventObject(false, new Runnable() {
            @Override
            public void run() {
                // The runnable may run after the fragment is detached, so a null activity skips
                // the picker.
                Activity activity = getActivity();
                if (activity != null) {
                    //初始化CalendarModel
                    final CalendarModel calendarModel = new CalendarModel(activity);

                    //开启范围模式
                    calendarModel.setRangeMode(true);

                    //添加选中日期
                    calendarModel.addSelect(getStartTime());
                    // With no filter set, the calendar preselects the first and last day of the
                    // current month as the range.
                    calendarModel.addSelect(getEndTime());

                    //使用构造者构造时间选择窗
                    new TimePickerBuilder(activity)
                            .setDisplayType(DisplayType.YEAR_MONTH_DAY, true)//年月日
                            .setCalendarModel(calendarModel)//设置日历选中CalendarModel
                            .setCancelText(AppContextUtil.getString(R.string.e_lesson_main_time_filter_clear))
                            .setOnSelectResultListener(new OnSelectResultListener() {

                                @Override
                                public void onSelectResultTime(Calendar startTime, Calendar endTime, String result) {
                                    // The picked dates are normalized into the fields before
                                    // request() reads them, and the label is then rebuilt from
                                    // those fields.
                                    formatStartTime(startTime);
                                    formatEndTime(endTime);
                                    request();
                                    refreshTimeFilterView(mStartTime, mEndTime);
                                }
                            })
                            .setOnCancelListener(new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                    // The cancel button is labeled as "clear", so cancelling
                                    // removes both date bounds and reloads the unfiltered list.
                                    mStartTime = null;
                                    mEndTime = null;
                                    request();
                                    refreshTimeFilterView(mStartTime, mEndTime);
                                }
                            })
                            .build()
                            .show();
                }
            }
        });
        EventBus.postEvent("e_lesson_set_app_bar_expended", object);
    }

    /**
     * 格式化开始时间，设置0点
     */
    private void formatStartTime(Calendar startTime) {
        if (startTime != null) {
            // Only the date of the picked calendar is kept. A pick at 15:30 on some day becomes
            // 00:00:00 of that same day.
            mStartTime = Calendar.getInstance();
            // 时间格式化为当天0点
            mStartTime.set(startTime.get(Calendar.YEAR), startTime.get(Calendar.MONTH), startTime.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        } else {
            mStartTime = null;
        }
    }

    /**
     * 格式化结束时间，设置为23:59:59
     */
    private void formatEndTime(Calendar endTime) {
        if (endTime != null) {
            // The end bound covers the whole picked day, so an event at 23:00 on the end date
            // still falls inside the range.
            mEndTime = Calendar.getInstance();
            // 时间格式化为当天23:59:59
            mEndTime.set(endTime.get(Calendar.YEAR), endTime.get(Calendar.MONTH), endTime.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
        } else {
            mEndTime = null;
        }
    }

    /**
     * 获取开始时间，若未选择，则为当月的第一天
     */
    private Calendar getStartTime() {
        Calendar startTime;
        if (mStartTime != null) {
            startTime = mStartTime;
        } else {
            // The fallback is the current moment moved to day 1 of this month; the time of day
            // stays as it is now.
            Calendar instance = Calendar.getInstance();
            instance.add(Calendar.MONTH, 0);
            instance.set(Calendar.DAY_OF_MONTH, 1);

            startTime = instance;
        }
        return startTime;
    }

    /**
     * 获取结束时间，若未选择，则为当月的最后一天
     */
    private Calendar getEndTime() {
        Calendar endTime;
        if (mEndTime != null) {
            endTime = mEndTime;
        } else {
            Calendar instance = Calendar.getInstance();
            // getActualMaximum picks the month's real length, for example day 30 in a 30-day
            // month; the time of day stays as it is now.
            instance.set(Calendar.DAY_OF_MONTH, instance.getActualMaximum(Calendar.DAY_OF_MONTH));

            endTime = instance;
        }
        return endTime;
    }


    /**
     * 刷新时间的筛选view
     */
    private void refreshTimeFilterView(Calendar startTime, Calendar endTime) {
        String timeStr;
        // A range is shown only when both bounds are set, formatted as yyyy-MM-dd ~ yyyy-MM-dd.
        // Otherwise the all-time label is used.
        if (startTime != null && endTime != null) {
            timeStr = TimeUtil.millis2String(startTime.getTimeInMillis(), "yyyy-MM-dd") + " ~ " + TimeUtil.millis2String(endTime.getTimeInMillis(), "yyyy-MM-dd");
            mTvFilterTime.setText(timeStr);
        } else {
            mTvFilterTime.setText(R.string.e_lesson_main_time_filter_all);
        }
    }


    /**
     * 刷新状态筛选view
     */
    private void refreshStatusFilterView(int enrollStatus) {
        // Values other than -1 and 1 leave the current label unchanged.
        if (enrollStatus == -1) {
            mTvFilterStatus.setText(R.string.e_lesson_main_filter_all);
        } else if (enrollStatus == 1) {
            mTvFilterStatus.setText(R.string.e_lesson_main_filter_enroll_status_entered);
        }
    }
}
