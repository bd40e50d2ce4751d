/*
 * Builds a study-center screen: a header card with avatar, name, learning statistics and integral,
 * a paged grid of module shortcuts, and task, required-course and study sections that each show at
 * most two cards. afterCreate first binds cached data through the bind* methods and then asks the
 * stores for fresh data through requestData and the fetch* methods. Both paths feed the same
 * helpers: dispatchFetchTabData for the sections, setModuleView for the shortcuts and
 * disposeStudyStatistics for the statistics line. The fields mStudyingTasks, mCompleteTasks and
 * mSettings are written inside the zip combiners and read later by the rendering methods, so each
 * render uses whatever result arrived last. On resume after a pause, flags set by bus events and
 * clicks choose between no reload, a task-only reload, or a reload of statistics and counts.
 */
package com.nd.hy.android.elearning.mystudy.view.center;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.configs.data.base.UcManager;
import com.nd.hy.android.elearning.mystudy.module.EleChannelSetting;
import com.nd.hy.android.elearning.mystudy.module.EleModuleSettings;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudySetting;
import com.nd.hy.android.elearning.mystudy.module.MyStudyStatusCountVo;
import com.nd.hy.android.elearning.mystudy.module.PagerResultRegistrations;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.module.Registration;
import com.nd.hy.android.elearning.mystudy.module.SettingSwitch;
import com.nd.hy.android.elearning.mystudy.module.StudyStatisticsConfigVos;
import com.nd.hy.android.elearning.mystudy.module.StudyStatisticsVo;
import com.nd.hy.android.elearning.mystudy.module.UserTaskResult;
import com.nd.hy.android.elearning.mystudy.module.UserTaskVo;
import com.nd.hy.android.elearning.mystudy.request.common.SchedulerFactory;
import com.nd.hy.android.elearning.mystudy.store.MyStudyStatusCountVoStore;
import com.nd.hy.android.elearning.mystudy.store.MyStudyStore;
import com.nd.hy.android.elearning.mystudy.store.PagerResultRegistrationsStore;
import com.nd.hy.android.elearning.mystudy.store.PagerResultUserStudyUnitVoStore;
import com.nd.hy.android.elearning.mystudy.store.SettingSwitchStore;
import com.nd.hy.android.elearning.mystudy.util.AppFactoryConfWrapper;
import com.nd.hy.android.elearning.mystudy.util.CardUitl;
import com.nd.hy.android.elearning.mystudy.util.CloudAtlasUtil;
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.elearning.mystudy.util.DependenciesCheckedUtil;
import com.nd.hy.android.elearning.mystudy.util.DimensUtils;
import com.nd.hy.android.elearning.mystudy.util.FastClickUtils;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.hy.android.content.lib.player.util.ViewUtil;
import com.nd.hy.android.elearning.mystudy.view.base.BaseFragment;
import com.nd.hy.android.elearning.mystudy.view.center.xlearning.ModulePagerAdapter;
import com.nd.hy.android.elearning.mystudy.view.mystudy.adapter.EleStudyMineEnrollUnderwayAdapter;
import com.nd.hy.android.elearning.mystudy.view.mystudy.adapter.NewViewHolder;
import com.nd.hy.android.elearning.mystudy.widget.CommonConfirmDlg;
import com.nd.hy.android.elearning.mystudy.widget.RankStudyInfoView;
import com.nd.hy.android.elearning.mystudy.widget.SimpleHeader;
import com.nd.hy.android.elearning.mystudy.widget.TaskUnitView;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.sdp.android.ele.state.view.EmptyView;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.android.module.mutual.common.ChannelInfo;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;

/**
 * 学习中心
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class EleStudyCenterFragment extends BaseFragment implements View.OnClickListener, ViewPager
        .OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener, EleStudyMineEnrollUnderwayAdapter
        .IOnLongClick {

    /**
     * Type of the project setting switch that turns on the live module; when a switch of this type
     * has status 1, requestData appends a live shortcut to mSettings.
     */
    public static final String MY_STUDY_LIVE_COURSE = "my_study_live_course";
    public static final String MY_INTEGRAL_TOTAL = "my_integral_total";

    /**
     * Restored under the same key that newInstance writes into the arguments; it decides whether
     * the header bar is visible and where the start-study button leads.
     */
    @Restore("is_show_title")
    private boolean isShowTitle;
    @Restore("is_from_mutual")
    private boolean isFromMutual;
    private static final String TAG = "EleStudyCenterFragment";

    /**
     * Maximum number of cards shown in each of the task, required-course and study sections; the
     * first source fills the slots and later sources only top up what is left.
     */
    private static final int SHOW_COUNT = 2;
    /**
     * Page size for every list request, although each section keeps only SHOW_COUNT entries from
     * the first page.
     */
    private static final int PAGE_SIZE = 20;

    private RankStudyInfoView mRankInfoView;
    private ViewPager mVpModule;
    private TextView mTvTaskCount, mTvTaskMore, mTvStudyCount, mTvStudyMore;
    private LinearLayout mLlTask, mLlStudy, mLlGroup, mLlModule, mLlRequiredCourse;
    private SimpleHeader mHeaderView;
    private SwipeRefreshLayout mSrfRefresh;
    private ImageView[] imageViews;
    private ModulePagerAdapter modulePagerAdapter;
    private TextView mTvRequiredCourseCount, mTvRequiredCourseMore;
    private RelativeLayout mRlTaskInfo, mRlRequiredInfo, mRlStudyInfo;
    /**
     * Last task page for list 0, written by the zip combiners in refreshTasks, fetchItemCount and
     * bindItemcount. It is read by disposeRefreshTasks, dispatchFetchTabData and
     * fetchItemCountWithTask, which reuses its total instead of requesting it again.
     */
    private UserTaskResult mStudyingTasks;
    private UserTaskResult mCompleteTasks;
    private LinearLayout mLlRoot;
    /**
     * Statistics entries from the last StudyStatisticsVo handled by disposeStudyStatistics; the
     * list is replaced on every result.
     */
    private List<StudyStatisticsConfigVos> statisticsConfigVosList;
    /**
     * Group name passed to both the cached and the fresh study-unit list requests, so the two
     * paths query the same group.
     */
    private String groupName = "course_barrier_group";
    //模块设置
    private ArrayList<EleMyStudySetting> mSettings = new ArrayList<EleMyStudySetting>();
    /**
     * Status filter for in-progress study units, values 0 and 1; statusComplete on the next line
     * is the filter for finished units, value 2.
     */
    private int[] statusStudying = new int[]{0, 1};
    private int[] statusComplete = new int[]{2};

    private StateViewManager mStateViewManager;
    private TextView mTvStartStudy;
    /**
     * Set by a task refresh event or a tap on the task "more" link; onReadyResume consumes it and
     * reloads only the task section.
     */
    private boolean isRefreshTask;
    /**
     * Set by the module-back and rank-back events; onReadyResume consumes it and skips reloading,
     * so returning from a shortcut keeps the current data.
     */
    private boolean isModuleBack;
    /**
     * Set in onPause and cleared in onReadyResume, so the resume reload logic runs only after a
     * real pause and not on the first resume after creation.
     */
    private boolean isPaused;
    /**
     * Holds the cached module-setting chain started in bindDefer. requestData cancels it once
     * fresh project settings arrive, so a late cache emission cannot clear mSettings and drop the
     * live item that was just added.
     */
    private Subscription subscription;
    @Restore("current_position")
    private int mCurrentPosition = -1;
    /**
     * Channel type sent with both the cached and the fresh channel-setting requests; its is_open
     * value decides whether the exam shortcut appears.
     */
    public static final String CHANNEL_TYPE_EASSESSMENT = "measurement"; // 测评类型
    /**
     * Comma-joined statistics text built by disposeStudyStatistics and reset to empty before each
     * rebuild.
     */
    private String statisticsDes = "";//学习统计

    /**
     * Count kinds requested from the status count store; fetchItemCount and fetchItemCountWithTask
     * both send this exact list.
     */
    private String countTypes = "studying_require_course_count,studying_count,finish_count";

    /**
     * Creates the fragment with its arguments: the title flag, a ChannelInfo carrying the
     * localized study-center title, and the mutual flag.
     */
    public static EleStudyCenterFragment newInstance(boolean isShowTitle, boolean isFromMutual) {
        EleStudyCenterFragment fragment = new EleStudyCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("is_show_title", isShowTitle);
        String content = AppContextUtil.getString(R.string.ele_mystudy_main_center);
        // AppContextUtil can return null for the title, so the string is read again from the
        // application context before ChannelInfo is built.
        if (content == null) {
            content = AppFactory.instance().getIApfApplication().getApplicationContext().getString(R.string
                    .ele_mystudy_main_center);
        }
        bundle.putSerializable("channel_info", new ChannelInfo(content));
        bundle.putSerializable("is_from_mutual", isFromMutual);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_fragment_study_center;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Records the study home visit through CloudAtlasUtil before any view work.
        CloudAtlasUtil.eventMyStudyHome(getActivity());
        CardUitl.reInitCardData(getContext());
        initView();
        initHeaderView();
        initEvent();
        initStateViewManager();
        bindDefer();
        requestData();
        checkLogin();
        triggerQueryMyIntegral();
    }

    /**
     * 查询热成长积分
     */
    private void triggerQueryMyIntegral() {
        AppFactory.instance().getIApfEvent().triggerEvent(getActivity(), "ele_study_integral_my_integ", null);
    }

    private void initHeaderView() {
        // The back arrow finishes the host activity instead of popping the fragment.
        mHeaderView.bindLeftView(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mHeaderView.setCenterText(getString(R.string.ele_mystudy_main_center));
        if (isShowTitle) {
            mHeaderView.setVisibility(View.VISIBLE);
        } else {
            mHeaderView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        if (isPaused) {
            isPaused = false;
            // A back from a module or the rank page clears the flag and does no reload at all.
            if (isModuleBack) {
                isModuleBack = false;
            } else if (isRefreshTask) {
                isRefreshTask = false;
                refreshTasks();
            } else {
                requestStudyStatistics();
                fetchItemCountWithTask();
            }
        }
    }

    private void initStateViewManager() {
        // The empty layout carries its own start-study button; its click is routed to onClick
        // through this fragment.
        EmptyView emptyView = new EmptyView(getContext(), R.layout.ele_mystudy_view_start_study);
        mTvStartStudy = (TextView) emptyView.getView().findViewById(R.id.tv_start_study);
        mTvStartStudy.setOnClickListener(this);
        mStateViewManager = StateViewManager.with(mLlRoot).empty(emptyView).build();
        // The loading state stays until a callback calls showContent or showEmpty, which is why
        // every error handler below calls showContent.
        mStateViewManager.showLoading();
    }

    private void requestData() {
        // Zips the module settings, the assessment channel setting and the project switches. The
        // combiner rebuilds mSettings as a side effect and passes only the channel setting on, and
        // the subscriber turns it into the exam item for setModuleView(false, ...).
        requestStudyStatistics();
        Observable.zip(MyStudyStore.get().requestModuleSetting()
                .subscribeOn(SchedulerFactory.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread()).compose(applyIoSchedulers()),
                MyStudyStore.get().requestChannelSetting(CHANNEL_TYPE_EASSESSMENT)
                        .subscribeOn(SchedulerFactory.getIoScheduler())
                        .observeOn(AndroidSchedulers.mainThread()).compose(applyIoSchedulers()),
                SettingSwitchStore.get()
                        .getProjectSettings(ElearningConfigs.getProjectId())
                        .subscribeOn(SchedulerFactory.getIoScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(applyIoSchedulers()),
                new Func3<EleModuleSettings, EleChannelSetting, List<SettingSwitch>, EleChannelSetting>() {
                    @Override
                    public EleChannelSetting call(EleModuleSettings eleModuleSettings, EleChannelSetting
                            eleChannelSetting, List<SettingSwitch> settings) {
                        // Cleared first so that a pull-to-refresh does not duplicate entries from
                        // the previous load.
                        mSettings.clear();
                        if (eleModuleSettings != null) {
                            mSettings.addAll(eleModuleSettings.getModule_settings());
                        }
                        if (settings != null && !settings.isEmpty()) {
                            for (SettingSwitch setting : settings) {
                                // Only the first live-course switch with status 1 adds a live
                                // item; break stops after it, so duplicates in the switch list add
                                // nothing more.
                                if (MY_STUDY_LIVE_COURSE.equals(setting.getType()) && setting
                                        .getStatus() == 1) {
                                    EleMyStudySetting liveSetting = new EleMyStudySetting();
                                    liveSetting.setType(EleMyStudySetting.MODULE_TYPE_LIVE);
                                    liveSetting.setFunctionIcon(R.drawable.el_mystudy_live);
                                    liveSetting.setFunctionName(getString(R.string.ele_mystudy_live));
                                    liveSetting.setCmp("cmp://com.nd.sdp.component.ele-live/lecturer_room_list");
                                    mSettings.add(liveSetting);
                                    break;
                                }
                            }
                            // The cached module chain is cancelled only when the switch list is
                            // non-empty; with a null or empty list it keeps running.
                            unsubscribe();
                        }
                        return eleChannelSetting;
                    }
                }).compose(applyIoSchedulers()).subscribe(new Action1<EleChannelSetting>() {
            @Override
            public void call(EleChannelSetting info) {
                // The exam item keeps its default status unless is_open is exactly 1, and
                // setModuleView adds an exam shortcut only for status 1.
                EleMyStudySetting examSetting = new EleMyStudySetting();
                // 考试只跟设置的值来显示或者不显示
                examSetting.setType(EleMyStudySetting.MODULE_TYPE_EXAM);
                if (info != null && info.getIs_open() != null && info.getIs_open() == 1) {
                    examSetting.setStatus(info.getIs_open());
                }
                setModuleView(false, examSetting);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                // On failure the loading view is replaced by the content view so the screen does
                // not stay in the loading state.
                mStateViewManager.showContent();
            }
        });
        // Runs in parallel with the zip above, so the sections can render before or after the
        // module shortcuts.
        fetchItemCount();
        // The avatar and name are fetched only for a logged-in user; otherwise the header keeps
        // the name set in bindDefer.
        if (UcManager.isUserLogin()) {
            getUserInfo();
        }
    }

    private void requestStudyStatistics() {
        // Requests fresh statistics for the header line, and also starts the rank view's own
        // study-data request, wrapped by bindLifecycle and delivered to the rank view's observer.
        MyStudyStore.get().requestStudyStatistics()
                .compose(EleStudyCenterFragment.this.applyIoSchedulers()).subscribe(
                new Action1<StudyStatisticsVo>() {
                    @Override
                    public void call(StudyStatisticsVo studyStatisticsVo) {
                        if (mRankInfoView != null && studyStatisticsVo != null) {
                            disposeStudyStatistics(studyStatisticsVo);
                        } else {
                            // When no statistics arrive, the line is set to a single space.
                            mRankInfoView.setStudyStatistics(" ");
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mRankInfoView.setStudyStatistics(" ");
                        Ln.d(throwable.getMessage());
                    }
                });
        if (mRankInfoView != null) {
            bindLifecycle(mRankInfoView.requestStudyData()).subscribe(mRankInfoView.getStudyDataObserver());
        }
    }

    /**
     * Nulls the field after cancelling, so a second call does nothing.
     */
    private void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    private void getUserInfo() {
        // Reads the current user on the IO scheduler and delivers it on the main thread. An
        // AccountException is passed to onError, and the error action only logs it.
        Observable.create(new Observable.OnSubscribe<User>() {
            @Override
            public void call(Subscriber<? super User> subscriber) {
                try {
                    User user = UCManager.getInstance().getCurrentUser().getUserInfo(true);
                    subscriber.onNext(user);
                    subscriber.onCompleted();
                } catch (AccountException e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }
            }
        }).subscribeOn(SchedulerFactory.getIoScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                                                                                                                     Action1<User>() {
                                                                                                                         @Override
                                                                                                                         public void call(User user) {
                                                                                                                             if (user !=
                                                                                                                                     null && mRankInfoView != null) {
                                                                                                                                 // Uses the user's avatar and getNickName to fill the
                                                                                                                                 // header; nothing changes if the user is null.
                                                                                                                                 mRankInfoView
                                                                                                                                         .loadUserAvatar(user.getAvatar("", 0));
                                                                                                                                 mRankInfoView
                                                                                                                                         .setUserDisplayName(getNickName(user));
                                                                                                                             }
                                                                                                                         }
                                                                                                                     },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Ln.d(throwable.getMessage());
                    }
                });
    }

    private String getNickName(User user) {
        // Falls back from nickname to the "real_name" entry of the org extra info, then to the
        // uid. Example: an empty nickname and real_name "A" give "A"; if both are empty, uid 1001
        // gives "1001". When not logged in, the result is an empty string.
        String userName = "";
        if (UCManagerUtil.isUserLogin()) {
            userName = user.getNickName();
            if (TextUtils.isEmpty(userName) && user.getOrgExInfo() != null) {
                userName = (String) user.getOrgExInfo().get("real_name");
            }
            if (TextUtils.isEmpty(userName)) {
                userName = String.valueOf(user.getUid());
            }
        }
        return userName;
    }

    private void refreshTasks() {
        // Reloads the statistics and both task lists: list 0 feeds mStudyingTasks and list 1 feeds
        // mCompleteTasks. The combiner builds a new count object holding only the two task totals,
        // so only the task section is rerendered.
        requestStudyStatistics();
        Observable.zip(MyStudyStore.get().requestTaskData(0, 0, PAGE_SIZE)
                       .subscribeOn(SchedulerFactory.getIoScheduler())
                       .compose(applyIoSchedulers()),
                MyStudyStore.get().requestTaskData(1, 0,
                        PAGE_SIZE).subscribeOn(SchedulerFactory.getIoScheduler())
                        .compose(applyIoSchedulers()),
                new Func2<UserTaskResult, UserTaskResult, MyStudyStatusCountVo>() {
                    @Override
                    public MyStudyStatusCountVo call(UserTaskResult userTaskResult,
                                                     UserTaskResult userTaskResult2) {
                        MyStudyStatusCountVo myStudyStatusCountVo = new MyStudyStatusCountVo();
                        mStudyingTasks = userTaskResult;
                        mCompleteTasks = userTaskResult2;
                        if (userTaskResult != null) {
                            myStudyStatusCountVo.setTaskStudyingCount(userTaskResult.getTotal());
                        }

                        if (userTaskResult2 != null) {
                            myStudyStatusCountVo.setTaskCompleteCount(userTaskResult2.getTotal());
                        }
                        return myStudyStatusCountVo;
                    }
                }).compose(EleStudyCenterFragment.this.applyIoSchedulers()).subscribe(new
                                                                                              Action1<MyStudyStatusCountVo>() {
                                                                                                  @Override
                                                                                                  public void call(
                                                                                                          MyStudyStatusCountVo
                                                                                                                  myStudyStatusCountVo) {
                                                                                                      dismissRefresh();
                                                                                                      disposeRefreshTasks
                                                                                                              (myStudyStatusCountVo);
                                                                                                  }
                                                                                              },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showSnackBar(throwable);
                        dismissRefresh();
                        mStateViewManager.showContent();
                    }
                });

    }

    private void disposeRefreshTasks(MyStudyStatusCountVo myStudyStatusCountVo) {
        // Fills up to SHOW_COUNT task cards, taking studying tasks first and completed tasks for
        // any slots left. Example: 1 studying and 3 completed give 1 + 1 = 2 cards; 5 studying
        // give 2 cards and no completed ones. A total of zero hides the section.
        if (myStudyStatusCountVo != null) {
            int total = myStudyStatusCountVo.getTaskStudyingCount() + myStudyStatusCountVo
                    .getTaskCompleteCount();
            if (total == 0) {// 两个都为零时，整个模块隐藏
                hideTaskList();
            } else {
                List<UserTaskVo> array = new ArrayList<>();
                if (mStudyingTasks != null && mStudyingTasks.getTotal() > 0) {
                    List<UserTaskVo> items = mStudyingTasks.getItems();
                    // The item list is used whenever total is above zero, and subList gets a
                    // length capped at SHOW_COUNT.
                    int showTaskCount = items.size() > SHOW_COUNT ? SHOW_COUNT : items.size();
                    array.addAll(items.subList(0, showTaskCount));
                }
                if (array.size() < SHOW_COUNT) {
                    if (myStudyStatusCountVo.getTaskCompleteCount() > 0) {
                        if (mCompleteTasks != null) {
                            List<UserTaskVo> items = mCompleteTasks.getItems();
                            // The remaining slot count is SHOW_COUNT minus the cards already
                            // taken, so with one studying card at most one completed card is
                            // added.
                            int showTaskCount = items.size() > SHOW_COUNT - array.size() ? SHOW_COUNT - array.size()
                                    : items.size();
                            array.addAll(items.subList(0, showTaskCount));
                        }
                    }
                }
                updateTaskUnits(array);
            }
        }
    }

    private void fetchItemCountWithTask() {
        // Reloads only the status counts. The task totals are overwritten from the task pages
        // already held, without requesting the tasks again, and the required and study lists are
        // then fetched fresh through dispatchFetchTabData with isLoadCache false.
        MyStudyStatusCountVoStore.get().getMyStudyStatusCountVo(countTypes)
                .compose(EleStudyCenterFragment.this.applyIoSchedulers()).subscribe(new Action1<MyStudyStatusCountVo>() {
            @Override
            public void call(MyStudyStatusCountVo
                                     myStudyStatusCountVo) {
                dismissRefresh();
                if (mStudyingTasks != null) {
                    myStudyStatusCountVo
                            .setTaskStudyingCount(mStudyingTasks.getTotal());
                }
                if (mCompleteTasks != null) {
                    myStudyStatusCountVo
                            .setTaskCompleteCount(mCompleteTasks.getTotal());
                }
                dispatchFetchTabData(myStudyStatusCountVo, false);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showSnackBar(throwable);
                dismissRefresh();
                mStateViewManager.showContent();
            }
        });
    }

    private void fetchItemCount() {
        // Loads both task pages and the status counts together. The combiner stores the task pages
        // in the shared fields and copies their totals into the count object, which then drives a
        // fresh render of every section. It runs on creation, on pull-to-refresh and after a
        // registration is cancelled.
        Observable.zip(
                MyStudyStore.get().requestTaskData(0, 0, PAGE_SIZE).subscribeOn(SchedulerFactory.getIoScheduler()).compose(applyIoSchedulers()),
                MyStudyStore.get().requestTaskData(1, 0, PAGE_SIZE).subscribeOn(SchedulerFactory.getIoScheduler()).compose(applyIoSchedulers()),
                MyStudyStatusCountVoStore.get().getMyStudyStatusCountVo(countTypes).subscribeOn(SchedulerFactory.getIoScheduler()).compose
                        (applyIoSchedulers()),
                new Func3<UserTaskResult, UserTaskResult, MyStudyStatusCountVo, MyStudyStatusCountVo>() {
                    @Override
                    public MyStudyStatusCountVo call(
                            UserTaskResult userTaskResult,
                            UserTaskResult userTaskResult2,
                            MyStudyStatusCountVo myStudyStatusCountVo) {
                        mStudyingTasks = userTaskResult;
                        mCompleteTasks = userTaskResult2;
                        if (userTaskResult != null) {
                            myStudyStatusCountVo.setTaskStudyingCount(userTaskResult.getTotal());
                        }
                        if (userTaskResult2 != null) {
                            myStudyStatusCountVo.setTaskCompleteCount(userTaskResult2.getTotal());
                        }
                        return myStudyStatusCountVo;
                    }
                }).compose(EleStudyCenterFragment.this.applyIoSchedulers()).subscribe(new Action1<MyStudyStatusCountVo>() {
            @Override
            public void call(MyStudyStatusCountVo myStudyStatusCountVo) {
                dismissRefresh();
                dispatchFetchTabData(myStudyStatusCountVo, false);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showSnackBar(throwable);
                dismissRefresh();
                mStateViewManager.showContent();
            }
        });
    }

    private boolean isStudyListEmpty(MyStudyStatusCountVo myStudyStatusCountVo) {
        // An empty screen means all counts sum to zero; the required-course count is counted only
        // when the required tab is enabled, and a null object also counts as empty. Example: only
        // 3 required courses with the tab hidden gives a sum of 0, so the empty view is shown.
        boolean isEmpty = true;
        if (myStudyStatusCountVo != null) {
            if (AppFactoryConfWrapper.get().isShowRequestTab()) {
                if (myStudyStatusCountVo.getTaskStudyingCount() + myStudyStatusCountVo.getTaskCompleteCount() + myStudyStatusCountVo
                        .getStudyingRequireCourseCount() + myStudyStatusCountVo.getStudyingCount() +
                        myStudyStatusCountVo.getFinishCount() + myStudyStatusCountVo
                        .getEnrollingCount() != 0) {
                    isEmpty = false;
                }
            } else {
                isEmpty = myStudyStatusCountVo.getTaskStudyingCount() + myStudyStatusCountVo
                            .getTaskCompleteCount() + myStudyStatusCountVo
                            .getStudyingCount() + myStudyStatusCountVo.getFinishCount() + myStudyStatusCountVo
                            .getEnrollingCount() != 0 ? false : true;
            }
        }
        return isEmpty;
    }

    private void dispatchFetchTabData(MyStudyStatusCountVo myStudyStatusCountVo, boolean isLoadCache) {
        // Central renderer for the count object. The task section is built from the shared task
        // fields, and isLoadCache picks the cached bind* loaders or the network fetch* loaders for
        // the required and study sections. A null argument leaves the screen unchanged.
        if (myStudyStatusCountVo != null) {
            if (isStudyListEmpty(myStudyStatusCountVo)) {
                showEmpty();
            } else {
                // The task section decision uses only the two task totals, so a screen with
                // courses but no tasks hides just the task block.
                int total = myStudyStatusCountVo.getTaskStudyingCount() + myStudyStatusCountVo
                        .getTaskCompleteCount();
                if (total == 0) {// 两个都为零时，整个模块隐藏
                    hideTaskList();
                } else {
                    List<UserTaskVo> array = new ArrayList<>();
                    if (mStudyingTasks != null && mStudyingTasks.getTotal() > 0) {
                        List<UserTaskVo> items = mStudyingTasks.getItems();
                        int showTaskCount = items.size() > SHOW_COUNT ? SHOW_COUNT : items.size();
                        array.addAll(items.subList(0, showTaskCount));
                    }
                    if (array.size() < SHOW_COUNT) {
                        if (myStudyStatusCountVo.getTaskCompleteCount() > 0) {
                            if (mCompleteTasks != null) {
                                List<UserTaskVo> items = mCompleteTasks.getItems();
                                int showTaskCount = items.size() > SHOW_COUNT - array.size() ? SHOW_COUNT - array
                                        .size() : items.size();
                                array.addAll(items.subList(0, showTaskCount));
                            }
                        }
                    }
                    updateTaskUnits(array);
                }
                // The required section is hidden when there are no in-progress required courses or
                // when the configuration turns the required tab off, even if courses exist.
                if (myStudyStatusCountVo.getStudyingRequireCourseCount() == 0 || !AppFactoryConfWrapper.get()
                        .isShowRequestTab()) {
                    hideRequiredList();
                } else {
                    if (isLoadCache) {
                        bindRequiredCourse();
                    } else {
                        fetchRequiredCourse();
                    }
                }
                if (isLoadCache) {
                    bindStudyData();
                } else {
                    fetchStudyData();
                }
            }
        }
    }

    /**
     * Fetches the first page of in-progress units, finished units and registrations, all three on
     * the IO scheduler, and merges them through setUpStudyList. The combiner is typed to return
     * Object, so the subscriber checks for an ArrayList before rendering.
     */
    private void fetchStudyData() {
        Observable.zip(PagerResultUserStudyUnitVoStore.get().getUserStudyUnitVoListWithoutExam(statusStudying,
                groupName, PAGE_SIZE, 0).subscribeOn(SchedulerFactory.getIoScheduler()).compose(applyIoSchedulers()),
                PagerResultUserStudyUnitVoStore.get().getUserStudyUnitVoListWithoutExam(statusComplete, groupName,
                        PAGE_SIZE, 0).subscribeOn(SchedulerFactory.getIoScheduler()).compose(applyIoSchedulers()),
                PagerResultRegistrationsStore.get().getRegistrations(PAGE_SIZE, 0, 4)
                        .subscribeOn(SchedulerFactory.getIoScheduler()).compose(applyIoSchedulers()),
                new Func3<PagerResultUserStudyUnitVo, PagerResultUserStudyUnitVo,
                        PagerResultRegistrations, Object>() {
                    @Override
                    public ArrayList<Object> call(PagerResultUserStudyUnitVo
                                                          userStudyUnitVoPagerResultStudying,
                                                  PagerResultUserStudyUnitVo
                                                          userStudyUnitVoPagerResultComplete,
                                                  PagerResultRegistrations registrations) {
                        return setUpStudyList(userStudyUnitVoPagerResultStudying,
                                userStudyUnitVoPagerResultComplete, registrations);
                    }
                }).compose(applyIoSchedulers()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object object) {
                if (object instanceof ArrayList) {
                    mStateViewManager.showContent();
                    // An empty merged list hides the study info row and list, and updateStudyUnits
                    // still runs so old cards are removed.
                    if (((ArrayList)object).isEmpty()) {
                        hideStudyList();
                    }
                    updateStudyUnits(((ArrayList)object));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showSnackBar(throwable);
                dismissRefresh();
                mStateViewManager.showContent();
            }
        });
    }

    @NonNull
    private ArrayList<Object> setUpStudyList
            (PagerResultUserStudyUnitVo userStudyUnitVoPagerResultStudying,
             PagerResultUserStudyUnitVo userStudyUnitVoPagerResultComplete,
             PagerResultRegistrations registrations) {
        ArrayList<Object> array = new ArrayList<>();
        if (userStudyUnitVoPagerResultStudying != null && userStudyUnitVoPagerResultStudying.getTotalCount() > 0) {
            List<Object> items = userStudyUnitVoPagerResultStudying.getItems();
            int showCount = items.size() > SHOW_COUNT ? SHOW_COUNT : items.size();
            array.addAll(items.subList(0, showCount));
        }
        if (array.size() < SHOW_COUNT) {
            if (userStudyUnitVoPagerResultComplete != null && userStudyUnitVoPagerResultComplete
                    .getTotalCount() > 0) {
                List<Object> items = userStudyUnitVoPagerResultComplete.getItems();
                int showCount = items.size() > SHOW_COUNT - array.size() ? SHOW_COUNT - array.size() : items.size();
                array.addAll(items.subList(0, showCount));
            }
        }
        if (array.size() < SHOW_COUNT) {//补充
            if (registrations != null && registrations.getTotalCount() > 0) {
                List<Registration> items = registrations.getItems();
                int showCount = items.size() > SHOW_COUNT - array.size() ? SHOW_COUNT - array
                        .size() : items.size();
                array.addAll(items.subList(0, showCount));
            }
        }
        return array;
    }

    private void bindStudyData() {
        // Cached version of fetchStudyData, reading the same group and status filters from the
        // stores' bound data. On error it only logs and shows content; no snackbar is shown.
        Observable.zip(PagerResultUserStudyUnitVoStore.get().bindStudyList(groupName, statusStudying)
                        .subscribeOn(SchedulerFactory.getIoScheduler()).compose(applyIoSchedulers()),
                PagerResultUserStudyUnitVoStore.get().bindStudyList(groupName, statusComplete)
                        .subscribeOn(SchedulerFactory.getIoScheduler()).compose(applyIoSchedulers()),
                PagerResultRegistrationsStore.get().bindList(4)
                        .subscribeOn(SchedulerFactory.getIoScheduler()).compose(applyIoSchedulers()),
                new Func3<PagerResultUserStudyUnitVo, PagerResultUserStudyUnitVo,
                        PagerResultRegistrations, Object>() {
                    @Override
                    public ArrayList<Object> call(PagerResultUserStudyUnitVo
                                                          userStudyUnitVoPagerResultStudying,
                                                  PagerResultUserStudyUnitVo
                                                          userStudyUnitVoPagerResultComplete,
                                                  PagerResultRegistrations registrations) {
                        return setUpStudyList(userStudyUnitVoPagerResultStudying, userStudyUnitVoPagerResultComplete, registrations);
                    }
                }).compose(applyIoSchedulers()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object object) {
                if (object instanceof ArrayList) {
                    mStateViewManager.showContent();
                    if (((ArrayList)object).isEmpty()) {
                        hideStudyList();
                    }
                    updateStudyUnits(((ArrayList)object));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                mStateViewManager.showContent();
            }
        });

    }

    @ReceiveEvents(name = "EVENT_REFRESH_TASK")
    private void onRefreshTask() {
        // The sticky event is cleared so it is not delivered again on the next registration; each
        // handler sets one flag and clears the other so only one resume path is taken.
        EventBus.clearStickyEvents("EVENT_REFRESH_TASK");
        isRefreshTask = true;
        isModuleBack = false;
    }

    @ReceiveEvents(name = "EVENT_MODULE_BACK")
    private void onModuleBack() {
        // Marks a return from a module page, so the next resume skips reloading.
        EventBus.clearStickyEvents("EVENT_MODULE_BACK");
        isModuleBack = true;
        isRefreshTask = false;
    }
    @ReceiveEvents(name = "EVENT_RANK_BACK")
    private void onRankBack() {
        // Treated exactly like a module back: the next resume skips reloading.
        EventBus.clearStickyEvents("EVENT_RANK_BACK");
        isModuleBack = true;
        isRefreshTask = false;
    }

    private void showEmpty() {
        // Hides all three sections with their header rows and switches the state manager to the
        // empty layout, whose start-study button is handled in onClick.
        mLlTask.setVisibility(View.GONE);
        mRlTaskInfo.setVisibility(View.GONE);
        mLlRequiredCourse.setVisibility(View.GONE);
        mRlRequiredInfo.setVisibility(View.GONE);
        mLlStudy.setVisibility(View.GONE);
        mRlStudyInfo.setVisibility(View.GONE);
        mStateViewManager.showEmpty();
    }

    private void hideTaskList() {
        // Each hide* helper also calls showContent, so hiding a section ends the loading state
        // even if no other section renders.
        mLlTask.setVisibility(View.GONE);
        mRlTaskInfo.setVisibility(View.GONE);
        mStateViewManager.showContent();
    }

    private void hideRequiredList() {
        mLlRequiredCourse.setVisibility(View.GONE);
        mRlRequiredInfo.setVisibility(View.GONE);
        mStateViewManager.showContent();
    }

    private void hideStudyList() {
        mLlStudy.setVisibility(View.GONE);
        mRlStudyInfo.setVisibility(View.GONE);
        mStateViewManager.showContent();
    }

    private void fetchRequiredCourse() {
        // Requests the first page of required courses with PAGE_SIZE entries and the status string
        // "0,1", then rerenders the required section; failures show a snackbar and stop the
        // refresh spinner.
        MyStudyStore.get().requestRequiredCourse(0, PAGE_SIZE, null, "0,1")
                .compose(applyIoSchedulers())
                .subscribe(new Action1<PagerResultUserStudyUnitVo>() {
                    @Override
                    public void call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                        mStateViewManager.showContent();
                        updateRequiredCourseList(pagerResultUserStudyUnitVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showSnackBar(throwable);
                        dismissRefresh();
                        mStateViewManager.showContent();
                    }
                });
    }

    private void bindRequiredCourse() {
        // Cached counterpart of fetchRequiredCourse; errors are only logged.
        MyStudyStore.get().bindRequiredCourse().compose(applyIoSchedulers())
                .subscribe(new Action1<PagerResultUserStudyUnitVo>() {
                    @Override
                    public void call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                        mStateViewManager.showContent();
                        updateRequiredCourseList(pagerResultUserStudyUnitVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        mStateViewManager.showContent();
                    }
                });
    }

    private void updateRequiredCourseList(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
        // Shows the required section with its total count text and rebuilds its cards from
        // scratch. Items are converted by CommonUtils.convertData and rendered as LearningCard
        // views for the "Scenes01" scene, with at most SHOW_COUNT cards. A null result leaves the
        // section unchanged.
        if (pagerResultUserStudyUnitVo != null) {
            mTvRequiredCourseCount.setText(getString(R.string.ele_mystudy_count,
                    pagerResultUserStudyUnitVo.getTotalCount()));
            mLlRequiredCourse.setVisibility(View.VISIBLE);
            mRlRequiredInfo.setVisibility(View.VISIBLE);
            // Old cards are removed before adding new ones, so repeated loads do not stack cards.
            mLlRequiredCourse.removeAllViews();
            if (pagerResultUserStudyUnitVo.getItems() != null && pagerResultUserStudyUnitVo
                    .getItems().size() > 0) {
                List<Object> converData = CommonUtils.convertData(pagerResultUserStudyUnitVo.getItems(), true, true, false, true);
                int itemSize = converData.size() > SHOW_COUNT ? SHOW_COUNT : pagerResultUserStudyUnitVo.getItems
                        ().size();
                for (int i = 0; i < itemSize; i++) {
                    Object userStudyUnitVo = converData.get(i);
                    RecyclerView.ViewHolder viewHolder = LearningCard.createViewHolder(mLlRequiredCourse,
                            LearningCard.getViewTypeByUnit(userStudyUnitVo, "Scenes01"));
                    LearningCard.bindViewHolder(userStudyUnitVo, "Scenes01", viewHolder);
                    mLlRequiredCourse.addView(viewHolder.itemView);
                }
            }
        }
    }

    private void checkLogin() {
        // A user who is not logged in is sent to the login page with guest mode turned off; the
        // requests above are already started by then.
        if (!UCManagerUtil.isUserLogin()) {
            EleAppFactory.getInstance().goPage(getActivity(),
                    "cmp://com.nd.sdp.uc_component/login?open_guest_mode=false");
        }
    }

    private void bindDefer() {
        // Binds the cached counterparts of each fresh request: statistics, the rank view's study
        // data, module plus channel settings, and task counts. It also sets the display name from
        // UCManagerUtil so the header has a name before getUserInfo returns.
        MyStudyStore.get().bindStudyStatistics()
                .compose(EleStudyCenterFragment.this.applyIoSchedulers()).subscribe(
                new Action1<StudyStatisticsVo>() {
                    @Override
                    public void call(StudyStatisticsVo studyStatisticsVo) {
                        if (mRankInfoView != null && studyStatisticsVo != null) {
                            disposeStudyStatistics(studyStatisticsVo);
                        } else {
                            mRankInfoView.setStudyStatistics("  ");
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Ln.d(throwable.getMessage());
                    }
                });
        bindLifecycle(mRankInfoView.getStudyDataLoader()).subscribe(mRankInfoView.getStudyDataObserver());
        // flatMap waits for the cached module settings, refills mSettings, then switches to the
        // cached channel setting, so setModuleView(true, ...) always sees the refilled list.
        subscription = MyStudyStore.get().bindModuleSetting().compose(applyIoSchedulers()).flatMap(new Func1<EleModuleSettings, Observable<EleChannelSetting>>() {
            @Override
            public Observable<EleChannelSetting> call(EleModuleSettings eleModuleSettings) {
                mSettings.clear();
                if (eleModuleSettings != null) {
                    mSettings.addAll(eleModuleSettings.getModule_settings());
                }
                return MyStudyStore.get().bindChannelSetting(CHANNEL_TYPE_EASSESSMENT);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<EleChannelSetting>() {
            @Override
            public void call(EleChannelSetting info) {
                EleMyStudySetting examSetting = new EleMyStudySetting();
                // 考试只跟设置的值来显示或者不显示
                examSetting.setType(EleMyStudySetting.MODULE_TYPE_EXAM);
                if (info != null && info.getIs_open() != null && info.getIs_open() == 1) {
                    examSetting.setStatus(info.getIs_open());
                }
                // Passes isCache as true; setModuleView forwards it to the rank view together with
                // the rank status.
                setModuleView(true, examSetting);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                mStateViewManager.showContent();
            }
        });
        bindItemcount();
        mRankInfoView.setUserDisplayName(UCManagerUtil.getNickName());
    }

    /**
     * 解析并且处理“学习概况”
     */
    private void disposeStudyStatistics(StudyStatisticsVo studyStatisticsVo) {
        // Formats each entry with its display template and value, then joins the results with
        // commas. Example: templates "%s courses" and "%s hours" with values "3" and "10" give "3
        // courses,10 hours". An empty or null entry list sets the line to a single space.
        if (studyStatisticsVo != null) {
            if (statisticsConfigVosList != null && !statisticsConfigVosList.isEmpty()) {
                // Empties the list object from the previous result before the field is pointed at
                // the new one.
                statisticsConfigVosList.clear();
            }
            statisticsConfigVosList = studyStatisticsVo.getStudyStatisticsConfigVosList();
            if (statisticsConfigVosList != null && !statisticsConfigVosList.isEmpty()) {
                statisticsDes = "";//清除上次的统计信息
                for (int i = 0; i < statisticsConfigVosList.size(); i++) {
                    StudyStatisticsConfigVos statisticsConfig = statisticsConfigVosList.get(i);
                    String configMobileDisplay = statisticsConfig.getConfigMobileDisplay();
                    String configValue = statisticsConfig.getConfigValue();
                    String tempConfigStr = String.format(configMobileDisplay, configValue);
                    if (TextUtils.isEmpty(statisticsDes)) {
                        statisticsDes += tempConfigStr;
                    } else {
                        statisticsDes += ("," + tempConfigStr);
                    }
                }//end for
                mRankInfoView.setStudyStatistics(statisticsDes);
            } else {
                mRankInfoView.setStudyStatistics(" ");
            }
        }
    }

    private void bindItemcount() {
        // Cached version of fetchItemCount. Unlike the fresh path, it copies the task totals only
        // when the count object is not null, and it renders with isLoadCache true so the required
        // and study sections also come from the cache.
        Observable.zip(MyStudyStore.get().bindTaskData(0)
                       .subscribeOn(SchedulerFactory.getIoScheduler())
                       .compose(applyIoSchedulers()),
                MyStudyStore.get().bindTaskData(1)
                        .subscribeOn(SchedulerFactory.getIoScheduler())
                        .compose(applyIoSchedulers()),
                MyStudyStatusCountVoStore.get().bindMyStudyStatusCountVo()
                        .subscribeOn(SchedulerFactory.getIoScheduler())
                        .compose(applyIoSchedulers()),
                new Func3<UserTaskResult, UserTaskResult, MyStudyStatusCountVo, MyStudyStatusCountVo>() {
                    @Override
                    public MyStudyStatusCountVo call(
                            UserTaskResult userTaskResult,
                            UserTaskResult userTaskResult2,
                            MyStudyStatusCountVo myStudyStatusCountVo) {
                        mStudyingTasks = userTaskResult;
                        mCompleteTasks = userTaskResult2;
                        if (myStudyStatusCountVo != null) {
                            if (userTaskResult != null) {
                                myStudyStatusCountVo
                                        .setTaskStudyingCount(userTaskResult.getTotal());
                            }
                            if (userTaskResult2 != null) {
                                myStudyStatusCountVo
                                        .setTaskCompleteCount(userTaskResult2.getTotal());
                            }
                        }
                        return myStudyStatusCountVo;
                    }
                }).compose(EleStudyCenterFragment.this.applyIoSchedulers()).subscribe(new Action1<MyStudyStatusCountVo>
                                                                                              () {
                                                                                                  @Override
                                                                                                  public void call(MyStudyStatusCountVo
                                                                                                                           myStudyStatusCountVo) {
                                                                                                      dispatchFetchTabData(myStudyStatusCountVo, true);
                                                                                                  }
                                                                                              }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mStateViewManager.showContent();
                Log.e(TAG, throwable.getMessage());
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void updateTaskUnits(List<UserTaskVo> bindTaskData) {
        int taskSize = bindTaskData.size() > SHOW_COUNT ? SHOW_COUNT : bindTaskData.size();
        mLlTask.setVisibility(View.VISIBLE);
        mRlTaskInfo.setVisibility(View.VISIBLE);
        mLlTask.removeAllViews();
        for (int i = 0; i < taskSize; i++) {
            UserTaskVo userTaskVo = bindTaskData.get(i);
            TaskUnitView view = new TaskUnitView(getContext());
            view.refreshView(userTaskVo);
            mLlTask.addView(view);
        }
    }

    private void updateStudyUnits(List<Object> bindTaskData) {
        // Shows the study list and shows its header row only when there are cards. Registration
        // entries use NewViewHolder with this fragment as the long-click handler, so a long press
        // opens the cancel dialog; every other entry is rendered as a LearningCard for "Scenes01".
        mLlStudy.setVisibility(View.VISIBLE);
        if (bindTaskData != null && bindTaskData.size() != 0) {
            mRlStudyInfo.setVisibility(View.VISIBLE);
        } else {
            mRlStudyInfo.setVisibility(View.GONE);
        }

        mLlStudy.removeAllViews();
        for (Object object : bindTaskData) {
            if (object instanceof Registration) {
                NewViewHolder newViewHolder = new NewViewHolder(LayoutInflater.from(getContext()).inflate(R.layout
                        .ele_mystudy_item_study_mine_obligations_new, null));
                newViewHolder.populateView(((Registration)object));
                newViewHolder.setiOnLongClick(this);
                mLlStudy.addView(newViewHolder.itemView);
            } else {
                if (object instanceof Object) {
                    RecyclerView.ViewHolder viewHolder = LearningCard.createViewHolder(mLlStudy,
                            LearningCard.getViewTypeByUnit(object, "Scenes01"));
                    LearningCard.bindViewHolder((object), "Scenes01", viewHolder);
                    mLlStudy.addView(viewHolder.itemView);
                }
            }
        }
    }

    private void setModuleView(boolean isCache, EleMyStudySetting examSetting) {
        // Builds the shortcut list in this order: exam when its status is 1, then QA, note and
        // wrong-question items in mSettings order, each only with status 1 and an existing
        // component. The certificate, menu, interest and subscribe items follow, and the live item
        // comes last. A rank entry is not a shortcut; its status goes to the rank view.
        ArrayList<EleMyStudySetting> mModuleList = new ArrayList<>();
        if (examSetting.getStatus() == 1) {
            EleMyStudySetting eMyStudySetting = new EleMyStudySetting();
            eMyStudySetting.setType(EleMyStudySetting.MODULE_TYPE_EXAM);
            eMyStudySetting.setStatus(examSetting.getStatus());
            eMyStudySetting.setFunctionIcon(R.drawable.ele_mystudy_mystudy_exam);
            eMyStudySetting.setFunctionName(getResources().getString(R.string.ele_mystudy_study_mine_evaluation));
            mModuleList.add(eMyStudySetting);
        }
        EleMyStudySetting liveModule = null;
        boolean hasOnLineCertificate = false;
        for (int i = 0; i < mSettings.size(); i++) {
            EleMyStudySetting eMyStudySetting = mSettings.get(i);
            if (eMyStudySetting != null) {
                if (eMyStudySetting.getType() == EleMyStudySetting.MODULE_TYPE_QA) {
                    if (eMyStudySetting.getStatus() == 1) {
                        EleMyStudySetting setting = new EleMyStudySetting();
                        setting.setType(eMyStudySetting.getType());
                        setting.setStatus(eMyStudySetting.getStatus());
                        setting.setName(eMyStudySetting.getName());
                        setting.setFunctionIcon(R.drawable.ele_mystudy_my_icon_faq);
                        setting.setFunctionName(getResources().getString(R.string
                                .ele_mystudy_study_mine_answer));
                        String cmp = "cmp://com.nd.sdp.component.ele-qa/qacenter";
                        setting.setCmp(cmp);
                        // A configured QA component address replaces the default one on the item
                        // when it is not blank.
                        if (!StringUtil.isBlank(AppFactoryConfWrapper.get().getQAcmp())) {
                            setting.setCmp(AppFactoryConfWrapper.get().getQAcmp());
                        }
                        if (AppFactoryConfWrapper.get().componentExist(cmp)) {
                            mModuleList.add(setting);
                        }
                    }
                } else if (eMyStudySetting.getType() == EleMyStudySetting.MODULE_TYPE_RANK) {
                    mRankInfoView.setmRankStatus(eMyStudySetting.getStatus(), isCache);
                } else if (eMyStudySetting.getType() == EleMyStudySetting.MODULE_TYPE_NOTE) {
                    if (eMyStudySetting.getStatus() == 1) {
                        EleMyStudySetting setting = new EleMyStudySetting();
                        setting.setType(eMyStudySetting.getType());
                        setting.setStatus(eMyStudySetting.getStatus());
                        setting.setName(eMyStudySetting.getName());
                        setting.setFunctionName(getResources().getString(R.string
                                .ele_mystudy_exercise_header_note));
                        setting.setFunctionIcon(R.drawable.ele_mystudy_my_note);
                        String cmp = "cmp://com.nd.sdp.component.ele-note/my_note";
                        setting.setCmp(cmp);
                        if (AppFactoryConfWrapper.get().componentExist(cmp)) {
                            mModuleList.add(setting);
                        }
                    }
                } else if (eMyStudySetting.getType() == EleMyStudySetting.MODULE_TYPE_WRONG_TITLE) {
                    if (eMyStudySetting.getStatus() == 1) {
                        EleMyStudySetting setting = new EleMyStudySetting();
                        setting.setType(eMyStudySetting.getType());
                        setting.setStatus(eMyStudySetting.getStatus());
                        setting.setName(eMyStudySetting.getName());
                        setting.setFunctionIcon(R.drawable.ele_mystudy_mystudy_error);
                        setting.setFunctionName(getResources().getString(R.string.ele_mystudy_wrong_title));
                        String cmp = "cmp://com.nd.sdp.component.elearning-exam-player/wq_set?type=index";
                        // A configured error-book address replaces the default, and the component
                        // check uses the address that was finally chosen.
                        String configCmp = AppFactoryConfWrapper.get().getErrorBookCmp();
                        // 如果配置组件，使用配置的组件
                        if (!TextUtils.isEmpty(configCmp)) {
                            cmp = configCmp;
                        }
                        setting.setCmp(cmp);
                        if (AppFactoryConfWrapper.get().componentExist(cmp)) {
                            mModuleList.add(setting);
                        }
                    }
                } else if (eMyStudySetting.getType() == EleMyStudySetting.MODULE_TYPE_LIVE) {
                    // The live item is held back here and appended at the very end by
                    // initCompMenuSpinner.
                    liveModule = eMyStudySetting;
                }
            }
        }
        if (!hasOnLineCertificate) {
            // Adds the certificate shortcut when allowed; the list is modified in place and
            // returned.
            mModuleList = checkAndAddLocalCertificate(mModuleList);
        }
        initCompMenuSpinner(mModuleList, liveModule);
        setUpModuleAdapter(mModuleList);
    }

    private ArrayList<EleMyStudySetting> checkAndAddLocalCertificate(ArrayList<EleMyStudySetting> moduleList) {
        // The certificate item is added only when the configuration does not hide it and its
        // component exists.
        if (!AppFactoryConfWrapper.get().isHideCertificate()) {
            EleMyStudySetting certificateItem = new EleMyStudySetting();
            certificateItem.setStatus(1);
            certificateItem.setType(EleMyStudySetting.MODULE_TYPE_CERTIFICATE);
            certificateItem.setFunctionIcon(R.drawable.ele_mystudy_mystudy_certificate);
            certificateItem.setFunctionName(getResources().getString(R.string.ele_mystudy_certificate));
            String certificateCmp = "cmp://com.nd.sdp.component.ele-certificate/my-certificate";
            certificateItem.setCmp(certificateCmp);
            if (AppFactoryConfWrapper.get().componentExist(certificateCmp)) {
                moduleList.add(certificateItem);
            }
        }
        return moduleList;
    }

    private void initCompMenuSpinner(List<EleMyStudySetting> ctrDatas, EleMyStudySetting
            liveEleMyStudySetting) {
        // Reads the comma-separated menu keys from the app configuration, or from the "ele_menu"
        // property of the elearning component when that is empty. Each known key appends one
        // shortcut in the string's order, and unknown keys are ignored. Example: "faq,mine" with
        // the FAQ dependency present appends FAQ then Mine.
        String[] str = new String[0];
        String menu = AppFactoryConfWrapper.get().getMenuInfo();
        if (TextUtils.isEmpty(menu)) {
            ComponentBase componentBase = AppFactory.instance().getComponent("com.nd.hy.elearning");
            if (componentBase != null) {
                menu = componentBase.getComponentConfigBean().getProperty("ele_menu",
                        "");
            }
        }
        if (!TextUtils.isEmpty(menu)) {
            str = menu.split(",");
        }
        // An empty or missing menu leaves str as a zero-length array, so no menu shortcuts are
        // added; a repeated key adds its shortcut twice.
        for (int i = 0; i < str.length; i++) {
            if (str[i].contentEquals("download") && DependenciesCheckedUtil
                    .hasDownloadDependency()) {
                ctrDatas.add(new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_DOWNLOAD, R.drawable
                        .ele_mystudy_my_icon_down, getString(R.string.ele_mystudy_download),
                        "cmp://com.nd.sdp.component.elearning-course/alldownloadlist"));
            } else if (str[i].contentEquals("faq") && DependenciesCheckedUtil
                    .hasFaqDependency()) {
                ctrDatas.add(new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_FAQ, R.drawable
                        .ele_mystudy_my_icon_faq_info, getString(R.string.ele_mystudy_faq),
                        "cmp://com.nd.sdp.component.elearning-act/select_course_intro"));
            } else if (str[i].contentEquals("collection")) {
                ctrDatas.add(new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_COLLECTION,
                        R.drawable.ele_mystudy_my_icon_collection,
                        getString(R.string.ele_mystudy_collection),
                        "cmp://com.nd.sdp.component.e101-collection/collection_list"));
            } else if (str[i].contentEquals("mine")) {
                ctrDatas.add(new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_MINE, R.drawable
                        .ele_mystudy_my_icon_mine, getString(R.string.ele_mystudy_mine_title),
                        "cmp://com.nd.sdp.component.ele-my-study/mine"));
            } else if (str[i].contentEquals("shopping_cart")) {
                ctrDatas.add(new EleMyStudySetting
                        (EleMyStudySetting.MODULE_TYPE_SHOPPING_CART, R.drawable.ele_mystudy_my_icon_shoppingcart,
                                getString(R.string.ele_mystudy_shopping_cart),
                                "cmp://com.nd.sdp.component.ele-pay-component/shoppingCart"));
            } else if (str[i].contentEquals("order")) {
                ctrDatas.add(new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_ORDER, R.drawable
                        .ele_mystudy_my_icon_myorder, getString(R.string.ele_mystudy_my_order),
                        "cmp://com.nd.sdp.component.ele-pay-component/orderlistnew"));
            } else if (str[i].contentEquals("report")) {
                ctrDatas.add(new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_ORDER, R.drawable.ele_mystudy_report, getString(R.string.ele_mystudy_report),
                        "cmp://com.nd.sdp.component.el-learning-rpt/personStudyReport"));
            }
        }
        // The interest and subscribe shortcuts do not depend on the menu string, only on whether
        // their dependencies are present.
        if (DependenciesCheckedUtil.hasRecocourseDependency()) {
            ctrDatas.add(new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_INTEREST, R.drawable.ele_mystudy_my_icon_interest, getString(R.string.ele_mystudy_my_interest),
                    "react://com.nd.sdp.component.e-recommend-course/my_interest?isNewUser=false"));
        }
        if (DependenciesCheckedUtil.hasSubscribeDependency()) {
            ctrDatas.add(new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_SUBSCRIBE, R.drawable.ele_mystudy_my_icon_subscription, getString(R.string.ele_mystudy_subscribe),
                    "react://com.nd.sdp.component.ele-subscription/index"));
        }
        if (liveEleMyStudySetting != null) {
            ctrDatas.add(liveEleMyStudySetting);
        }
    }

    private void setUpModuleAdapter(ArrayList<EleMyStudySetting> eleMyStudySettings) {
        // Hides the module container when there are no shortcuts. The pager adapter is created
        // once and only receives new settings afterwards, and indicator dots are drawn only when
        // there is more than one page.
        if (eleMyStudySettings.isEmpty()) {
            mLlModule.setVisibility(View.GONE);
        } else {
            mLlModule.setVisibility(View.VISIBLE);
        }
        if (modulePagerAdapter == null) {
            modulePagerAdapter = new ModulePagerAdapter(getChildFragmentManager(), mVpModule, eleMyStudySettings);
            mVpModule.setAdapter(modulePagerAdapter);
        } else {
            modulePagerAdapter.setSettings(eleMyStudySettings);
        }
        int count = modulePagerAdapter.getCount();
        if (count > 1) {
            mLlGroup.setVisibility(View.VISIBLE);
            mLlGroup.removeAllViews();
            // 将点点加入到ViewGroup中
            // 载入图片
            imageViews = new ImageView[count];
            // Dots are rebuilt on every call, and imageViews is replaced, so onPageSelected always
            // colors the dots of the current page count.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(DimensUtils.dip2px(getContext(), 3.5f), 0, DimensUtils.dip2px(getContext(), 3.5f), 0);
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(R.drawable.ele_mystudy_gray_dot);
                imageViews[i] = imageView;
                mLlGroup.addView(imageView, params);
            }
            // The first time, page 0 is selected; otherwise the saved page is clamped. Example: a
            // saved page 3 with 2 pages becomes page 1.
            if (mCurrentPosition == -1) {
                mVpModule.setCurrentItem(0);
                imageViews[0].setImageResource(R.drawable.ele_mystudy_blue_dot);
            } else {
                mCurrentPosition = Math.min(mCurrentPosition, count - 1);
                mVpModule.setCurrentItem(mCurrentPosition);
                imageViews[mCurrentPosition].setImageResource(R.drawable.ele_mystudy_blue_dot);
            }
        } else {
            // With one page or none the dots are hidden and imageViews keeps its previous value.
            mLlGroup.setVisibility(View.GONE);
        }
    }

    private void initView() {
        // Looks up every view used by the other methods; each later method assumes these fields
        // are set.
        mRankInfoView = (RankStudyInfoView) findViewCall(R.id.riv_rank);
        mVpModule = (ViewPager) findViewCall(R.id.vp_module);
        mTvTaskCount = (TextView) findViewCall(R.id.tv_my_task_count);
        mTvTaskMore = (TextView) findViewCall(R.id.tv_task_more);
        mTvStudyCount = (TextView) findViewCall(R.id.tv_my_study_count);
        mTvStudyMore = (TextView) findViewCall(R.id.tv_study_more);
        mLlTask = (LinearLayout) findViewCall(R.id.ll_my_task);
        mLlStudy = (LinearLayout) findViewCall(R.id.ll_my_study);
        mLlGroup = (LinearLayout) findViewCall(R.id.ll_group);
        mLlModule = (LinearLayout) findViewCall(R.id.ll_module_setting);
        mHeaderView = (SimpleHeader) findViewCall(R.id.sh_header);
        mSrfRefresh = (SwipeRefreshLayout) findViewCall(R.id.srf_refresh);
        mTvRequiredCourseMore = (TextView) findViewCall(R.id.tv_required_course_more);
        mLlRequiredCourse = (LinearLayout) findViewCall(R.id.ll_my_required_course);
        mTvRequiredCourseCount = (TextView) findViewCall(R.id.tv_my_required_course_count);
        mRlTaskInfo = (RelativeLayout) findViewCall(R.id.rl_task_info);
        mRlRequiredInfo = (RelativeLayout) findViewCall(R.id.rl_required_course_info);
        mRlStudyInfo = (RelativeLayout) findViewCall(R.id.rl_study_info);
        mLlRoot = (LinearLayout) findViewCall(R.id.ll_root);
        mSrfRefresh.setColorSchemeResources(R.color.ele_mystudy_color_14);
        setVisibleStatues();
    }

    private void initEvent() {
        // Two page listeners are registered: the fragment itself recolors the dots, and the
        // anonymous one records the page so it can be restored later.
        mTvTaskMore.setOnClickListener(this);
        mTvStudyMore.setOnClickListener(this);
        mVpModule.addOnPageChangeListener(this);
        mSrfRefresh.setOnRefreshListener(this);
        mTvRequiredCourseMore.setOnClickListener(this);

        mVpModule.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                mCurrentPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Stops the swipe-refresh spinner; every fresh-load callback calls it on both success and
     * failure.
     */
    public void dismissRefresh() {
        mSrfRefresh.setRefreshing(false);
    }

    private void setVisibleStatues() {
        mLlModule.setVisibility(View.VISIBLE);
        setStudyStatisticViewVisibleStatues();
    }

    private void setStudyStatisticViewVisibleStatues() {
        mRankInfoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Taps that FastClickUtils reports as a fast double click are ignored. Opening the task
        // list sets isRefreshTask so the tasks reload on return. Start-study opens the channel
        // page when the title bar is shown, and otherwise posts a bus event for the host to switch
        // to all courses.
        if (!FastClickUtils.isFastDoubleClick()) {
            int viewId = v.getId();
            if (viewId == R.id.tv_task_more) {
                isRefreshTask = true;
                EleAppFactory.getInstance().goPage(getContext(),
                        "cmp://com.nd.sdp.component.ele-compulsory-learning-business/tasklist");
            } else if (viewId == R.id.tv_study_more) {
                EleStudyAllActivity.start(getContext());
            } else if (viewId == R.id.tv_start_study) {
                if (isShowTitle) {
                    //开始学习
                    String cmp = "react://com.nd.sdp.component.ele-channel/index?title="
                            + getString(R.string.ele_mystudy_discover);
                    EleAppFactory.getInstance().goPage(getContext(), cmp);
                } else {
                    EventBus.postEvent("ele_f_go_to_all_courses");
                }
            } else if (viewId == R.id.tv_required_course_more) {
                EleStudyAllActivity.start(getContext());
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the pause so onReadyResume knows to run its reload logic.
        isPaused = true;
    }

    @Override
    public void onPageSelected(int position) {
        // Resets every dot to gray and then colors the dot at the selected position blue.
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i].setImageResource(R.drawable.ele_mystudy_gray_dot);
            if (position == i) {
                imageViews[i].setImageResource(R.drawable.ele_mystudy_blue_dot);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    public void onLongClick(final String unitId) {
        showCancleDialog(unitId);
    }

    private void showCancleDialog(final String unitId) {
        ViewUtil.IDialogBuilder<CommonConfirmDlg> builder = new ViewUtil.IDialogBuilder<CommonConfirmDlg>() {
            @Override
            public CommonConfirmDlg build() {
                return getCancelConfirmDlg(unitId);
            }
        };

        // Passes a builder instead of a built dialog, so the dialog is created only when it is
        // actually shown, under the CommonConfirmDlg tag.
        ViewUtil.safeShowDialogFragment(getActivity().getSupportFragmentManager(), builder, CommonConfirmDlg.TAG);
    }

    private CommonConfirmDlg getCancelConfirmDlg(final String unitId) {
        final CommonConfirmDlg cancelConfirmDlg = new CommonConfirmDlg();
        // The left button only closes the dialog; the right button starts the cancellation and
        // then closes it.
        cancelConfirmDlg.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
            @Override
            public void OnLeftClickListener() {
                cancelConfirmDlg.dismiss();
            }

            @Override
            public void OnRightClickListener() {
                requestForCancel(unitId);
                cancelConfirmDlg.dismiss();
            }
        });
        return cancelConfirmDlg;
    }

    private void requestForCancel(String unitId) {
        // On success, reloads the counts and sections through fetchItemCount so the cancelled
        // registration disappears, then shows a long toast; on failure, shows the error message in
        // a snackbar.
        PagerResultRegistrationsStore.get().cancelRegister(unitId).compose(applyIoSchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String result) {
                        fetchItemCount();
                        //取消报名成功
                        Toast.makeText(getActivity(), getString(R.string
                                .ele_mystudy_mine_cancle_signup_success), Toast.LENGTH_LONG)
                                .show();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showSnackBar(throwable.getMessage());
                    }
                });
    }

    /**
     * 获取热成长积分
     */
    @ReceiveEvents(name = "event_ele_study_integral_amount")
    private void getIntegralAmount(Object o) {
        // Clears the sticky integral event and shows its amount in the header; a payload that is
        // not a String is shown as an empty string.
        EventBus.clearStickyEvents("event_ele_study_integral_amount");
        String inteAmount = "";
        if (o instanceof String) {
            inteAmount = (String)o;
        }
        if (mRankInfoView != null) {
            mRankInfoView.setMyintegral(inteAmount);
        }
    }
}
