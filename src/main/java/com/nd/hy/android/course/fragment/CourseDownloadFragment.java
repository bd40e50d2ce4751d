/*
 * Shows the download tasks held by the download library and lets the user open, pause, resume or
 * batch-delete them. afterCreate finds views for the pad or phone layout, then builds the header,
 * the list and the delete/select buttons; tasks go into the shared data list only when both
 * isVisible and isViewCreate are true, so the list fills on onReadyResume or onHiddenChanged. A
 * DownloadEventReceiver, registered while the fragment is resumed or shown, feeds download events
 * back into MemDownloadStatusProvider, the list rows and the storage label. Select mode lives in
 * the adapter, while mSelectCount caches the selected count for the delete and select-all labels.
 */
package com.nd.hy.android.course.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.course.adapter.EleDownloadTaskAdapter;
import com.nd.hy.android.course.inject.ECourseConfigModule;
import com.nd.hy.android.course.widget.DownloadWifiPopupWindow;
import com.nd.hy.android.course.widget.dialog.CourseCommonDialog;
import com.nd.hy.android.elearning.course.data.log.Logger;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.fragment.DownloadNotWifiDialogFragment;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.model.resource.DocumentResource;
import com.nd.hy.android.platform.course.core.player.CoursePlayerLauncher;
import com.nd.hy.android.platform.course.core.player.reader.html5.WebViewActivity;
import com.nd.hy.ele.common.widget.header.SimpleHeader;
import com.nd.hy.ele.common.widget.util.ShowFragmentUtil;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.loader.DownloadTaskDao;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.download.core.message.DownloadEventReceiver;
import com.nd.sdp.ele.android.download.core.message.OnDownloadEventCallback;
import com.nd.sdp.ele.android.download.core.service.EventDispatcher;
import com.nd.sdp.ele.android.download.ui.utils.AbsOnRecyclerItemClickListener;
import com.nd.sdp.ele.android.download.ui.utils.StoreUtil;
import com.nd.sdp.ele.android.download.ui.views.status.MemDownloadStatus;
import com.nd.sdp.ele.android.download.ui.views.status.MemDownloadStatusProvider;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;
import com.nd.sdp.ele.android.video.plugins.network.core.NetworkType;
import com.nd.sdp.ele.android.video.plugins.network.core.NetworkUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * 课程视频下载
 * <p/>
 * 用来显示正在下载的课程和已经下载完成的课程
 */
public class CourseDownloadFragment extends BaseCourseFragment implements OnDownloadEventCallback {

    /**
     * Passed with this fragment to the DownloadEventReceiver constructor in registerDownloadEvent.
     */
    private static final int REFRESH_UI = 1000;
    /**
     * Found only in the phone layout, so it stays null on pad; every use is null-checked.
     */
    private LinearLayout mllDelbar;
    private TextView tvEdit;
    /**
     * Shows the free space text; on phone it is hidden while select mode is on.
     */
    private TextView tvStorageStatus; // 手机剩余空间
    /**
     * Found only in the pad layout; refreshStorageStatus skips it when null.
     */
    private TextView tvInsuffStorage; // 存储空间不足警告

    private SimpleHeader simpleHeader;

    private SuperRecyclerView srvDownloadTask;

    /**
     * Phone-only click targets wrapping the delete and select-all labels; on pad the labels
     * themselves get the listeners.
     */
    private LinearLayout mLlDelete;
    private LinearLayout mLlSelectAll;
    private TextView mTvDelete;
    private TextView mTvSelectAll;
    /**
     * The same list object is handed to the adapter and refilled in place by loadData, so it must
     * not be reassigned.
     */
    private List<DownloadTask> data = new ArrayList<>();
    private EleDownloadTaskAdapter mDownloadTaskAdapter;
    /**
     * Cached number of selected tasks, refreshed from getCheckedCount after each selection change
     * and zeroed when select mode ends; doSelect and updateDeleteBtnText compare it with
     * data.size().
     */
    private int mSelectCount;
    /**
     * Non-null exactly while registered; register and unregister use null as the flag, so repeated
     * calls do not register twice.
     */
    private DownloadEventReceiver mDownloadEventReceiver;

    /**
     * Read from the config module in afterCreate and passed to DownloadTaskDao.getTasks on every
     * reload.
     */
    private String taskFilter;
    /**
     * Set by onReadyResume and onHiddenChanged; loadData does nothing while it is false.
     */
    private boolean isVisible;
    /**
     * Set once the adapter is attached, so loadData never touches a null adapter.
     */
    private boolean isViewCreate;

    /**
     * Created by initHeaderView for the phone header or by bindListeners for the pad setup button,
     * whichever view exists.
     */
    private DownloadWifiPopupWindow wifiPopupWindow;

    private CoursePlayerLauncher mCoursePlayerLauncher;
    private ImageButton ibSetup;
    private RelativeLayout rlTop;

    public CourseDownloadFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout chosen here decides which of the view lookups in afterCreate find anything.
        return CourseDeviceModeUtil.isPad() ? R.layout.pad_course_fragment_download : R.layout.course_fragment_download;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        taskFilter = ECourseConfigModule.getTaskFilter();
        // Pad and phone layouts hold different views; the fields of the branch not taken stay
        // null, which is why later code null-checks simpleHeader, mllDelbar, ibSetup and
        // tvInsuffStorage.
        if (CourseDeviceModeUtil.isPad()) {
            ibSetup = findViewCall(R.id.ib_setup);
            rlTop = findViewCall(R.id.rl_top);
            tvInsuffStorage = findViewCall(R.id.tv_storage_insufficient);
        } else {
            simpleHeader = findViewCall(R.id.simple_header);
            mllDelbar = findViewCall(R.id.ll_delete_bar);
            mLlDelete = findViewCall(R.id.ll_delete);
            mLlSelectAll = findViewCall(R.id.ll_select_all);
        }
        tvEdit = findViewCall(R.id.tv_edit);
        tvStorageStatus = findViewCall(R.id.tv_storage_status);
        srvDownloadTask = findViewCall(R.id.srv_download_task);

        // Looked up in both modes and used without null checks in updateDeleteBtnText and
        // bindListeners.
        mTvSelectAll = findViewCall(R.id.tv_select_all);
        mTvDelete = findViewCall(R.id.tv_delete);
        mCoursePlayerLauncher = new CoursePlayerLauncher(getActivity());
        
        // initRecyclerView ends with updateDeleteBtnText, so mTvDelete and mTvSelectAll must be
        // found before this call; bindListeners needs the pad or phone buttons found above.
        initHeaderView();
        initRecyclerView();
        bindListeners();
    }

    private void initHeaderView() {
        // Only the phone layout has this header: back button, title and a settings icon that opens
        // the Wi-Fi popup under the right view.
        if (simpleHeader != null) {
            simpleHeader.bindDefaultLeftView();
            simpleHeader.setCenterText(R.string.course_download_manager);
            wifiPopupWindow = new DownloadWifiPopupWindow(getActivity());
            simpleHeader.bindRightView(R.drawable.general_top_icon_set, "", new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    wifiPopupWindow.showPopupWindow(simpleHeader.getRightView());
                }
            });
        }
        if (tvEdit != null) {
            // Toggles select mode to the opposite of the adapter's current state; the adapter
            // exists by the time any click can arrive.
            tvEdit.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    changeSelectMode(!mDownloadTaskAdapter.isSelectMode());
                }
            });
        }
    }

    protected void initRecyclerView() {
        // The adapter receives the shared data list, so notifyDataSetChanged after refilling it is
        // enough to redraw.
        mDownloadTaskAdapter = new EleDownloadTaskAdapter(getActivity(), data);
        srvDownloadTask.setLayoutManager(new LinearLayoutManager(getActivity()));
        srvDownloadTask.setAdapter(mDownloadTaskAdapter);
        srvDownloadTask.addOnItemTouchListener(new AbsOnRecyclerItemClickListener(getActivity()) {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }

            @Override
            public void onItemClick(View view, int position) {
                try {
                    // Ignores clicks past the end of the list, e.g. 3 tasks and position 3 gives 3
                    // < 4, so it returns.
                    if (data != null && data.size() < position + 1)
                        return;
                    final DownloadTask downloadTask = data.get(position);
                    // In select mode a click toggles that task's checked state by task id, then
                    // recounts and refreshes the labels.
                    if (mDownloadTaskAdapter.isSelectMode()) {
                        if (mDownloadTaskAdapter.isChecked(downloadTask.getTaskId())) {
                            mDownloadTaskAdapter.unselect(downloadTask.getTaskId());
                        } else {
                            mDownloadTaskAdapter.select(downloadTask.getTaskId());
                        }
                        mSelectCount = getCheckedCount();
                        updateDeleteBtnText();
                    } else {
                        // Outside select mode, tasks the helper marks as forbidden ignore clicks.
                        if (DownloadHelper.isForbidDownload(downloadTask)) {
                            return;
                        }
                        // The status comes from the in-memory provider that updateDownloadStatus
                        // fills from events: completed opens the resource, waiting, preparing or
                        // downloading pauses, and paused or failed resumes.
                        DownloadStatus downloadStatus = MemDownloadStatusProvider.INSTANCE.getDownloadStatus(downloadTask.getTaskId()).getStatus();
                        if (downloadStatus.isCompleted()) {
                            onResourceOpen(downloadTask);
                        } else if (downloadStatus.isWaiting() || downloadStatus.isPreparing() || downloadStatus.isDownloading()) {
                            DownloadManager.getInstance().pause(downloadTask.getTaskId());
                        } else if (downloadStatus.isPause() || downloadStatus.isError()) {
                            // When downloads are limited to Wi-Fi and the device is on mobile
                            // data, resuming waits for confirmation in the not-Wi-Fi dialog;
                            // otherwise it starts at once.
                            if (DownloadManager.getInstance().isDownloadOnlyWifi() && NetworkUtil.getConnectivityStatus(getContext()) == NetworkType.TypeMobile) {
                                ShowFragmentUtil.safeShowDialogFragment(getFragmentManager(), new ShowFragmentUtil.IDialogBuilder<DialogFragment>() {
                                    {
                                        if (Boolean.FALSE) {
                                            System.out.println(ImAppFix.class);
                                        }
                                    }

                                    @Override
                                    public DialogFragment build() {
                                        DownloadNotWifiDialogFragment dialogFragment = new DownloadNotWifiDialogFragment();
                                        dialogFragment.setOnDownloadClickListener(new DownloadNotWifiDialogFragment.OnConfirmListener() {
                                            {
                                                if (Boolean.FALSE) {
                                                    System.out.println(ImAppFix.class);
                                                }
                                            }

                                            @Override
                                            public void onConfirm() {
                                                DownloadManager.getInstance().start(downloadTask.getTaskId());
                                            }
                                        });
                                        return dialogFragment;
                                    }
                                }, DownloadNotWifiDialogFragment.TAG);
                            } else {
                                DownloadManager.getInstance().start(downloadTask.getTaskId());
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure while handling the click is only printed; the list is left as it
                    // was.
                    e.printStackTrace();
                }
            }
        });
        // The flag is set only after the adapter is attached; loadData still returns early unless
        // isVisible is already true.
        isViewCreate = true;
        loadData();
        // Recomputes the count from the adapter so the labels start consistent with any existing
        // selection.
        mSelectCount = getCheckedCount();
        updateDeleteBtnText();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs when the fragment is shown or hidden in place; event listening follows visibility,
        // and loadData returns at once when hidden.
        Logger.d("onHiddenChanged:" + hidden);
        super.onHiddenChanged(hidden);
        isVisible = !hidden;
        if (isVisible) {
            registerDownloadEvent();
        } else {
            unregisterDownloadEvent();
        }
        loadData();
    }

    protected void bindListeners() {
        // On pad the delete and select-all labels are clickable themselves; on phone their
        // surrounding layouts take the clicks.
        if (CourseDeviceModeUtil.isPad()) {
            mTvDelete.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    doDelete();
                }
            });
            mTvSelectAll.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    doSelect();
                }
            });
        } else {
            mLlDelete.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View view) {
                    doDelete();
                }
            });
            mLlSelectAll.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View view) {
                    doSelect();
                }
            });
        }

        // ibSetup exists only in the pad layout, where it opens the Wi-Fi popup anchored to
        // itself.
        if (ibSetup != null) {
            wifiPopupWindow = new DownloadWifiPopupWindow(getActivity());
            Logger.d("download activity:" + getActivity());
            ibSetup.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    wifiPopupWindow.showPopupWindow(ibSetup);
                }
            });
        }
    }

    private void doDelete() {
        // The ids come from the adapter's selection; an empty set shows a message instead of the
        // confirm dialog.
        final Set<Long> selectIds = mDownloadTaskAdapter.getSelectTaskId();
        if (selectIds.isEmpty()) {
            showMessage(R.string.course_delete_task_empty);
        } else {
            showDownloadDeleteDlg(selectIds);
        }
    }

    private void doSelect() {
        // Toggles between all and none: with 4 tasks and mSelectCount 4 it unselects all, with 3
        // selected it selects all; an empty list does nothing.
        int allSize = data.size();
        if (allSize > 0) {
            if (allSize == mSelectCount) {
                mDownloadTaskAdapter.unselectAll();
            } else {
                mDownloadTaskAdapter.selectAll();
            }
            mSelectCount = getCheckedCount();
            updateDeleteBtnText();
        }
    }

    private void showDownloadDeleteDlg(final Set<Long> selectIds) {
        // The dialog text is formatted with the number of selected ids; only the positive button
        // triggers deletion.
        CourseCommonDialog.getBuilder(getActivity())
                .title(R.string.course_download_delet_title)
                .content(getString(R.string.course_download_delet_content, selectIds.size()))
                .positiveText(R.string.course_confirm_sure)
                .negativeText(R.string.course_confirm_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        safeDelete(selectIds);
                    }
                }).build().show();
    }

    private void safeDelete(final Set<Long> selectIds) {
        // defer runs the loop only at subscription, so deleting each task with the true flag
        // happens on the io scheduler, while the result is delivered on the main thread.
        Observable.defer(new Func0<Observable<Boolean>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<Boolean> call() {
                Iterator<Long> it = selectIds.iterator();
                while (it.hasNext()) {
                    long taskId = it.next();
                    DownloadManager.getInstance().delete(taskId, true);
                }
                return Observable.just(true);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Boolean>() {
                               {
                                   if (Boolean.FALSE) {
                                       System.out.println(ImAppFix.class);
                                   }
                               }

                               @Override
                               public void call(Boolean aBoolean) {
                                   // Success leaves select mode, which also zeroes the count and
                                   // resets the labels; on failure only a log line is written and
                                   // select mode stays on.
                                   changeSelectMode(false);
                                   Logger.d("delete success");
                               }
                           },
                        new Action1<Throwable>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(Throwable throwable) {
                                Logger.d("delete fail:" + throwable.getMessage());
                            }
                        });
    }

    private void loadData() {
        // Reloading is skipped until the view is built and the fragment is visible; when it runs,
        // the list is rebuilt from the store rather than patched.
        Logger.d("isVisible:" + isVisible + ",isViewCreate:" + isViewCreate);
        if (!isVisible || !isViewCreate) {
            return;
        }
        data.clear();
        List<DownloadTask> downloadTasks = DownloadTaskDao.getTasks(taskFilter);
        // Tasks whose files are gone are dropped here and deleted from the download manager before
        // the list is shown.
        List<DownloadTask> downloadTaskList = filterDownloadTask(downloadTasks);
        data.addAll(downloadTaskList);
        mDownloadTaskAdapter.notifyDataSetChanged();

        if (tvEdit != null) {
            // With no tasks the edit button is hidden: INVISIBLE on pad keeps its space, GONE on
            // phone removes it.
            if (CourseDeviceModeUtil.isPad()) {
                tvEdit.setVisibility(data.isEmpty() ? View.INVISIBLE : View.VISIBLE);
            } else {
                tvEdit.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
            }
        }
        
    }

    /***
     * 过滤已删除的但没有从数据库删除的task
     */
    private List<DownloadTask> filterDownloadTask(List<DownloadTask> downloadTasks) {
        // Keeps tasks whose downloaded file exists; each missing one is deleted from the download
        // manager and its title collected for one combined message.
        List<DownloadTask> result = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        if (downloadTasks != null && !downloadTasks.isEmpty()) {
            for (DownloadTask downloadTask : downloadTasks) {
                if (DownloadHelper.checkDownloadFileExist(downloadTask)) {
                    result.add(downloadTask);
                } else {
                    stringBuilder.append(downloadTask.getTitle());
                    stringBuilder.append(",");
                    DownloadManager.getInstance().delete(downloadTask.getTaskId(), true);
                }
            }
            // Titles are joined with a trailing comma that substring removes: missing A and B give
            // "A,B," and the message shows "A,B"; no missing files means no message.
            String str = stringBuilder.toString();
            if (!TextUtils.isEmpty(str)) {
                showMessage(getString(R.string.ele_cs_download_file_deleted, str.substring(0, str.length() - 1)));
            }
        }
        return result;
    }


    public int getCheckedCount() {
        // Returns 0 before the adapter exists, since initRecyclerView calls this only after
        // creating it.
        return mDownloadTaskAdapter != null ? mDownloadTaskAdapter.getSelectedCount() : 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The delete menu item toggles select mode the same way as the edit button; the item is
        // still passed to super.
        if (i == R.id.menu_delete) {
            changeSelectMode(!mDownloadTaskAdapter.isSelectMode());
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * 刷新存储空间状态
     */
    private void updateDownloadTotalByte() {
        // Posting to the label's queue runs the refresh on the UI thread, whichever thread calls
        // this.
        tvStorageStatus.post(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                refreshStorageStatus();
            }
        });
    }

    private void refreshStorageStatus() {
        long available = StoreUtil.getAvailable();
        if (tvInsuffStorage!=null){
            // Zero free bytes shows the "insufficient" text; less than 5% of total shows the
            // low-space warning, e.g. 64 GB total gives a 3.2 GB threshold, so 2 GB free warns;
            // otherwise the warning is hidden.
            if (available == 0) {
                tvInsuffStorage.setVisibility(View.VISIBLE);
                tvInsuffStorage.setText(R.string.course_download_insufficient_space);
            } else if (available < StoreUtil.getTotalSize() * 0.05) {//区分一下，小于SD卡总容量的5%时，显示警告
                tvInsuffStorage.setVisibility(View.VISIBLE);
                tvInsuffStorage.setText(R.string.course_download_insufficient_space_5_percent);
            } else {
                tvInsuffStorage.setVisibility(View.GONE);
            }
        }
        // The free-space label is updated in both layouts, whether or not the warning view exists.
        tvStorageStatus.setText(String.format(getString(R.string.course_download_bottom_hit), StoreUtil.formatSize2Str(available)));
    }

    protected void changeSelectMode(boolean targetSelectMode) {
        // On phone the storage label gives way to the delete bar while selecting; on pad it stays
        // visible.
        if (!CourseDeviceModeUtil.isPad()) {
            tvStorageStatus.setVisibility(targetSelectMode ? View.GONE : View.VISIBLE);
        }
        if (mllDelbar != null) {
            mllDelbar.setVisibility(targetSelectMode ? View.VISIBLE : View.GONE);
        }
        if (mTvSelectAll != null) {
            mTvSelectAll.setVisibility(targetSelectMode ? View.VISIBLE : View.GONE);
        }
        if (mTvDelete != null) {
            mTvDelete.setVisibility(targetSelectMode ? View.VISIBLE : View.GONE);
        }

        // The count is reset from the adapter's state read back after the change, so leaving
        // select mode always zeroes mSelectCount and refreshes the labels.
        mDownloadTaskAdapter.setSelectMode(targetSelectMode);

        if (!mDownloadTaskAdapter.isSelectMode()) {
            mSelectCount = 0;
            updateDeleteBtnText();
        }

        if (targetSelectMode) {
            // tvEdit is used without a null check, so both layouts must contain it.
            tvEdit.setText(R.string.course_confirm_cancel);
        } else {
            tvEdit.setText(R.string.course_edit);
        }
    }

    protected void onResourceOpen(final DownloadTask downloadTask) {
        // A task whose file has vanished is deleted, removed from the shared list and reported by
        // title instead of being opened.
        if (!DownloadHelper.checkDownloadFileExist(downloadTask)) {
            DownloadManager.getInstance().delete(downloadTask.getTaskId(), true);
            data.remove(downloadTask);
            mDownloadTaskAdapter.notifyDataSetChanged();
            showMessage(getString(R.string.ele_cs_download_file_deleted, downloadTask.getTitle()));
        } else {
            try {
                // Opening depends on the first repository's extra data JSON; its
                // "repoExtraDataPlatformResource" entry is parsed into a PlatformResource whose
                // type chooses the viewer.
                ResourceRepository resourceRepository = downloadTask.getRepositories().get(0);
                String jsonString = resourceRepository.getExtraData();
                JSONObject extraDataJson = new JSONObject(jsonString);
                String platformResourceStr = extraDataJson.getString("repoExtraDataPlatformResource");
                PlatformResource platformResource = ObjectMapperUtils.getMapperInstance().readValue(platformResourceStr, PlatformResource.class);
                switch (platformResource.getType()) {
                    case DOCUMENT:
                    case NDR_DOCUMENT:
                        String dataDocument=null;
                        // A missing "repoExtraDataDocument" entry is logged and leaves
                        // dataDocument null, so the document is sent to the player launcher below.
                        try {
                            dataDocument = extraDataJson.getString("repoExtraDataDocument");
                        }catch (Exception e){
                            Ln.e(e);
                        }
                        if (dataDocument!=null) {
                            DocumentResource documentResource = ObjectMapperUtils.getMapperInstance().readValue(dataDocument, DocumentResource.class);
                            // Only play format 1 opens the first resource's local path in
                            // WebViewActivity and returns; other documents fall through into the
                            // video case.
                            if (documentResource != null && documentResource.getPlayFormat() == 1) {
                                Document document = new Document(documentResource.getTitle());
                                String packPath = downloadTask.getResources().get(0).getLocalPath();
                                document.setDocUri(packPath);
                                WebViewActivity.start(getActivity(), document);
                                return;
                            }
                        }
                    case VIDEO:
                    case NDR_VIDEO:
                        mCoursePlayerLauncher.start(new CoursePlayerLauncher.ConfigBuilder().setDownloadTask(downloadTask)
                                .setScaleType(ScaleType.FitFill).setReaderFitWidth(true).setOffline(true)    
                                .setPluginPath(platformResource.getType() == ResourceType.VIDEO || platformResource.getType() == ResourceType.NDR_VIDEO ? "e_course_video_configuration.xml" : "e_course_reader_configuration.xml")
                                .build());
                        break;
                    // Other resource types are not opened here.
                    default:
                        break;
                }
            } catch (Exception e) {
                // Any failure, such as no repository, bad JSON, a missing key or a parse error, is
                // logged and the task and activity are passed to the app-level
                // EVENT_LESSON_OPEN_RESOURCE event instead.
                Ln.e(e);
                MapScriptable param = new MapScriptable();
                param.put("download_task", downloadTask);
                param.put("fragment_activity", getActivity());
                AppFactory.instance().getIApfEvent().triggerEvent(getContext(), "EVENT_LESSON_OPEN_RESOURCE", param);
            }
        }
    }


    private void registerDownloadEvent() {
        // Registers only when no receiver is held, so resume and show can both call this safely.
        if (mDownloadEventReceiver == null) {
            mDownloadEventReceiver = new DownloadEventReceiver(this, REFRESH_UI);
            mDownloadEventReceiver.registerDownloadEvent(getContext());
        }
    }

    private void unregisterDownloadEvent() {
        if (mDownloadEventReceiver != null) {
            // Dropping the reference lets a later registerDownloadEvent create a fresh receiver.
            mDownloadEventReceiver.unregisterDownloadEvent(getContext());
            mDownloadEventReceiver = null;
        }
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        Logger.d("onReadyResume");
        registerDownloadEvent();
        MemDownloadStatusProvider.INSTANCE.clearAll();
        if (mDownloadTaskAdapter != null) {
            mDownloadTaskAdapter.notifyDataSetChanged();
        }
        isVisible = true;
        loadData();
        updateDownloadTotalByte();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Event listening stops while paused and restarts in onReadyResume; isVisible is left as
        // it is.
        unregisterDownloadEvent();
    }

    protected void updateDeleteBtnText() {
        // The delete label is formatted with the selected count, and the phone delete bar is
        // enabled only when at least one task is selected.
        mTvDelete.setText(String.format(getResources().getString(R.string.course_download_delete), mSelectCount));
        if (mllDelbar != null) {
            if (mSelectCount > 0) {
                mllDelbar.setEnabled(true);
            } else {
                mllDelbar.setEnabled(false);
            }
        }

        int allSize = data.size();

        // Shows the "cancel select all" text only when every task is selected, e.g. 5 of 5; 0
        // tasks always shows "select all".
        if (allSize > 0 && allSize == mSelectCount) {
            mTvSelectAll.setText(R.string.course_train_2_course_apply_select_all_cannal);
        } else {
            mTvSelectAll.setText(R.string.course_train_2_course_apply_select_all);
        }
    }

    @Override
    public void onDestroy() {
        // Leaving select mode before destruction resets the adapter, the count and the labels.
        if (mDownloadTaskAdapter != null && mDownloadTaskAdapter.isSelectMode()) {
            changeSelectMode(false);
        }
        super.onDestroy();
    }

    @Override
    public void onDownloadEvent(Bundle bundle) {
        // Progress and delete events change disk use, so both refresh the storage text.
        if (EventDispatcher.isProgress(bundle) || EventDispatcher.isDeleted(bundle)) {
            updateDownloadTotalByte();
        }
        long taskId = EventDispatcher.getTaskId(bundle);
        // A deleted task loses its cached status and the list is rebuilt; any other event
        // refreshes the cached status and then the matching row.
        if (EventDispatcher.isDeleted(bundle)) {
            removeDownloadStatus(taskId);
            loadData();
        } else {
            updateDownloadStatus(taskId);
            mDownloadTaskAdapter.updateDownloadViewHolder(bundle);
        }
    }

    private void updateDownloadStatus(long taskId) {
        // Copies the task's status, progress and size into the in-memory provider used by item
        // clicks; an error status also carries the error, and an unknown task id is ignored.
        DownloadTask downloadTask = DownloadManager.getInstance().getDownloadTask(taskId);
        if (downloadTask != null) {
            if (downloadTask.isError()) {
                MemDownloadStatusProvider.INSTANCE.putDownloadStatus(taskId, new MemDownloadStatus(taskId, downloadTask.getStatus(), downloadTask.getProgress(), downloadTask.getFileSize(), downloadTask.getError()));
            } else {
                MemDownloadStatusProvider.INSTANCE.putDownloadStatus(taskId, new MemDownloadStatus(taskId, downloadTask.getStatus(), downloadTask.getProgress(), downloadTask.getFileSize()));
            }
        }
    }

    private void removeDownloadStatus(long taskId) {
        // Drops the cached status so a deleted task leaves nothing behind in the provider.
        MemDownloadStatusProvider.INSTANCE.removeDownloadStatus(taskId);
    }

}
