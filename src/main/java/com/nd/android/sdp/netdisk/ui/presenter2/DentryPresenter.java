/*
 * Handles net-disk entries in a file list. It deletes one entry or a batch on an IO thread, then
 * on the main thread reports progress, toasts and errors through IPending and removes deleted
 * entries from FileListContent. It also reacts to a file row by starting, pausing or restarting
 * its download, or by opening the finished local file. Each kind of delete keeps its own
 * Subscription, which is cancelled before a new request replaces it and again in destroy. The
 * injected sdk and localFileUtil are set in the constructor, before any other method can run.
 */
package com.nd.android.sdp.netdisk.ui.presenter2;

import android.util.Log;
import android.widget.Toast;

import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;
import com.nd.android.sdp.netdisk.sdk.extend.ImUtil;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.DownloadUploadUtil;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.android.sdp.netdisk.ui.adapter.IFileAdapter;
import com.nd.android.sdp.netdisk.ui.dagger.NetDiskComponentHolder;
import com.nd.android.sdp.netdisk.ui.presenter.DentryAdapterView;
import com.nd.android.sdp.netdisk.ui.utils.LocalFileUtil;
import com.nd.android.sdp.netdisk.ui.view.FileListContent;
import com.nd.android.sdp.netdisk.ui.widget.IPending;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DentryPresenter implements DentryAdapterView {
    @Inject
    NetDiskSdk sdk;
    @Inject
    LocalFileUtil localFileUtil;
    private IPending pending;
    private FileListContent content;
    private Subscription batchDeleteSubscription;
    private Subscription deleteSubscription;
    /**
     * Only setSingleDentry sets this to true; while it is true, a single delete shows its toast
     * but leaves the list content untouched.
     */
    private boolean singleMode = false;
    /**
     * Holds the one entry given to setSingleDentry; it stays null until that method gets a
     * non-null entry.
     */
    private ArrayList<NetDiskDentry> selectedDentries;

    /**
     * Null is ignored, so the constructor's call with null leaves singleMode false and
     * selectedDentries null.
     */
    private void setSingleDentry(NetDiskDentry dentry) {
        if (dentry != null) {
            selectedDentries = new ArrayList<>();
            singleMode = true;
            selectedDentries.add(dentry);
        }
    }

    public DentryPresenter(IPending pending, FileListContent content) {
        // Injection comes first so that sdk and localFileUtil are set before anything can use
        // them.
        NetDiskComponentHolder.INSTANCE.getNetdiskCmp().inject(this);
        this.pending = pending;
        this.content = content;
        setSingleDentry(null);

    }

    /**
     * Queues a download of the entry for the current user into the local path that localFileUtil
     * picks for it. It returns the transfer record so callers can reset and bind it, and path or
     * transfer failures surface as IOException.
     */
    private TransmitDentry download2(NetDiskDentry dentry, int spaceType) throws IOException {
        return sdk.getTransmit().download(dentry, localFileUtil.getPath(dentry).getAbsolutePath(), ImUtil.getCurrentUserUid(), spaceType);
    }


    @Override
    public void addDentry(final NetDiskDentry dentry) {
        // Cancelling a running single delete drops the first request's callbacks when a second one
        // comes quickly, so only the latest result reaches the UI.
        if (deleteSubscription != null && !deleteSubscription.isUnsubscribed()) {
            deleteSubscription.unsubscribe();
        }
        deleteSubscription = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    // The sdk reports a single delete as a boolean; false is turned into a generic
                    // Exception so it reaches onError like a thrown failure.
                    if (sdk.getNetDiskList().delete(dentry, 2)) {
                        subscriber.onNext(null);
                    } else {
                        subscriber.onError(new Exception());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    // On success this completion follows onNext and clears the pending indicator;
                    // after onError the stream has already ended.
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                pending.clearPending();
            }

            @Override
            public void onError(Throwable e) {
                pending.clearPending();
                pending.error(e);
            }

            @Override
            public void onNext(Object o) {
                pending.toast(R.string.netdisk_deleted);
                if (!singleMode) {
                    content.deleteNetDiskDentry(dentry);
                }
            }
        });
    }

    @Override
    public void bindViewHolder(final IFileAdapter.DentryViewHolder holder) {
        // If a new download was just started for the row, nothing more happens; otherwise the
        // existing transfer's state picks the action below.
        if (!ensureDownloadTransmit(holder, 2)) {
            NetDiskDentry netDiskDentry = holder.getDentry();
            TransmitDentry dentry = sdk.getDownloadUploadUtil().getDownloadTransmitDentry(netDiskDentry);
            int state = dentry.getState();
            Log.i("Tobin", "clickOnHolder :: dentry.getState() :: state -->" + state);
            // State 2, logged as TRANSMIT_STATE_SUCCESS, opens the local file or fetches it again;
            // 0 pauses; 1 and 3 restart the download.
            switch (state) {
                case 1:
                case 3:
                    //重新下载
                    try {
                        download2(netDiskDentry, 2);
                        // The record is reset to state 0 with zero transferred size before
                        // binding, so the row shows a fresh running download instead of old
                        // progress.
                        dentry.setState(0);
                        dentry.setTransmitSize(0);//清除掉进度
                        holder.bindTransmit(dentry);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(holder.itemView.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 0://正在 下载 暂停用户的操作
                    if (dentry != null) {
                        Log.i("Tobin", "clickOnHolder :: 传输中的任务准备暂停-->" + dentry.getTransmitId());
                    }
                    boolean pause = sdk.getTransmit().pause(dentry);
                    Log.i("Tobin", "Transmit paused 暂停是否成功-->" + pause);
                    // Only a confirmed pause moves the record to state 1 and rebinds the row; a
                    // failed pause leaves the row as it was.
                    if (pause) {
                        dentry.setState(1);

                        holder.bindTransmit(dentry);
                    }

                    break;

                case 2:
                    try {
                        File path = localFileUtil.getPath(netDiskDentry);
                        if (netDiskDentry != null) {
                            Log.i("Tobin", "clickOnHolder :: TRANSMIT_STATE_SUCCESS :: netDiskDentry DentryId-->" + netDiskDentry.getDentryId());
                        }
                        Log.i("Tobin", "clickOnHolder :: TRANSMIT_STATE_SUCCESS :: file path-->" + path.getAbsolutePath());
                        // If a finished transfer's local file is gone, the file is downloaded
                        // again and the user is told it can't open because it was deleted.
                        if (path.exists()) {
                            localFileUtil.openFile(netDiskDentry);
                        } else {
                            download2(netDiskDentry, 2);
                            dentry.setState(0);
                            dentry.setTransmitSize(0);//清除掉进度
                            holder.bindTransmit(dentry);
                            Toast.makeText(holder.itemView.getContext(), R.string.netdisk_file_open_failed_because_delete, Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(holder.itemView.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }

    }

    /**
     * Keeps the entries whose id, as a string, maps to true in the delete results. For example,
     * results {"5": true, "7": false} with ids 5 and 7 yield [5]. An id missing from the map makes
     * the Boolean unboxing throw NullPointerException, which the map step passes on to onError.
     */
    private ArrayList<NetDiskDentry> filterSelected(Map<String, Boolean> success, List<NetDiskDentry> dentries) {
        ArrayList<NetDiskDentry> selects = new ArrayList<>();
        for (NetDiskDentry dentry : dentries) {
            if (success.get(String.valueOf(dentry.getId()))) {
                selects.add(dentry);
            }
        }
        return selects;
    }

    @Override
    public void setDentries(final List<NetDiskDentry> dentries) {
        // The pending indicator is shown before any work starts and is cleared by onCompleted or
        // onError.
        pending.pending(R.string.netdisk_deleting);

        if (batchDeleteSubscription != null && !batchDeleteSubscription.isUnsubscribed()) {
            batchDeleteSubscription.unsubscribe();

        }
        batchDeleteSubscription = Observable.create(new Observable.OnSubscribe<Map<String, Boolean>>() {
            @Override
            public void call(Subscriber<? super Map<String, Boolean>> subscriber) {
                try {
                    // A null result map counts as a failure; otherwise the map step narrows it to
                    // the entries that were actually deleted.
                    Map<String, Boolean> results = sdk.getNetDiskList().delete(dentries, 2);
                    if (results != null) {
                        subscriber.onNext(results);
                    } else {
                        subscriber.onError(new Exception());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).map(new Func1<Map<String, Boolean>, List<NetDiskDentry>>() {
            @Override
            public List<NetDiskDentry> call(Map<String, Boolean> results) {
                return filterSelected(results, dentries);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<NetDiskDentry>>() {
            @Override
            public void onCompleted() {
                pending.clearPending();
            }

            @Override
            public void onError(Throwable e) {
                pending.clearPending();
                pending.error(e);
            }

            @Override
            public void onNext(List<NetDiskDentry> deleted) {
                // Failures are counted as the entries not in the deleted list. With 5 sent and 3
                // deleted, the toast reports 3 and 2, and only those 3 are removed from the list.
                int success = deleted.size();
                int error = dentries.size() - success;
                String toast = AppFactory.instance().getIApfApplication().getApplicationContext().getString(R.string.netdisk_batch_deleted, success, error);
                pending.toast(toast);
                content.deleteNetDiskDentries(deleted);
            }
        });


    }

    // Starts a download when none exists yet for the holder's dentry; returns true if one was started
    public boolean ensureDownloadTransmit(IFileAdapter.DentryViewHolder holder, int spaceType) {
        // start is set after the catch, so true is returned even when download2 threw and only a
        // toast was shown.
        boolean start = false;
        DownloadUploadUtil downloadUploadUtil = sdk.getDownloadUploadUtil();
        NetDiskDentry dentry = holder.getDentry();
        if (!downloadUploadUtil.containsDownloadTransmit(dentry)) {
            try {
                TransmitDentry d = download2(dentry, spaceType);
                // The new record is marked state 0 before binding so the row shows it as running.
                d.setState(0);
                holder.bindTransmit(d);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(holder.itemView.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            start = true;
        }
        return start;
    }

    @Override
    public void destroy() {
        // Cancelling both delete streams keeps their callbacks from reaching pending or content
        // after teardown.
        if (batchDeleteSubscription != null && !batchDeleteSubscription.isUnsubscribed()) {
            batchDeleteSubscription.unsubscribe();
        }
        if (deleteSubscription != null && !deleteSubscription.isUnsubscribed()) {
            deleteSubscription.unsubscribe();
        }
    }
}
