/*
 * Shows a course catalog as a selectable list of resources, starts downloads for the chosen ones
 * and keeps each row's download state current while the screen is visible. The Builder puts the
 * course, catalog, policy and visibility flag into Intent extras under the same keys that the
 * @Restore fields use. afterCreate turns the catalog into list items and creates the adapter only
 * when they hold resources. Between onResume and onPause, a DownloadEventReceiver feeds
 * onDownloadEvent, and both that path and refreshDownloadCache write into the shared
 * ResourceStatusProvider.INSTANCE that the adapter's rows read when they are redrawn.
 */
package com.nd.hy.android.platform.course.core.views.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.service.store.CourseAccessStore;
import com.nd.hy.android.platform.course.core.utils.CourseCoreAnalyticsUtil;
import com.nd.hy.android.platform.course.core.utils.DownloadCatalogUtil;
import com.nd.hy.android.platform.course.core.utils.MethodBridgeUtil;
import com.nd.hy.android.platform.course.core.views.base.BaseToolbarActivity;
import com.nd.hy.android.platform.course.core.views.common.CatalogListItem;
import com.nd.hy.android.platform.course.core.views.content.status.ResDownloadStatus;
import com.nd.hy.android.platform.course.core.views.content.status.ResourceStatusProvider;
import com.nd.hy.android.platform.course.core.views.widget.RecyclerViewDivider;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.message.DownloadEventReceiver;
import com.nd.sdp.ele.android.download.core.message.OnDownloadEventCallback;
import com.nd.sdp.ele.android.download.core.service.EventDispatcher;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * Implements OnDownloadEventCallback so the receiver registered in registerDownloadEvent can pass
 * this activity to registerDownloadEvent and deliver events to onDownloadEvent.
 */
public class CourseDownloadActivity extends BaseToolbarActivity implements OnDownloadEventCallback {


    static final String EK_COURSE_INFO = "courseInfo";
    static final String EK_CATALOG = "catalog";
    static final String EK_DOWNLOAD_POLICY = "download_policy";
    static final String EK_CATALOG_VISIBLE_FLAG = "catalogVisibleFlag";

    @Restore(EK_COURSE_INFO)
    PlatformCourseInfo mCourseInfo;
    @Restore(EK_CATALOG)
    PlatformCatalog mCatalog;

    @Restore(EK_DOWNLOAD_POLICY)
    SimpleCourseDownloadPolicy mCourseDownloadPolicy;

    Toolbar mToolbar;
    RecyclerView mRvCourseContent;
    Button mBtnSelectAll;
    Button mBtnDownload;
    RelativeLayout rlContent;

    private StateViewManager stateViewManager;

    /**
     * Passed as the third argument to DownloadCatalogUtil.convertToCatalogItem; Builder sets it to
     * 7 unless setCatalogVisibleFlag is called.
     */
    @Restore(EK_CATALOG_VISIBLE_FLAG)
    int mCatalogVisibleFlag;

    /**
     * Stays null when the catalog holds no resources, so every use outside the resource path must
     * check for null or sit behind DownloadCatalogUtil.isContainRes.
     */
    DownloadListAdapter mDownloadListAdapter;
    DownloadEventReceiver mDownloadEventReceiver;

    /**
     * Built once in afterCreate; onResume repeats the isContainRes check on it to decide whether
     * the adapter exists.
     */
    private List<CatalogListItem<?>> catalogListItems;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_cs_activity_course_download;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Views must be found first because setToolbar uses mToolbar and setStateView builds on
        // rlContent.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mRvCourseContent = (RecyclerView) findViewById(R.id.rv_download_res);
        mBtnSelectAll = (Button) findViewById(R.id.btn_select_all);
        mBtnDownload = (Button) findViewById(R.id.btn_download);
        rlContent = (RelativeLayout) findViewById(R.id.rl_content);

        setToolbar();
        setStateView();

        // The second argument 0 is passed as it stands; the resulting list is both the adapter's
        // data and the input to the resource check below.
        catalogListItems = DownloadCatalogUtil.convertToCatalogItem(mCatalog, 0, mCatalogVisibleFlag);

        // On the empty path no adapter is created and the two buttons get no listeners, so only
        // the empty state is shown.
        if (!DownloadCatalogUtil.isContainRes(catalogListItems)) {
            stateViewManager.showEmpty();
        } else {
            setupRecyclerView(catalogListItems);
            setupOperationContainer();
        }
    }

    private void setToolbar() {
        ActionBar supportActionBar = getSupportActionBar();
        // Installs the toolbar only when no action bar exists yet; the calls that follow assume
        // getSupportActionBar is then non-null.
        if (supportActionBar == null) {
            setSupportActionBar(mToolbar);
        }
        getSupportActionBar().setTitle(R.string.ele_cs_download_page);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    private void setStateView() {
        // Loading is shown until afterCreate switches to the empty state or to content.
        stateViewManager = StateViewManager.in(rlContent).build();
        stateViewManager.showLoading();
    }

    private void setupRecyclerView(List<CatalogListItem<?>> catalogListItems) {
        stateViewManager.showContent();
        mDownloadListAdapter = new DownloadListAdapter(catalogListItems, mCourseDownloadPolicy);
        // Only onCheckedChanged does work here; the other two callbacks return false as written.
        mDownloadListAdapter.setOnResourceCheckedBridge(new SimpleCourseDownloadPolicy.OnResourceCheckedBridge() {
            @Override
            public boolean isCheckBoxEnabled(PlatformResource resource) {
                return false;
            }

            @Override
            public boolean isResourceChecked(PlatformResource resource) {
                return false;
            }

            @Override
            public void onCheckedChanged(PlatformResource resource, boolean isChecked) {
                // Recounts the whole selection from the adapter instead of adding or subtracting
                // one, so the label always matches what is selected.
                updateDownloadCount(mDownloadListAdapter.getSelectResources().size());
            }
        });
        mRvCourseContent.setLayoutManager(new LinearLayoutManager(this));
        // Draws a 1-unit divider in the divider color between rows of the vertical list.
        mRvCourseContent.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL,
                1, getResources().getColor(R.color.ele_cs_divider)));
        mRvCourseContent.setAdapter(mDownloadListAdapter);
    }


    private void setupOperationContainer() {
        mBtnSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A total of zero shows a short toast and changes no selection.
                int totalCount = mDownloadListAdapter.getResourceTotalCount();
                if (totalCount == 0) {
                    ToastUtil.showShort(R.string.ele_cs_copyright_restrain);
                } else {
                    // Toggles the selection: with 5 resources and 5 selected, everything is
                    // cleared and the count becomes 0; with 3 of 5 selected, selectAll runs and
                    // the count becomes 5. Analytics are sent only on the select path.
                    if (mDownloadListAdapter.getSelectResources().size() == totalCount) {
                        mDownloadListAdapter.unSelectAll();
                        updateDownloadCount(0);
                    } else {
                        CourseCoreAnalyticsUtil.ele2CourseChoiceAllClick(mCourseInfo.getCourseId());
                        onAnalyticsEvent("onEventValue", "ele2_course_ldselectall");

                        mDownloadListAdapter.selectAll();
                        updateDownloadCount(mDownloadListAdapter.getSelectResources().size());
                    }
                }
            }
        });
        // Sets the initial labels and disables the button, then the next line re-derives the
        // enabled state from the adapter's current selection.
        updateDownloadCount(0);
        mBtnDownload.setEnabled(!mDownloadListAdapter.getSelectResources().isEmpty());
        mBtnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ExtendData courseInfoExtend = mCourseInfo.getExData();
                // registType 为1表示需要先开课
                final int registType = courseInfoExtend.containsKey("course_regist_type") ? (int) courseInfoExtend.get("course_regist_type") : -1;
                final Boolean isAccessed = (Boolean) courseInfoExtend.get("is_accessed");

                // The network access call runs only when is_accessed is explicitly false and
                // registType is 1; a missing is_accessed (null) goes straight to download.
                if (isAccessed != null && isAccessed == false && registType == 1) {
                    CourseAccessStore.get(mCourseInfo.getCourseId())
                            .network().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String s) {
                                    // Marks the course as accessed so the next tap skips the
                                    // network call; download then runs on the main thread only
                                    // after the call succeeds.
                                    courseInfoExtend.put("is_accessed", true, true);
                                    MethodBridgeUtil.refreshEnroll();
                                    download();
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // On failure the throwable's message is shown and nothing is
                                    // downloaded.
                                    ToastUtil.showShort(throwable.getMessage());
                                }
                            });
                } else {
                    download();
                }
            }
        });
    }

    private void download() {
        // With an empty selection this returns before any cache, analytics or download work.
        List<PlatformResource> selectResources = mDownloadListAdapter.getSelectResources();
        if (selectResources.isEmpty()) {
            return;
        }
        List<String> resourceIds = new ArrayList<>();

        // The selected resources are added to the adapter cache before the download is queued.
        mDownloadListAdapter.addResourcesCache(selectResources);

        final List<Pair<PlatformCourseInfo, PlatformResource>> courseResourcePairs = new ArrayList<>();
        // Each selected resource is paired with the same course info, and its id, title and
        // original type are sent to analytics.
        for (PlatformResource resource : selectResources) {
            String id = resource.getResourceId();
            resourceIds.add(id);

            String name = resource.getTitle();
            String type = String.valueOf(resource.getOriginalType());
            CourseCoreAnalyticsUtil.ele2CourseResourceDownload(id, name, type);
            courseResourcePairs.add(new Pair<>(mCourseInfo, resource));
        }

        CourseCoreAnalyticsUtil.ele2CourseLoadClick(mCourseInfo.getCourseId(), resourceIds);
        CourseCoreAnalyticsUtil.ele2CourseResourceDownload(resourceIds.toArray(), mCourseInfo.getCourseId());

        showMessage(R.string.ele_cs_dl_downloading_tip);

        // just plus observeOn(newThread) moves DownloadHelper.download off the main thread; the
        // rest of this method does not wait for it.
        Observable.just(courseResourcePairs)
                .observeOn(Schedulers.newThread())
                .subscribe(new Action1<List<Pair<PlatformCourseInfo, PlatformResource>>>() {
                    @Override
                    public void call(List<Pair<PlatformCourseInfo, PlatformResource>> pairs) {
                        DownloadHelper.download(courseResourcePairs, null);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

        // The selection is cleared right after queuing, so the buttons reset at once; the rows'
        // progress then arrives through onDownloadEvent.
        mDownloadListAdapter.unSelectAll();
        updateDownloadCount(0);
        onAnalyticsEvent("onEventValue", "ele2_course_download");
    }

    private void updateDownloadCount(int count) {
        // The download label is formatted with the count and disabled at zero. Select-all shows
        // the unselect text only when count is nonzero and equals the total: with total 4, count 4
        // gives unselect, count 2 gives select all, and total 0 with count 0 gives select all.
        mBtnDownload.setText(String.format(getString(R.string.ele_cs_download), count));
        mBtnDownload.setEnabled(count != 0);
        mBtnSelectAll.setText(count == 0 || count != mDownloadListAdapter.getResourceTotalCount() ? R.string.ele_cs_dl_select_all : R.string.ele_cs_dl_unselect_all);
    }

    private void registerDownloadEvent() {
        // The null check keeps onResume from registering a second receiver; 1000L is passed to the
        // receiver's constructor as is.
        if (mDownloadEventReceiver == null) {
            mDownloadEventReceiver = new DownloadEventReceiver(this, 1000L);
            mDownloadEventReceiver.registerDownloadEvent(this);
        }
    }

    private void unregisterDownloadEvent() {
        if (mDownloadEventReceiver != null) {
            mDownloadEventReceiver.unregisterDownloadEvent(this);
            // Clearing the field lets the next onResume create and register a fresh receiver.
            mDownloadEventReceiver = null;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Same check as afterCreate, which guarantees that mDownloadListAdapter exists before the
        // three calls below.
        if (DownloadCatalogUtil.isContainRes(catalogListItems)) {

            // Events are registered before the cache is rebuilt, then the adapter is resumed after
            // the statuses are loaded.
            registerDownloadEvent();
            refreshDownloadCache();
            mDownloadListAdapter.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Does nothing when no receiver is registered; the adapter check is needed because an
        // empty catalog never creates one.
        unregisterDownloadEvent();
        if (mDownloadListAdapter != null) {
            mDownloadListAdapter.pause();
        }


    }

    /**
     * Clears the shared status store and rebuilds it. Off the main thread it collects (type, uuid)
     * for every resource row with a non-null uuid whose type is VIDEO, DOCUMENT or PANORAMA, and
     * looks up their tasks; the main-thread subscriber then fills in statuses, drops tasks whose
     * files are gone and redraws the list.
     */
    void refreshDownloadCache() {
        if (mDownloadListAdapter != null) {
            ResourceStatusProvider.INSTANCE.clearAll();

            Observable.defer(new Func0<Observable<Pair<List<Pair<ResourceType, String>>, List<DownloadTask>>>>() {
                @Override
                public Observable<Pair<List<Pair<ResourceType, String>>, List<DownloadTask>>> call() {
                    if (mDownloadListAdapter.getData() != null && !mDownloadListAdapter.getData().isEmpty()) {

                        List<Pair<ResourceType, String>> resourceTypeUuidPairs = new ArrayList<>();
                        List<CatalogListItem<?>> data = mDownloadListAdapter.getData();

                        for (int i = 0; i < data.size(); i++) {
                            Object itemData = data.get(i).getData();
                            if (itemData instanceof PlatformResource) {
                                if (((PlatformResource) itemData).getUuid() != null && (((PlatformResource) itemData).getType() == ResourceType.VIDEO ||
                                        ((PlatformResource) itemData).getType() == ResourceType.DOCUMENT ||
                                        ((PlatformResource) itemData).getType() == ResourceType.PANORAMA)) {
                                    resourceTypeUuidPairs.add(new Pair<>(((PlatformResource) itemData).getType(), ((PlatformResource) itemData).getUuid()));
                                }
                            }
                        }

                        return Observable.just(new Pair<List<Pair<ResourceType, String>>, List<DownloadTask>>(resourceTypeUuidPairs, DownloadHelper.getDownloadTask(resourceTypeUuidPairs)));
                    }

                    // Empty or null adapter data emits null, which the subscriber treats as
                    // nothing to update, so no redraw happens.
                    return Observable.just(null);
                }
            }).compose(this.<Pair<List<Pair<ResourceType, String>>, List<DownloadTask>>>applyIoSchedulers()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Pair<List<Pair<ResourceType, String>>, List<DownloadTask>>>() {
                @Override
                public void call(Pair<List<Pair<ResourceType, String>>, List<DownloadTask>> result) {
                    if (result != null) {

                        if (result.first != null) {
                            for (Pair<ResourceType, String> tmp : result.first) {
                                // Each collected resource gets an empty status placeholder unless
                                // one is already stored.
                                if (!ResourceStatusProvider.INSTANCE.containsDownloadStatus(tmp.first, tmp.second)) {
                                    ResourceStatusProvider.INSTANCE.putEmptyDownloadStatus(tmp.first, tmp.second);
                                }
                            }
                        }

                        if (result.second != null) {

                            StringBuilder stringBuilder = new StringBuilder();

                            for (DownloadTask downloadTask : result.second) {
                                // A task whose file is missing is removed from the store, deleted
                                // through DownloadManager with true as the second argument, and
                                // its title is collected for a single message.
                                if (!DownloadHelper.checkDownloadFileExist(downloadTask)) {
                                    stringBuilder.append(downloadTask.getTitle()).append(",");
                                    ResourceStatusProvider.INSTANCE.removeDownloadStatus(downloadTask.getTaskId(), downloadTask.getDescription());

                                    DownloadManager.getInstance().delete(downloadTask.getTaskId(), true);

                                    if (mDownloadListAdapter != null) {
                                        // The resource id is the description's text after the
                                        // first underscore: "x_abc" gives "abc". With no
                                        // underscore, indexOf returns -1, so the whole description
                                        // is used.
                                        String resourceId = downloadTask.getDescription().substring(downloadTask.getDescription().indexOf("_")+1);
                                        mDownloadListAdapter.removeResourcesCache(resourceId);
                                    }
                                } else {
                                    // A task whose file exists is stored only if no status is
                                    // present, so a status written by an event since the clear is
                                    // kept.
                                    if (ResourceStatusProvider.INSTANCE.getDownloadStatus(downloadTask.getTaskId()) == null) {
                                        ResourceStatusProvider.INSTANCE.putDownloadStatus(downloadTask.getTaskId(), downloadTask.getDescription(), new ResDownloadStatus(downloadTask.getStatus(), downloadTask.getProgress(), downloadTask.getFileSize(), DownloadHelper.isWaitingClockDownload(downloadTask, downloadTask.getStatus()), DownloadHelper.isForbidDownload(downloadTask)));
                                    }
                                }
                            }
                            String str = stringBuilder.toString();
                            if (!TextUtils.isEmpty(str)) {
                                // The trailing comma is cut off: titles collected as "A,B," are
                                // shown as "A,B".
                                showMessage(getString(R.string.ele_cs_download_file_deleted, str.substring(0, str.length() - 1)));
                            }
                            Log.d("CourseDownload", "cache size = " + result.second.size());
                        }

                        // Redraws after the store is filled so that every row rebinds with its
                        // status.
                        mDownloadListAdapter.notifyDataSetChanged();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                }
            });
        }
    }

    @Override
    public void onDownloadEvent(Bundle event) {
        // Dispatches by event kind; every branch except speed, and except the in-place progress
        // path, loads the task through getDownloadTask and ignores a null result.
        if (EventDispatcher.isSpeed(event)) {
            // speed events are ignored
        } else if (EventDispatcher.isAdd(event)) {
            final long taskId = EventDispatcher.getTaskId(event);
            getDownloadTask(taskId, new Action1<DownloadTask>() {
                @Override
                public void call(DownloadTask downloadTask) {
                    if (downloadTask != null) {
                        // An added task is stored first, then its row is refreshed by task id and
                        // description.
                        updateDownloadStatus(downloadTask);

                        mDownloadListAdapter.updateDownloadViewHolder(taskId, downloadTask.getDescription());
                    }
                }
            });
        } else if (EventDispatcher.isDeleted(event)) {
            final long taskId = EventDispatcher.getTaskId(event);
            getDownloadTask(taskId, new Action1<DownloadTask>() {
                @Override
                public void call(DownloadTask downloadTask) {
                    if (downloadTask != null) {

                        // A deleted task's status is removed before the row refresh, so the row
                        // redraws without it.
                        ResourceStatusProvider.INSTANCE.removeDownloadStatus(taskId, downloadTask.getDescription());
                        mDownloadListAdapter.updateDownloadViewHolder(taskId, downloadTask.getDescription());
                    }
                }
            });
        } else if (EventDispatcher.isProgress(event) || EventDispatcher.isStart(event) || EventDispatcher.isPrepared(event)) {
            // while downloading, update the cached status in place; otherwise reload the task

            long taskId = EventDispatcher.getTaskId(event);
            ResDownloadStatus loadStatus = ResourceStatusProvider.INSTANCE.getDownloadStatus(taskId);
            // Fast path: a task already stored as downloading gets its size and progress updated
            // in place with no task lookup. Progress is clamped at zero, so -1 is stored as 0.
            if (loadStatus != null && loadStatus.getStatus() == DownloadStatus.STATUS_DOWNLOADING) {
                loadStatus.setFileSize(EventDispatcher.getTaskFileSize(event));
                loadStatus.setProgress(Math.max(0, EventDispatcher.getTaskProgress(event)));

                mDownloadListAdapter.updateDownloadViewHolder(taskId);
            } else {
                // Otherwise, for example on start or prepared, or when no status is stored yet,
                // the full task is loaded and stored.
                final long taskId2 = EventDispatcher.getTaskId(event);
                getDownloadTask(taskId2, new Action1<DownloadTask>() {
                    @Override
                    public void call(DownloadTask downloadTask) {
                        if (downloadTask != null) {
                            updateDownloadStatus(downloadTask);

                            mDownloadListAdapter.updateDownloadViewHolder(taskId2);
                        }
                    }
                });
            }
        } else {
            // All other event kinds reload the task and overwrite its stored status.
            final long taskId = EventDispatcher.getTaskId(event);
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

    /**
     * Unlike refreshDownloadCache, this overwrites any status already stored for the task.
     */
    private void updateDownloadStatus(DownloadTask downloadTask) {
        if (downloadTask != null) {
            ResourceStatusProvider.INSTANCE.putDownloadStatus(downloadTask.getTaskId(), downloadTask.getDescription(), new ResDownloadStatus(downloadTask.getStatus(), downloadTask.getProgress(), downloadTask.getFileSize(), DownloadHelper.isWaitingClockDownload(downloadTask, downloadTask.getStatus()), DownloadHelper.isForbidDownload(downloadTask)));
        }
    }

    /**
     * defer puts off the DownloadManager lookup until subscription, so it runs on the schedulers
     * from applyIoSchedulers. A task that is not found is passed on as null, which is why every
     * caller checks for null.
     */
    void getDownloadTask(final long taskId, Action1<DownloadTask> action1) {
        Observable.defer(new Func0<Observable<DownloadTask>>() {
            @Override
            public Observable<DownloadTask> call() {
                return Observable.just(DownloadManager.getInstance().getDownloadTask(taskId));
            }
        }).compose(this.<DownloadTask>applyIoSchedulers()).subscribe(action1, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * Collects launch arguments with defaults: a new SimpleCourseDownloadPolicy, visibility flag 7
     * and CourseDownloadActivity as the target class. setClazz lets a subclass be started with the
     * same extras.
     */
    public static class Builder {
        Context mContext;
        PlatformCourseInfo mCourseInfo;
        PlatformCatalog mCatalog;
        SimpleCourseDownloadPolicy mCourseDownloadPolicy;
        int mCatalogVisibleFlag;

        Class<? extends CourseDownloadActivity> clazz;

        public Builder(Context context, PlatformCourseInfo courseInfo, PlatformCatalog catalog) {
            mContext = context;
            mCourseInfo = courseInfo;
            mCatalog = catalog;
            mCourseDownloadPolicy = new SimpleCourseDownloadPolicy();
            mCatalogVisibleFlag = 7;
            clazz = CourseDownloadActivity.class;
        }

        public Builder setCatalogVisibleFlag(int catalogVisibleFlag) {
            mCatalogVisibleFlag = catalogVisibleFlag;
            return this;
        }

        public Builder setCourseDownloadPolicy(SimpleCourseDownloadPolicy courseDownloadPolicy) {
            mCourseDownloadPolicy = courseDownloadPolicy;
            return this;
        }

        public Builder setClazz(Class<? extends CourseDownloadActivity> clazz) {
            this.clazz = clazz;
            return this;
        }

        public void start() {
            Bundle bundle = new Bundle();
            bundle.putSerializable(EK_COURSE_INFO, mCourseInfo);
            bundle.putSerializable(EK_CATALOG, mCatalog);
            bundle.putSerializable(EK_DOWNLOAD_POLICY, mCourseDownloadPolicy);
            // The int flag is boxed to an Integer, which is Serializable, so it goes through
            // putSerializable like the other three values.
            bundle.putSerializable(EK_CATALOG_VISIBLE_FLAG, mCatalogVisibleFlag);

            // The target class comes from clazz, so a subclass set through setClazz receives the
            // same four extras.
            Intent intent = new Intent(mContext, clazz);
            intent.putExtras(bundle);
            mContext.startActivity(intent);

        }
    }

}
