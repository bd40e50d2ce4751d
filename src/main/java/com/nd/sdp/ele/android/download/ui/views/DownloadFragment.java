/*
 * Shows the stored download tasks for one filter in a list and lets the user open a task, or
 * select and delete several in an edit mode. The serializable ITaskAdapterPolicy from the
 * arguments or saved state supplies the filter, the item click handling and adapter behaviour. Its
 * list `data` is shared with DownloadTaskAdapter and refilled in place by loadData. While resumed,
 * broadcast download events refresh per-task entries in MemDownloadStatusProvider, and a
 * one-second Rx stream writes the downloaded total into the storage status line. onActivityCreated
 * must run before onResume, which uses the adapter it builds.
 */
package com.nd.sdp.ele.android.download.ui.views;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask_Table;
import com.nd.sdp.ele.android.download.core.message.DownloadEventReceiver;
import com.nd.sdp.ele.android.download.core.message.OnDownloadEventCallback;
import com.nd.sdp.ele.android.download.core.service.EventDispatcher;
import com.nd.sdp.ele.android.download.core.service.ServiceType;
import com.nd.sdp.ele.android.download.ui.utils.AbsOnRecyclerItemClickListener;
import com.nd.sdp.ele.android.download.ui.utils.StoreUtil;
import com.nd.sdp.ele.android.download.ui.views.adapter.DownloadTaskAdapter;
import com.nd.sdp.ele.android.download.ui.views.adapter.ITaskAdapterPolicy;
import com.nd.sdp.ele.android.download.ui.views.status.MemDownloadStatus;
import com.nd.sdp.ele.android.download.ui.views.status.MemDownloadStatusProvider;
import com.nd.sdp.ele.android.download.ui.views.widget.ConfirmDialogFragment;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DownloadFragment extends Fragment implements OnDownloadEventCallback, IEditDelegate {

    /**
     * Bundle key under which the policy travels both in the creation arguments and in the saved
     * instance state.
     */
    static final String EK_DOWNLOAD_POLICY = "adapterPolicy";

    protected View mOperationContainer;
    protected Button mBtnSelectAll;
    protected Button mBtnDelete;
    protected RecyclerView mRvDownloadTask;
    protected View mEmptyView;
    protected TextView mTvStorageStatus;
    protected DownloadTaskAdapter mDownloadTaskAdapter;
    protected ITaskAdapterPolicy mTaskAdapterPolicy;
    /**
     * The same list instance is handed to the adapter and indexed by the click listener, so it is
     * only cleared and refilled, never reassigned.
     */
    protected List<DownloadTask> data = new ArrayList<>();
    private DownloadEventReceiver mDownloadEventReceiver;
    /**
     * Held weakly so this fragment does not keep the listener, usually its host, reachable.
     */
    protected WeakReference<OnEditModeChangeListener> mOnEditModeChangeListenerWeakRef;
    /**
     * Live storage-size stream; replaced by each updateDownloadTotalByte call and released in
     * onPause.
     */
    protected Subscription mDownloadSizeSubscription;

    public DownloadFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Use this instead of the constructor so the policy lands in the arguments and survives
     * recreation.
     */
    public static DownloadFragment newInstance(ITaskAdapterPolicy taskAdapterPolicy) {

        Bundle args = new Bundle();
        args.putSerializable(EK_DOWNLOAD_POLICY, taskAdapterPolicy);
        DownloadFragment fragment = new DownloadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ele_dl_fragment_download, null, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRvDownloadTask = (RecyclerView) view.findViewById(R.id.rv_download_task);
        mEmptyView = view.findViewById(R.id.v_empty);
        mTvStorageStatus = (TextView) view.findViewById(R.id.tv_storage_status);
        mOperationContainer = view.findViewById(R.id.ll_operation_container);
        mBtnSelectAll = (Button) view.findViewById(R.id.btn_select_all);
        mBtnDelete = (Button) view.findViewById(R.id.btn_delete);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A saved policy wins over the creation argument, so a recreated fragment keeps the policy
        // it last saved rather than the original one.
        mTaskAdapterPolicy = (ITaskAdapterPolicy) (savedInstanceState != null && savedInstanceState.containsKey(EK_DOWNLOAD_POLICY) ? savedInstanceState.getSerializable(EK_DOWNLOAD_POLICY) : getArguments().getSerializable(EK_DOWNLOAD_POLICY));
        // The policy is deserialized without a context or fragment manager, so both are injected
        // each time before the adapter uses it.
        mTaskAdapterPolicy.setContext(getContext());
        mTaskAdapterPolicy.setFragmentManager(getFragmentManager());
        // Must follow the policy setup because the adapter and loadData both read
        // mTaskAdapterPolicy.
        initRecyclerView();
        bindDeleteAction();
        updateDownloadTotalByte();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(EK_DOWNLOAD_POLICY, mTaskAdapterPolicy);
    }

    protected void initRecyclerView() {
        // The selection callback flips the button label to "unselect all" only when this selection
        // completes the set; any other change resets it to "select all".
        mDownloadTaskAdapter = new DownloadTaskAdapter(data, mTaskAdapterPolicy, (taskId, isSelect) -> {
            if (isSelect && mDownloadTaskAdapter.isSelectAll()) {
                mBtnSelectAll.setText(R.string.ele_dl_operation_unselect_all);
            } else {
                mBtnSelectAll.setText(R.string.ele_dl_operation_select_all);
            }
        });
        mRvDownloadTask.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvDownloadTask.setAdapter(mDownloadTaskAdapter);
        mRvDownloadTask.addOnItemTouchListener(new AbsOnRecyclerItemClickListener(getContext()) {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onItemClick(View view, int position) {
                // Position maps straight into `data` because the adapter renders this same list.
                // Outside select mode the tap is passed to the policy; in select mode it is
                // ignored here.
                DownloadTask downloadTask = data.get(position);
                if (!mDownloadTaskAdapter.isSelectMode()) {
                    mTaskAdapterPolicy.onItemClick(downloadTask);
                }
            }

        });
        loadData();
    }

    protected void bindDeleteAction() {
        mBtnSelectAll.setOnClickListener((v) -> {
            // Equal sizes mean every row is selected, so the button acts as a toggle. With 5 rows
            // and 5 ids it clears the selection, and with 3 ids it selects all 5.
            if (mDownloadTaskAdapter.getData().size() == mDownloadTaskAdapter.getSelectIds().size()) {
                mDownloadTaskAdapter.unSelectAll();
                mBtnSelectAll.setText(R.string.ele_dl_operation_select_all);
            } else {
                mDownloadTaskAdapter.selectAll();
                mBtnSelectAll.setText(R.string.ele_dl_operation_unselect_all);
            }
        });

        mBtnDelete.setOnClickListener((v) -> {
            Set<Long> selectIds = mDownloadTaskAdapter.getSelectIds();
            if (selectIds.isEmpty()) {
                Toast.makeText(getContext(), getString(R.string.ele_dl_delete_task_empty), Toast.LENGTH_SHORT).show();
            } else {
                // Deletion only happens after the confirm dialog; the set is copied into a list
                // because delete takes a list of task ids.
                ConfirmDialogFragment.show(getFragmentManager(), (confirmView) -> {
                    Iterator<Long> iterator = selectIds.iterator();
                    List<Long> taskIds = new ArrayList<>();
                    while (iterator.hasNext()) {
                        taskIds.add(iterator.next());
                    }
                    DownloadManager.getInstance().async().delete(taskIds, true).go();
                    // Leaving edit mode hides the operation bar and clears select mode once the
                    // delete request has been sent.
                    setEditMode(false);
                });
            }
        });
    }

    private void loadData() {
        // The async callback replaces the contents of the shared list, then toggles the empty view
        // against the storage line before notifying the adapter.
        DownloadManager.getInstance().async().getDownloadTasks(mTaskAdapterPolicy.getTaskFilter(), (downloadTasks) -> {
            data.clear();
            data.addAll(downloadTasks);
            mEmptyView.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
            mTvStorageStatus.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
            mDownloadTaskAdapter.notifyDataSetChanged();
        });
    }

    private void updateDownloadTotalByte() {
        // Any earlier stream is dropped first, so repeated calls from onActivityCreated and
        // onResume never leave two streams updating the label.
        if (mDownloadSizeSubscription != null && !mDownloadSizeSubscription.isUnsubscribed()) {
            mDownloadSizeSubscription.unsubscribe();
        }
        Observable<Long> sizeObserable;
        if (DownloadManager.getInstance().getServiceType() == ServiceType.LOCAL) {
            // %12$s inside the selection is filled in by the String.format below
            String selection = TextUtils.isEmpty(mTaskAdapterPolicy.getTaskFilter()) ? " where T.%12$s is null " : " where T.%12$s = '" + mTaskAdapterPolicy.getTaskFilter().trim().replace("'", "''").replace("%", "%%") + "'";
            // Grouping resources by localPath with max(progress) counts each local file once at
            // its highest progress. The sum of fileSize times progress is divided by 100. For
            // example, a 2000-byte file at progress 50 gives 100000, which reports 1000.
            String sql = String.format("select sum(%1$s * %2$s) / 100 as TOTAL from ( " +
                            "select R.%3$s, R.%4$s, max(R.%5$s) as %6$s from %7$s as R left join %8$s as T on R.%9$s = T.%10$s " + selection +
                            " group by R.%11$s)",
                    "fileSize",
                    "progress",
                    "localPath",
                    "fileSize",
                    "progress",
                    "progress",
                    "DownloadResource",
                    "DownloadTask",
                    "task",
                    "_id",
                    "localPath",
                    "extraData");

            // The query re-emits as the DownloadResource table changes, and sample keeps only the
            // latest total each second so rapid progress writes don't flood the UI.
            sizeObserable = DbflowBrite.Query.from("hy_download", "DownloadResource", DownloadResource.class)
                    .sql(sql)
                    .query()
                    .flatMap(query ->
                            query.asRows(
                                    cursor -> cursor.getLong(cursor.getColumnIndex("TOTAL"))
                            )
                    ).sample(1, TimeUnit.SECONDS);
        } else {
            // Without a reactive query, this branch polls DownloadTask once a second, using the
            // same filter rule as the local branch.
            sizeObserable = Observable.interval(1, TimeUnit.SECONDS)
                    .map(time -> {
                        Cursor cursor = new Select(DownloadTask_Table.progress.multipliedBy(DownloadTask_Table.fileSize).as("TOTAL"))
                                .from(DownloadTask.class)
                                .where(TextUtils.isEmpty(mTaskAdapterPolicy.getTaskFilter()) ? DownloadTask_Table.extraData.isNull() : DownloadTask_Table.extraData.eq(mTaskAdapterPolicy.getTaskFilter()))
                                .query();
                        try {
                            long total = 0L;
                            while (cursor != null && cursor.moveToNext()) {
                                // Rows are summed before the single division by 100, so per-row
                                // remainders are not lost. For example, 150 and 150 sum to 300 and
                                // give 3, where per-row division would give 2.
                                total += cursor.getLong(cursor.getColumnIndex("TOTAL"));
                            }
                            return total / 100;
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    });
        }
        // The database work runs on the io scheduler and the result is delivered on the main
        // thread. Errors are only printed, which ends the stream until the next update call.
        mDownloadSizeSubscription = sizeObserable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(asStorageStatusAction(), Throwable::printStackTrace);
    }


    private Action1<Long> asStorageStatusAction() {
        return totalSize -> {
            // Skipped while the fragment is not visible, so a total arriving after the view is
            // hidden changes nothing.
            if (isVisible()) {
                // Fills the template with the free space first and the downloaded total second,
                // formatted as a file size.
                mTvStorageStatus.setText(String.format(getString(R.string.ele_dl_download_bottom_hit), StoreUtil.getAvailaleSizeFormat(), Formatter.formatFileSize(getContext(), totalSize)));
            }
        };
    }

    private void registerDownloadEvent() {
        String actionFilter = DownloadManager.getInstance().getBroadcastActionFilter();
        // A null action filter means no download events can be received, so the screen reports a
        // service error and closes its activity.
        if (actionFilter == null) {
            Toast.makeText(getContext(), getString(R.string.ele_dl_service_error), Toast.LENGTH_SHORT).show();
            getActivity().finish();
            return;
        }
        // One receiver is created lazily and reused across every resume/pause cycle.
        if (mDownloadEventReceiver == null) {
            mDownloadEventReceiver = new DownloadEventReceiver(this);
        }
        mDownloadEventReceiver.registerDownloadEvent(getContext());
    }

    private void unregisterDownloadEvent() {
        if (mDownloadEventReceiver != null) {
            mDownloadEventReceiver.unregisterDownloadEvent(getContext());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        registerDownloadEvent();
        // Events are not received while paused, so cached statuses may be stale. They are cleared
        // and the rows redrawn from the task data.
        MemDownloadStatusProvider.INSTANCE.clearAll();
        mDownloadTaskAdapter.notifyDataSetChanged();
        updateDownloadTotalByte();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterDownloadEvent();
        // Assumes onResume ran before, so the subscription exists.
        mDownloadSizeSubscription.unsubscribe();
        mDownloadSizeSubscription = null;
    }

    @Override
    public void onDownloadEvent(Bundle data) {
        // Deletions drop the cached status and reload the whole list. Speed-only events are
        // ignored, and all other events refetch that single task.
        long taskId = EventDispatcher.getTaskId(data);
        if (EventDispatcher.isDeleted(data)) {
            removeDownloadStatus(taskId);
            loadData();
        } else if (!EventDispatcher.isSpeed(data)) {
            updateDownloadStatus(taskId);
        }
    }

    private void updateDownloadStatus(long taskId) {
        DownloadManager.getInstance().async().getDownloadTask(taskId, downloadTask -> {
            if (downloadTask != null) {
                // The fresh status, progress, size and error are cached before the row update,
                // which then reads the new values.
                MemDownloadStatusProvider.INSTANCE.putDownloadStatus(taskId, new MemDownloadStatus(taskId, downloadTask.getStatus(), downloadTask.getProgress(), downloadTask.getFileSize(), downloadTask.getError()));
                mDownloadTaskAdapter.updateDownloadViewHolder(taskId);
            }
        });
    }

    private void removeDownloadStatus(long taskId) {
        MemDownloadStatusProvider.INSTANCE.removeDownloadStatus(taskId);
    }

    @Override
    public boolean isEditMode() {
        return mDownloadTaskAdapter.isSelectMode();
    }

    @Override
    public void setEditMode(boolean isEditMode) {
        // The listener is told first, before the views change.
        if (mOnEditModeChangeListenerWeakRef != null && mOnEditModeChangeListenerWeakRef.get() != null) {
            mOnEditModeChangeListenerWeakRef.get().onEditModeChanged(isEditMode);
        }
        // The storage line shows only outside edit mode and when there are tasks; the operation
        // bar follows edit mode exactly.
        mTvStorageStatus.setVisibility(isEditMode || mDownloadTaskAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
        mOperationContainer.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        mDownloadTaskAdapter.setSelectMode(isEditMode);
    }

    @Override
    public void setEditModeChangeListener(OnEditModeChangeListener editModeChangeListener) {
        mOnEditModeChangeListenerWeakRef = new WeakReference<>(editModeChangeListener);
    }

}
