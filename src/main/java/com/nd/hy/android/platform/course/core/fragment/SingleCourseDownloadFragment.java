/*
 * Shows the resources of one course catalog as a checkable list, lets the user pick some and start
 * downloading them either at once or on a timer schedule, and keeps each row's download status in
 * line with the download manager. newInstance packs the arguments. onViewCreated unpacks them into
 * fields, and afterCreate needs those fields, because it flattens the catalog into rows and then
 * either shows the empty state or builds the adapter and buttons. Selection changes all pass
 * through updateDownloadCount, which drives both button labels. On resume the fragment registers
 * for download events and rebuilds the shared ResourceStatusProvider cache from stored tasks.
 * onDownloadEvent then patches single entries of that cache and redraws only the affected rows.
 */
package com.nd.hy.android.platform.course.core.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.elearning.course.data.model.CourseTimer;
import com.nd.hy.android.platform.course.core.cache.AutoDownloadConfig;
import com.nd.hy.android.platform.course.core.download.DownloadAlarmHelper;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.download.DownloadTimerHelper;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.service.store.CourseTimerStore;
import com.nd.hy.android.platform.course.core.utils.CourseCoreAnalyticsUtil;
import com.nd.hy.android.platform.course.core.utils.DownloadCatalogUtil;
import com.nd.hy.android.platform.course.core.utils.TimeUtil;
import com.nd.hy.android.platform.course.core.views.base.BaseCourseFragment;
import com.nd.hy.android.platform.course.core.views.common.CatalogListItem;
import com.nd.hy.android.platform.course.core.views.content.status.ResDownloadStatus;
import com.nd.hy.android.platform.course.core.views.content.status.ResourceStatusProvider;
import com.nd.hy.android.platform.course.core.views.download.DownloadListAdapter;
import com.nd.hy.android.platform.course.core.views.download.SimpleCourseDownloadPolicy;
import com.nd.hy.ele.common.widget.util.ShowFragmentUtil;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.message.DownloadEventReceiver;
import com.nd.sdp.ele.android.download.core.message.OnDownloadEventCallback;
import com.nd.sdp.ele.android.download.core.service.EventDispatcher;
import com.nd.sdp.ele.android.video.plugins.network.core.NetworkType;
import com.nd.sdp.ele.android.video.plugins.network.core.NetworkUtil;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * 展示单门 课程下的课件信息
 */
public class SingleCourseDownloadFragment extends BaseCourseFragment implements OnDownloadEventCallback {

    /**
     * Argument keys, written by newInstance and read back in onViewCreated.
     */
    public static final String EK_COURSE_INFO = "courseInfo";
    public static final String EK_CATALOG = "catalog";
    public static final String EK_DOWNLOAD_POLICY = "download_policy";
    /**
     * The flag is stored boxed through putSerializable and unboxed to int on read, so this key
     * must be present whenever an arguments bundle exists.
     */
    public static final String EK_CATALOG_VISIBLE_FLAG = "catalogVisibleFlag";

    RecyclerView mRvCourseContent;
    Button mBtnSelectAll;
    Button mBtnDownload;
    RelativeLayout rlContent;

    /**
     * Filled from the arguments in onViewCreated; afterCreate and the download paths read these
     * fields, so the arguments must be unpacked before afterCreate runs.
     */
    PlatformCatalog mCatalog;
    PlatformCourseInfo mCourseInfo;
    /**
     * Created only when the flattened catalog holds at least one resource; in the empty state it
     * stays null, so later callers either repeat that check or test for null.
     */
    DownloadListAdapter mDownloadListAdapter;
    SimpleCourseDownloadPolicy mCourseDownloadPolicy;
    /**
     * Non-null exactly while registered; registerDownloadEvent and unregisterDownloadEvent use it
     * as the flag that keeps the registration single.
     */
    DownloadEventReceiver mDownloadEventReceiver;
    int mCatalogVisibleFlag;
    StateViewManager stateViewManager;
    /**
     * Flattened rows built once in afterCreate; onReadyResume checks them again to learn whether
     * the adapter exists.
     */
    List<CatalogListItem<?>> catalogList;

    public SingleCourseDownloadFragment() {
    }

    /**
     * Every value goes in through putSerializable, so the course info, catalog and policy travel
     * by serialization rather than as shared references.
     */
    public static SingleCourseDownloadFragment newInstance(PlatformCourseInfo courseInfo, PlatformCatalog catalog,
                                                           int catalogVisibleFlag, SimpleCourseDownloadPolicy courseDownloadPolicy) {
        SingleCourseDownloadFragment fragment = new SingleCourseDownloadFragment();
        Bundle argument = new Bundle();
        argument.putSerializable(EK_COURSE_INFO, courseInfo);
        argument.putSerializable(EK_CATALOG, catalog);
        argument.putSerializable(EK_DOWNLOAD_POLICY, courseDownloadPolicy);
        argument.putSerializable(EK_CATALOG_VISIBLE_FLAG, catalogVisibleFlag);
        fragment.setArguments(argument);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment machinery,
        // not by the inflater.
        return inflater.inflate(R.layout.e_course_fragment_single_download, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCourseInfo = (PlatformCourseInfo) bundle.getSerializable(EK_COURSE_INFO);
            mCatalog = (PlatformCatalog) bundle.getSerializable(EK_CATALOG);
            // A missing bundle leaves every field at its default, so mCatalog is null and the flag
            // is 0 when afterCreate converts the catalog.
            mCatalogVisibleFlag = (int) bundle.getSerializable(EK_CATALOG_VISIBLE_FLAG);
            mCourseDownloadPolicy = (SimpleCourseDownloadPolicy) bundle.getSerializable(EK_DOWNLOAD_POLICY);
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mRvCourseContent = (RecyclerView) findViewById(R.id.rv_download_res);
        mBtnSelectAll = (Button) findViewById(R.id.btn_select_all);
        mBtnDownload = (Button) findViewById(R.id.btn_download);
        rlContent = (RelativeLayout) findViewById(R.id.rl_content);
        // The state manager wraps the content layout; loading is shown first and then replaced by
        // either the empty or the content state.
        stateViewManager = StateViewManager.in(rlContent).build();
        stateViewManager.showLoading();
        catalogList = DownloadCatalogUtil.convertToCatalogItem(mCatalog, 0, mCatalogVisibleFlag);
        // When no row holds a resource, neither the list nor the buttons get listeners, and the
        // adapter is never created.
        if (!DownloadCatalogUtil.isContainRes(catalogList)) {
            stateViewManager.showEmpty();
        } else {
            setupRecyclerView();
            setupOperationContainer();
        }
    }

    private void setupRecyclerView() {
        stateViewManager.showContent();
        mDownloadListAdapter = new DownloadListAdapter(catalogList, mCourseDownloadPolicy);
        // Of the three bridge methods, only the change callback does any work: it recounts the
        // adapter's selection after each toggle. The two queries answer false for every resource.
        mDownloadListAdapter.setOnResourceCheckedBridge(new SimpleCourseDownloadPolicy.OnResourceCheckedBridge() {
            @Override
            public boolean isResourceChecked(PlatformResource resource) {
                return false;
            }

            @Override
            public boolean isCheckBoxEnabled(PlatformResource resource) {
                return false;
            }

            @Override
            public void onCheckedChanged(PlatformResource resource, boolean isChecked) {
                updateDownloadCount(mDownloadListAdapter.getSelectResources().size());
            }
        });
        mRvCourseContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvCourseContent.setAdapter(mDownloadListAdapter);
    }

    /**
     * Event-bus receiver; the null check covers events that arrive before afterCreate assigns the
     * list or in the state where it is never set up.
     */
    @ReceiveEvents(name = "com.nd.hy.android.platform.course.scrollDownloadCatalogToPosition")
    private void scrollToPosition(int position) {
        if(mRvCourseContent!=null){
            mRvCourseContent.scrollToPosition(position);
        }
    }

    private void setupOperationContainer() {
        // Toggles the selection. With 5 resources and 5 selected it clears everything and the
        // count becomes 0. With 3 selected it logs the analytics click, selects all, and the count
        // becomes 5. With 0 resources it only shows a toast.
        mBtnSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int resourceSum = mDownloadListAdapter.getResourceTotalCount();
                if (resourceSum == 0) {
                    ToastUtil.showShort(R.string.ele_cs_dl_no_course_to_select);
                } else {
                    if (mDownloadListAdapter.getSelectResources().size() == resourceSum) {
                        // 选中的结果 和所有的结果一致
                        mDownloadListAdapter.unSelectAll();
                        updateDownloadCount(0);
                    } else {
                        // 打点(全选按钮)
                        CourseCoreAnalyticsUtil.ele2CourseChoiceAllClick(mCourseInfo.getCourseId());

                        mDownloadListAdapter.selectAll();
                        updateDownloadCount(mDownloadListAdapter.getSelectResources().size());
                    }
                }
            }
        });
        // Resets the labels and disables download, then the next line re-enables it if the adapter
        // already reports a selection.
        updateDownloadCount(0);
        mBtnDownload.setEnabled(!mDownloadListAdapter.getSelectResources().isEmpty());
        mBtnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler needs a Context for the preferences and toasts below; a detached
                // fragment has none, so the click is dropped.
                if (getContext() == null) {
                    return;
                }
                List<PlatformResource> selectedResources = mDownloadListAdapter.getSelectResources();
                //如果已经选择了下载目标
                if (!selectedResources.isEmpty()) {
                    List<String> courseWareIds = new ArrayList<>();
                    // 设置课程缓存数据
                    mDownloadListAdapter.addResourcesCache(selectedResources);
                    // Each selected resource is paired with this fragment's single course, because
                    // the download helpers take course/resource pairs.
                    final List<Pair<PlatformCourseInfo, PlatformResource>> courseResourcePairs = new ArrayList<>
                            ();
                    for (PlatformResource item : selectedResources) {
                        // 打点
                        String wareId = item.getResourceId();
                        courseWareIds.add(wareId);
                        String wareName = item.getTitle();
                        String wareType = String.valueOf(item.getOriginalType());
                        CourseCoreAnalyticsUtil.ele2CourseResourceDownload(wareId, wareName, wareType);

                        courseResourcePairs.add(new Pair<>(mCourseInfo, item));
                    }
                    // Besides the per-resource events in the loop, one summary event is sent for
                    // the whole selection.
                    CourseCoreAnalyticsUtil.ele2CourseLoadClick(mCourseInfo.getCourseId(), courseWareIds);
                    CourseCoreAnalyticsUtil.ele2CourseResourceDownload(courseWareIds.toArray(), mCourseInfo
                            .getCourseId());

                    // Per-user preference file; downloadClock opens the same name to read the
                    // schedule settings.
                    SharedPreferencesUtil kvUtil = new SharedPreferencesUtil(getContext(), "sp_course_regular_download_setting_" + UCManagerUtil
                            .getUserId());
                    // The timer path needs both the global auto-download switch and the user's
                    // setting, which defaults to true when never stored. The course's timers are
                    // fetched from the network on an IO thread and handled on the main thread. If
                    // the fetch fails, the error handler still downloads at once, so a network
                    // error never blocks the download.
                    if (AutoDownloadConfig.isOpenAutoDownload()
                            && kvUtil.getBoolean("course_enable_auto_download", true)) {
                        //如果课件开启了定时任务自动下载选项
                        CourseTimerStore.get(mCourseInfo.getCourseId(), UCManagerUtil.getUserId())
                                .network()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<List<CourseTimer>>() {
                                    @Override
                                    public void call(List<CourseTimer> resultList) {
                                        //根据所选课件列表与当前课程timer信息决定弹出选择下载方式的对话框还是直接下载
                                        boolean needShowChooser = DownloadTimerHelper.isNeedShowDownloadTypeDialog
                                                (resultList);
                                        // DownloadTimerHelper decides from the fetched timers
                                        // whether to ask the user between downloading now and
                                        // downloading on schedule.
                                        if (needShowChooser) {
                                            showDownloadTypeDialog(resultList, courseResourcePairs);
                                        } else {
                                            //不需要弹出选择下载方式的对话框的那种情况就是立即下载，不启动定时任务
                                            downloadNow(courseResourcePairs);
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        Log.i("SingleDownloadFragment", String.valueOf(throwable.getMessage()), throwable);
                                        //获取定时信息失败时直接下载
                                        downloadNow(courseResourcePairs);
                                    }
                                });
                    } else {
                        //设置里未开启开启定时器，直接存储数据，启动下载
                        downloadNow(courseResourcePairs);
                    }
                }
            }
        });
    }

    /**
     * The dialog is shown under a fixed tag. Its confirm callback chooses the path: download now,
     * or schedule with the fetched timers, passing on whether the user changed the start time.
     */
    private void showDownloadTypeDialog(final List<CourseTimer> timers, final List<Pair<PlatformCourseInfo,
            PlatformResource>> resourcePairs) {
        ShowFragmentUtil.safeShowDialogFragment(getFragmentManager(), new ShowFragmentUtil.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                DownloadTypeDialogFragment dialog = new DownloadTypeDialogFragment();
                dialog.setOnDownloadClickListener(new DownloadTypeDialogFragment.OnDownloadClickListener() {
                    @Override
                    public void onConfirm(boolean isDownloadNow, boolean timeChanged) {
                        if (isDownloadNow) {
                            downloadNow(resourcePairs);
                        } else {
                            downloadClock(timers, resourcePairs, timeChanged);
                        }
                    }
                });
                return dialog;
            }
        }, "DownloadTypeDialogFragment");
    }

    /**
     * Queues the pairs and sets alarms for each timer window, then clears the selection the same
     * way downloadNow does.
     */
    private void downloadClock(List<CourseTimer> timers, List<Pair<PlatformCourseInfo, PlatformResource>>
            courseResourcePairs, boolean timeChanged) {
        DownloadHelper.requestStoragePermission(getContext());

        SharedPreferencesUtil sharedUtil = new SharedPreferencesUtil(getContext(), "sp_course_regular_download_setting_" + UCManagerUtil
                .getUserId());
        // The start offset defaults to 1 and its unit to 0 (hours) when the settings were never
        // saved.
        int startTime = sharedUtil.getInt("course_auto_download_start_time", 1);
        int selectUnit = sharedUtil.getInt("course_auto_download_start_time_unit", 0);
        // 0 means hours, otherwise days
        long delay = (selectUnit == 0 ? 3600000 : 86400000) * startTime;
        long currentTime = System.currentTimeMillis();
        //需要重新设置定时器
        if (timeChanged) {
            // The shared alarm is reset with the new delay only when the dialog reports that the
            // time was changed.
            DownloadTimerHelper.resetAlarm(getContext(), delay);
        }
        // Alarm request codes come from a counter kept in preferences, starting at 10. Each alarm
        // increments it before use, so every alarm gets a fresh code. The last code used is
        // written back after the loop, so the next call continues from there.
        int requestCode = sharedUtil.getInt("download_max_request_code", 10);
        boolean needDownloadDirectly = false;

        // All pairs go into the waiting list first; the alarms and the toggle below decide when
        // that list actually runs.
        DownloadHelper.downloadWaitingList(courseResourcePairs, null);
        if (timers != null) {
            for (CourseTimer item : timers) {
                // Only the begin time is moved earlier by the delay; the end time is used as
                // stored.
                long beginLocalTime = TimeUtil.isoToDate(item.getBeginDate()).getTime() - delay;
                long endLocalTime = TimeUtil.isoToDate(item.getEndDate()).getTime();
                // There are three cases per timer. If the shifted start is still ahead, two alarms
                // are set (begin and end). If the window is already open, only the end alarm is
                // set and the download should start now. If the window has ended, nothing is set.
                // With a 1 h delay, begin 20:00 and end 22:00: at 18:30 alarms go at 19:00 and
                // 22:00, and at 19:30 only the 22:00 alarm is set.
                if (currentTime < beginLocalTime) {
                    //还没到开始下载时间
                    ++requestCode;
                    DownloadAlarmHelper.startAlarm(getContext(), beginLocalTime, mCourseInfo.getCourseId(),
                            requestCode);
                    // Each timer keeps its codes so they are stored along with it by
                    // deferSaveToDisk below.
                    item.setBeginRequestCode(requestCode);
                    ++requestCode;
                    DownloadAlarmHelper.startAlarm(getContext(), endLocalTime, mCourseInfo.getCourseId(),
                            requestCode);
                    item.setEndRequestCode(requestCode);

                } else if (currentTime < endLocalTime) {
                    //已经到了开始下载时间，还没到暂停时间
                    ++requestCode;
                    DownloadAlarmHelper.startAlarm(getContext(), endLocalTime, mCourseInfo.getCourseId(),
                            requestCode);
                    item.setEndRequestCode(requestCode);
                    needDownloadDirectly = true;
                }
            }
        }
        // With a stored counter of 10 and one future timer, codes 11 and 12 are used and 12 is
        // saved.
        sharedUtil.putInt("download_max_request_code", requestCode);
        DownloadTimerHelper.deferSaveToDisk(getContext(), timers, mCourseInfo.getCourseId());
        // Passes true when any timer window was already open, so the waiting list can run straight
        // away.
        DownloadHelper.toggleCourseWaitingList(mCourseInfo.getCourseId(), needDownloadDirectly);

        mDownloadListAdapter.unSelectAll();
        updateDownloadCount(0);
        // Posted on the event bus after every download path, once the selection has been cleared.
        EventBus.postEvent("download_dialog_dismiss");
    }

    /**
     * Queues the selected resources for immediate download and resets the selection without
     * waiting for the queueing to finish.
     */
    private void downloadNow(final List<Pair<PlatformCourseInfo, PlatformResource>> courseResourcePairs) {
        boolean prefOnlyWifi = DownloadManager.getInstance().isDownloadOnlyWifi();
        // The toast changes only its wording. On a mobile network with the Wi-Fi-only preference
        // set, the download is still queued below.
        if (prefOnlyWifi && NetworkUtil.getConnectivityStatus(getContext()) == NetworkType.TypeMobile) {
            ToastUtil.showShort(R.string.ele_cs_dl_downloading_not_wifi_tip);
        } else {
            ToastUtil.showShort(R.string.ele_cs_dl_downloading_tip);
        }

        DownloadHelper.requestStoragePermission(getContext());

        // The download call runs on a new thread via observeOn, off the main thread; a failure is
        // only logged.
        Observable.just(courseResourcePairs)
                .observeOn(Schedulers.newThread())
                .subscribe(new Action1<List<Pair<PlatformCourseInfo, PlatformResource>>>() {
                    @Override
                    public void call(List<Pair<PlatformCourseInfo, PlatformResource>> items) {
                        DownloadHelper.download(courseResourcePairs, null);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("CourseDownload", throwable.getMessage());
                    }
                });
        mDownloadListAdapter.unSelectAll();
        updateDownloadCount(0);
        EventBus.postEvent("download_dialog_dismiss");
    }

    /**
     * The select-all button reads "unselect all" only when the count is non-zero and equals the
     * total. So with 0 of 0 resources it still reads "select all", and the download button is
     * enabled exactly when the count is not zero.
     */
    private void updateDownloadCount(int downCount) {
        mBtnDownload.setText(String.format(getString(R.string.ele_cs_download), downCount));
        mBtnDownload.setEnabled(downCount != 0);
        mBtnSelectAll.setText(downCount != 0 && downCount == mDownloadListAdapter.getResourceTotalCount() ? R.string
                .ele_cs_dl_unselect_all : R.string.ele_cs_dl_select_all);
    }

    private void registerDownloadEvent() {
        // The null check keeps repeated resumes from registering a second receiver.
        if (mDownloadEventReceiver == null) {
            mDownloadEventReceiver = new DownloadEventReceiver(this, 1000L);
            mDownloadEventReceiver.registerDownloadEvent(getContext());
        }
    }

    private void unregisterDownloadEvent() {
        if (mDownloadEventReceiver != null) {
            mDownloadEventReceiver.unregisterDownloadEvent(getContext());
            // Clearing the field lets the next resume register again.
            mDownloadEventReceiver = null;
        }
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // Repeats afterCreate's check, so the adapter used here is known to exist. Events are
        // registered before the cache rebuild, so changes during the rebuild still arrive.
        if (DownloadCatalogUtil.isContainRes(catalogList)) {
            registerDownloadEvent();
            refreshDownloadCache();
            mDownloadListAdapter.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterDownloadEvent();
        // The adapter is null in the empty state.
        if (mDownloadListAdapter != null) {
            mDownloadListAdapter.pause();
        }
    }

    /**
     * Rebuilds the shared status cache from scratch. The global provider is emptied first. On IO,
     * the type and uuid of every video, document or panorama row with a uuid are collected and the
     * stored download tasks are looked up. On the main thread, each collected resource gets an
     * empty status if it has none. Each task whose file is gone is deleted and uncached, and each
     * task whose file exists gets a status built from it.
     */
    void refreshDownloadCache() {
        if (mDownloadListAdapter != null) {
            ResourceStatusProvider.INSTANCE.clearAll();
            Observable
                    .defer(new Func0<Observable<Pair<List<Pair<ResourceType, String>>, List<DownloadTask>>>>() {
                        @Override
                        public Observable<Pair<List<Pair<ResourceType, String>>, List<DownloadTask>>> call() {
                            Observable<Pair<List<Pair<ResourceType, String>>, List<DownloadTask>>>
                                    downloadTasksObservable;
                            if (mDownloadListAdapter.getData() == null || mDownloadListAdapter.getData().isEmpty()) {
                                // Emits a null result, which the subscriber skips, so an empty
                                // adapter ends with a cleared provider and no redraw.
                                downloadTasksObservable = Observable.just(null);
                            } else {
                                List<Pair<ResourceType, String>> resourceTypeUuidPairs = new ArrayList<>();
                                List<CatalogListItem<?>> data = mDownloadListAdapter.getData();
                                for (int index = 0; index < data.size(); index++) {
                                    CatalogListItem item = data.get(index);
                                    Object tagData = item.getData();
                                    if (tagData instanceof PlatformResource
                                            && ((PlatformResource) tagData).getUuid() != null
                                            && (((PlatformResource) tagData).getType() == ResourceType.VIDEO
                                            || ((PlatformResource) tagData).getType() == ResourceType.DOCUMENT
                                            || ((PlatformResource) tagData).getType() == ResourceType.PANORAMA)) {
                                        resourceTypeUuidPairs.add(
                                                new Pair<>(((PlatformResource) tagData).getType(),
                                                        ((PlatformResource) tagData).getUuid()));
                                    }
                                }

                                downloadTasksObservable = Observable.just(
                                        new Pair<List<Pair<ResourceType, String>>,
                                                List<DownloadTask>>(resourceTypeUuidPairs,
                                                DownloadHelper.getDownloadTask(resourceTypeUuidPairs)));
                            }
                            return downloadTasksObservable;
                        }
                    })
                    .compose(this.<Pair<List<Pair<ResourceType, String>>, List<DownloadTask>>>applyIoSchedulers())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Pair<List<Pair<ResourceType, String>>, List<DownloadTask>>>() {
                        @Override
                        public void call(Pair<List<Pair<ResourceType, String>>, List<DownloadTask>> result) {
                            if (result != null) {
                                if (result.first != null) {
                                    for (Pair<ResourceType, String> tmp : result.first) {
                                        // Only missing entries are filled, so statuses already
                                        // added by download events during the lookup survive.
                                        if (!ResourceStatusProvider.INSTANCE.containsDownloadStatus(tmp.first, tmp
                                                .second)) {
                                            ResourceStatusProvider.INSTANCE.putEmptyDownloadStatus(tmp.first, tmp
                                                    .second);
                                        }
                                    }
                                }

                                if (result.second != null) {
                                    StringBuilder deletedFilesBuffer = new StringBuilder();
                                    for (DownloadTask tmp : result.second) {
                                        // A task whose file no longer exists is removed
                                        // everywhere: its status, the task itself in the download
                                        // manager (with true passed to delete), and the adapter's
                                        // cache entry.
                                        if (!DownloadHelper.checkDownloadFileExist(tmp)) {
                                            deletedFilesBuffer.append(tmp.getTitle()).append(",");
                                            ResourceStatusProvider.INSTANCE.removeDownloadStatus(tmp
                                                    .getTaskId(), tmp.getDescription());
                                            DownloadManager.getInstance().delete(tmp.getTaskId(), true);
                                            if (mDownloadListAdapter != null) {
                                                // The resource id is the text after the first
                                                // underscore. A description "abc_42" gives "42";
                                                // with no underscore, indexOf returns -1, so the
                                                // whole description is used.
                                                String resourceId = tmp.getDescription().substring(tmp.getDescription
                                                        ().indexOf("_") + 1);
                                                mDownloadListAdapter.removeResourcesCache(resourceId);
                                            }
                                        } else {
                                            // An existing status, possibly fresher from an event,
                                            // is not overwritten by the stored task.
                                            if (ResourceStatusProvider.INSTANCE.getDownloadStatus(tmp.getTaskId())
                                                    == null) {
                                                ResourceStatusProvider.INSTANCE.putDownloadStatus(tmp.getTaskId(), tmp
                                                                .getDescription(),
                                                        new ResDownloadStatus(tmp.getStatus(),
                                                                tmp.getProgress(),
                                                                tmp.getFileSize(),
                                                                DownloadHelper.isWaitingClockDownload(tmp, tmp
                                                                        .getStatus()),
                                                                DownloadHelper.isForbidDownload(tmp))
                                                );
                                            }
                                        }
                                    }
                                    String deletedFiles = deletedFilesBuffer.toString();
                                    if (!TextUtils.isEmpty(deletedFiles)) {
                                        // Titles are joined with a trailing comma, which is cut
                                        // before display; "A,B," becomes "A,B".
                                        showMessage(getString(R.string.ele_cs_download_file_deleted, deletedFiles
                                                .substring(0, deletedFiles.length() - 1)));
                                    }
                                    Log.d("CourseDownload", "cache size = " + result.second.size());
                                }
                                // One full redraw after all statuses are settled; it happens only
                                // when the result is non-null.
                                mDownloadListAdapter.notifyDataSetChanged();
                            }
                        }
                    }, new Action1<Throwable>() {
                        // Errors are swallowed, which leaves the provider as cleared at the start
                        // of the refresh.
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    /**
     * Speed events are ignored. Events only arrive after onReadyResume registered the receiver,
     * which it does only when the adapter exists. Add, delete and other events each fetch the task
     * and then refresh one row. Progress, start and prepared events have a fast path.
     */
    @Override
    public void onDownloadEvent(Bundle bundle) {
        if (!EventDispatcher.isSpeed(bundle)) {
            if (EventDispatcher.isAdd(bundle)) {
                final long taskId = EventDispatcher.getTaskId(bundle);
                getDownloadTask(taskId, new Action1<DownloadTask>() {
                    @Override
                    public void call(DownloadTask downloadTask) {
                        if (downloadTask != null) {
                            updateDownloadStatus(downloadTask);
                            // After an add, the row is refreshed by both task id and description,
                            // since the new status is keyed under both.
                            mDownloadListAdapter.updateDownloadViewHolder(taskId, downloadTask.getDescription());
                        }
                    }
                });
            } else if (EventDispatcher.isDeleted(bundle)) {
                final long taskId = EventDispatcher.getTaskId(bundle);
                getDownloadTask(taskId, new Action1<DownloadTask>() {
                    @Override
                    public void call(DownloadTask downloadTask) {
                        if (downloadTask != null) {
                            // A deleted task's status is removed under both its id and its
                            // description before the row is redrawn.
                            ResourceStatusProvider.INSTANCE.removeDownloadStatus(taskId, downloadTask
                                    .getDescription());
                            mDownloadListAdapter.updateDownloadViewHolder(taskId, downloadTask.getDescription());
                        }
                    }
                });
            } else if (EventDispatcher.isProgress(bundle) || EventDispatcher.isStart(bundle)
                    || EventDispatcher.isPrepared(bundle)) {
                final long taskId = EventDispatcher.getTaskId(bundle);
                ResDownloadStatus downloadStatus = ResourceStatusProvider.INSTANCE.getDownloadStatus
                        (taskId);
                // Fast path: when the cached status is already downloading, size and progress are
                // patched in place with no task lookup. Otherwise the task is fetched, so the
                // status changes to the current one.
                if (downloadStatus != null && downloadStatus
                        .getStatus() == DownloadStatus.STATUS_DOWNLOADING) {
                    downloadStatus.setFileSize(EventDispatcher.getTaskFileSize(bundle));
                    // Negative progress from the event is clamped to 0.
                    downloadStatus.setProgress(Math.max(0, EventDispatcher.getTaskProgress(bundle)));
                    mDownloadListAdapter.updateDownloadViewHolder(taskId);
                } else {
                    getDownloadTask(taskId, new Action1<DownloadTask>() {
                        @Override
                        public void call(DownloadTask downloadTask) {
                            if (downloadTask != null) {
                                updateDownloadStatus(downloadTask);
                                mDownloadListAdapter.updateDownloadViewHolder(taskId);
                            }
                        }
                    });
                }
            } else {
                final long taskId = EventDispatcher.getTaskId(bundle);
                getDownloadTask(taskId, new Action1<DownloadTask>() {
                    @Override
                    public void call(DownloadTask downloadTask) {
                        if (downloadTask != null) {
                            updateDownloadStatus(downloadTask);
                            mDownloadListAdapter.updateDownloadViewHolder(taskId);
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds a full status from the task and stores it under both task id and description,
     * replacing any existing entry.
     */
    private void updateDownloadStatus(DownloadTask downloadTask) {
        if (downloadTask != null) {
            ResourceStatusProvider.INSTANCE.putDownloadStatus(downloadTask.getTaskId(), downloadTask.getDescription(),
                    new ResDownloadStatus(downloadTask.getStatus(),
                            downloadTask.getProgress(),
                            downloadTask.getFileSize(),
                            DownloadHelper.isWaitingClockDownload(downloadTask, downloadTask
                                    .getStatus()),
                            DownloadHelper.isForbidDownload(downloadTask)));
        }
    }

    /**
     * The defer makes the task lookup run on subscription, on the schedulers supplied by
     * applyIoSchedulers, not on the caller's thread. Errors are swallowed, so the action is simply
     * not called; it may also receive null, which every caller checks.
     */
    void getDownloadTask(final long taskId, Action1<DownloadTask> action) {
        Observable.defer(new Func0<Observable<DownloadTask>>() {
            @Override
            public Observable<DownloadTask> call() {
                return Observable
                        .just(DownloadManager.getInstance().getDownloadTask(taskId));
            }
        }).compose(this.<DownloadTask>applyIoSchedulers())
                .subscribe(action, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

}
