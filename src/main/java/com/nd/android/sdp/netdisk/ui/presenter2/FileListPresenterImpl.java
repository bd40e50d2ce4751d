/*
 * Presents file and folder operations of a network-disk list to a DentryOperateHost. Each
 * operation runs its SDK or HTTP call on a background scheduler through an RxJava Observable and
 * delivers the outcome on the Android main thread. Most operations first show a pending indicator
 * through the host. On success they toast and update the host's list; on failure they clear the
 * indicator and pass the error on. Dependencies are injected in the constructor, each operation's
 * Subscription is kept in a field (uploads go into a composite), and destroy() unsubscribes them
 * all. A row tap goes through downloadIfAbsent and then through the download record's state to
 * pause, restart or open the file.
 */
package com.nd.android.sdp.netdisk.ui.presenter2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;
import com.nd.android.sdp.netdisk.sdk.extend.ImUtil;
import com.nd.android.sdp.netdisk.sdk.http.NetDiskHttpCom;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.model.result.share.ResultPostCreateShares;
import com.nd.android.sdp.netdisk.sdk.transmit.DownloadUploadUtil;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.android.sdp.netdisk.ui.adapter.IFileAdapter;
import com.nd.android.sdp.netdisk.ui.dagger.NetdiskComponentManager;
import com.nd.android.sdp.netdisk.ui.presenter.DentryOperateView;
import com.nd.android.sdp.netdisk.ui.presenter.DentryOperateView.DentryOperateHost;
import com.nd.android.sdp.netdisk.ui.utils.LocalFileUtil;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Keeps no list of its own: the host adds, updates or removes rows when the callbacks here tell it
 * to.
 */
public class FileListPresenterImpl implements DentryOperateView
{
    private static final String TAG = "FileListPresenterImpl";
    /**
     * Receives the pending, toast, error and list-update calls; those coming from the Rx pipelines
     * arrive on the main thread through observeOn.
     */
    private final DentryOperateHost                            view;

    private Subscription uploadSubscription;

    /**
     * Also works as a busy flag: createFolder starts a task only while this is null, and the
     * task's onCompleted or onError sets it back to null.
     */
    private Subscription createFolderSubscription;

    /**
     * This field and the similar ones below each hold the subscription of the latest call of their
     * kind, so destroy() can unsubscribe it.
     */
    private Subscription renameSubscription;

    private Subscription moveSubscription;

    private Subscription deleteSubscription;

    private Subscription batchMoveSubscription;

    private Subscription batchDeleteSubscription;

    /**
     * Application context, used here only to resolve localized strings for error and toast
     * messages.
     */
    @Inject
    @Named("application_context")
    protected Context context;

    /**
     * Supplies the list, transmit and download-state services that most operations here go
     * through.
     */
    @Inject
    NetDiskSdk netDiskSdk;

    /**
     * Maps a dentry to its local file path and opens downloaded files.
     */
    @Inject
    LocalFileUtil localFileUtil;

    private  Subscription shareSubscription;

    /**
     * Collects each upload subscription from uploadDentry, so any number of uploads can be
     * cancelled together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Stores the host first, then has the component fill the injected fields. context, netDiskSdk
     * and localFileUtil stay null until inject returns, so no operation can run before
     * construction finishes.
     */
    public FileListPresenterImpl(DentryOperateHost view) {
        this.view = view;
        NetdiskComponentManager.INSTANCE.getNetdiskCmp().inject(this);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Keeps the dentries whose id, converted with String.valueOf, maps to true in the result map,
     * in the order of allDentry. For example, ids 7, 8 and 9 with {"7": true, "8": false, "9":
     * true} give [7, 9].
     */
    private ArrayList<NetDiskDentry> filterSelected(final Map<String, Boolean> map, List<NetDiskDentry> allDentry) {
        ArrayList<NetDiskDentry> selectedList = new ArrayList<NetDiskDentry>();
        for (NetDiskDentry dentry: allDentry) {
            if (map.get(String.valueOf(dentry.getId()))) {
                selectedList.add(dentry);
            }
        }
        return selectedList;
    }

    /**
     * Starts a transmit download of the dentry into the path LocalFileUtil assigns it, for the
     * current IM user. An IOException from resolving that path propagates to the caller, which
     * toasts or logs it.
     */
    private TransmitDentry downloadDentry(NetDiskDentry dentry) throws IOException {
        return netDiskSdk.getTransmit().download(dentry, localFileUtil.getPath(dentry).getAbsolutePath(), ImUtil.getCurrentUserUid(), 1);
    }

    /**
     * Creates the folder under parent on an I/O thread. On the main thread it then adds the new
     * entry to the host list and toasts success. Both terminal callbacks null
     * createFolderSubscription, which lets createFolder accept another request.
     */
    private Subscription createFolderTask(final NetDiskDentry parent, final String folderName) {
        return Observable.create(new Observable.OnSubscribe<NetDiskDentry>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super NetDiskDentry> subscriber) {
                // The finally block always signals completion. After an error, RxJava delivers
                // only the first terminal event, so that onCompleted is dropped and onError has to
                // clear the pending indicator itself. The other pipelines here rely on the same
                // rule.
                try {
                    NetDiskDentry newFolder = netDiskSdk.getNetDiskList().addNewDir(parent.getId(), folderName);
                    subscriber.onNext(newFolder);
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<NetDiskDentry>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        view.clearPending();
                        createFolderSubscription = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.clearPending();
                        view.error(e);
                        createFolderSubscription = null;
                    }

                    @Override
                    public void onNext(NetDiskDentry netDiskDentry) {
                        view.addNetDiskDentry(netDiskDentry, true);
                        view.toast(R.string.netdisk_create_folder_success);
                    }
                });
    }

    /**
     * Runs the per-path upload chain on a new thread. Each path whose transmit record was created
     * yields one null item, so snackUpload runs once per started file and addNetDiskDentry is
     * skipped. For three paths that all start, the snackbar is triggered three times.
     */
    private Subscription uploadTask(final NetDiskDentry dentry, final List<String> paths, final boolean overwrite) {
        return createUploadObservable(dentry, paths, overwrite).
                subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<NetDiskDentry>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        uploadSubscription = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error from any path ends the whole stream, so the paths after it are
                        // not submitted and only the failure toast appears.
                        view.toast(R.string.netdisk_upload_failed);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(NetDiskDentry netDiskDentry) {
                        view.snackUpload();
                        if (netDiskDentry != null) {
                            view.addNetDiskDentry(netDiskDentry, true);
                        }
                    }
                });
    }

    @NonNull
    private Observable<NetDiskDentry> createUploadObservable(final NetDiskDentry parent, final List<String> paths, final boolean overwrite) {
        return Observable
                .from(paths)
                .flatMap(new Func1<String, Observable<NetDiskDentry>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    private Observable<NetDiskDentry> createUpload(final String path) {
                        return Observable.create(new Observable.OnSubscribe<NetDiskDentry>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(Subscriber<? super NetDiskDentry> subscriber) {
                                final TransmitDentry upload = netDiskSdk.getTransmit().upload(parent.getId(), path, ImUtil.getCurrentUserUid(), overwrite);
                                if (upload != null) {
                                    subscriber.onNext(null);
                                } else {
                                    subscriber.onError(new Exception("Create upload Transmitter failure"));
                                }
                                subscriber.onCompleted();
                            }
                        });
                    }

                    @Override
                    public Observable<NetDiskDentry> call(String s) {
                        return createUpload(s);
                    }
                });
    }

    /**
     * Requests a public share link for the dentry and share id over HTTP on an I/O thread. A null
     * result or an empty link is turned into an error, so the host receives createShareLinkError
     * rather than an empty link. Otherwise createShareLinkSuccess gets the link string.
     */
    @Override
    public void createShareLink(final long dentryId, final long shareId)
    {
        view.pending(R.string.imcommon_loading);
        shareSubscription = Observable.create(new Observable.OnSubscribe<ResultPostCreateShares>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super ResultPostCreateShares> subscriber)
            {
                try
                {
                    ResultPostCreateShares resultPostCreateShares = NetDiskHttpCom.createPublicShares(dentryId, shareId);
                    if (resultPostCreateShares == null || TextUtils.isEmpty(resultPostCreateShares.getLink())) {
                        throw new Exception();
                    }
                    subscriber.onNext(resultPostCreateShares);
                }
                catch (Exception e)
                {
                    Exception error;
                    e.printStackTrace();
                    error = e;

                    subscriber.onError(error);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResultPostCreateShares>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCompleted()
            {
                view.clearPending();
            }

            @Override
            public void onError(Throwable e)
            {
                view.clearPending();
                view.createShareLinkError();
            }

            @Override
            public void onNext(ResultPostCreateShares pResultPostCreateShares)
            {
                view.clearPending();
                view.createShareLinkSuccess(pResultPostCreateShares.getLink());
            }

        });
    }

    /**
     * Puts md5, size, name and local path into a MapScriptable and fires it on the app-factory
     * event bus as net_disk_forward. The context parameter, not the injected application context,
     * goes to triggerEvent, and the event's result is not checked.
     */
    @Override
    public void shareDentry(Context context, final NetDiskDentry dentry)
    {
        // 发送消息转发事件。
        MapScriptable data = new MapScriptable();
        data.put("md5", dentry.getMd5());
        data.put("file_size", dentry.getSize());
        data.put("file_name", dentry.getName());
        // An IOException only leaves out local_file; the event still fires with the other three
        // fields.
        try
        {
            data.put("local_file", localFileUtil.getPath(dentry));
        }
        catch (IOException pE)
        {
            pE.printStackTrace();
        }

        AppFactory.instance().triggerEvent(context, "net_disk_forward", data);
    }


    /**
     * Deletes one dentry remotely on an I/O thread. A false result from delete becomes an
     * Exception with no message, which reaches view.error like any thrown failure. On success the
     * host drops the row and shows the deleted toast.
     */
    @Override
    public void deleteDentry(final NetDiskDentry pDentry)
    {
        view.pending(R.string.netdisk_deleting);
        deleteSubscription = Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    if (netDiskSdk.getNetDiskList().delete(pDentry, 1)) {
                        subscriber.onNext(null);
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
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCompleted() {
                view.clearPending();
            }

            @Override
            public void onError(Throwable e) {
                view.clearPending();
                view.error(e);
            }

            @Override
            public void onNext(Object object) {
                view.toast(R.string.netdisk_deleted);
                view.deleteNetDiskDentry(pDentry);
            }
        });
    }

    /**
     * Moves one dentry into the target folder. First, on the I/O thread, it checks the target's
     * listing for an entry whose name exactly equals the moving one's (case-sensitive
     * String.equals). A match aborts with no move call. Otherwise the move runs and the same pMove
     * instance passed in is emitted, not a fresh object from the server.
     */
    @Override
    public void moveDentry(final NetDiskDentry pMove, final long pTargetId)
    {
        Log.d(TAG, "move pParentId: " + pMove.getParentId() + " pTargetId: " + pTargetId + " pMove: " + pMove);
        view.pending(R.string.netdisk_moving);
        moveSubscription = Observable.create(new Observable.OnSubscribe<NetDiskDentry>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super NetDiskDentry> subscriber) {
                try {
                    List<NetDiskDentry> listNet = netDiskSdk.getNetDiskList().getListNet(pTargetId, 1);
                    boolean containSameName = false;
                    for (NetDiskDentry dentry: listNet) {
                        if (dentry.getName().equals(pMove.getName())) {
                            containSameName = true;
                            break;
                        }
                    }
                    if (containSameName) {
                        // Resolved from the application context, so view.error receives a
                        // localized message.
                        throw new Exception(context.getString(R.string.netdisk_target_folder_already_contain_the_same_name_file));
                    } else {
                        netDiskSdk.getNetDiskList().move(pMove, pTargetId);
                        subscriber.onNext(pMove);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<NetDiskDentry>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCompleted() {
                view.clearPending();
            }

            @Override
            public void onError(Throwable e) {
                view.clearPending();
                view.error(e);
            }

            @Override
            public void onNext(NetDiskDentry netDiskDentry) {
                view.toast(R.string.netdisk_move_success);
                view.moveComplete(netDiskDentry, pTargetId);
            }
        });
    }

    /**
     * Ignores the call while a folder creation is still running. Callbacks are posted to the main
     * thread, so when this runs on the main thread the field is set before either terminal
     * callback can reset it.
     */
    @Override
    public void createFolder(NetDiskDentry parent, String dirName)
    {
        if (createFolderSubscription == null) {
            view.pending(R.string.netdisk_creating_folder);
            createFolderSubscription = createFolderTask(parent, dirName);
        }
    }

    /**
     * Renames the dentry remotely to s and emits the returned dentry. It then moves an existing
     * local copy from the path built with name to the path built with s, so a downloaded file
     * follows the new name. Only ResourceException, IOException and JSONException are caught and
     * reported as errors. If the remote rename throws, no local file is touched.
     */
    @Override
    public void renameDentry(final NetDiskDentry dentry, final String s, final String name) {

        view.pending(R.string.netdisk_renaming);
        renameSubscription = Observable.create(new Observable.OnSubscribe<NetDiskDentry>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super NetDiskDentry> subscriber) {
                try {
                    NetDiskDentry newDentry = netDiskSdk.getNetDiskList().rename(dentry, s);
                    subscriber.onNext(newDentry);

                    File fileName = localFileUtil.getPath(newDentry.getDentryId(), name, newDentry);

                    if (fileName.exists()) {
                        fileName.renameTo(localFileUtil.getPath(newDentry.getDentryId(), s, newDentry));
                    }

                } catch (ResourceException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } catch (JSONException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<NetDiskDentry>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCompleted() {
                view.clearPending();
            }

            @Override
            public void onError(Throwable e) {
                view.clearPending();
                view.error(e);
            }

            @Override
            public void onNext(NetDiskDentry netDiskDentry) {
                view.toast(R.string.netdisk_rename_success);
                view.updateNetDiskDentry(netDiskDentry);
            }
        });
    }

    @Override
    public void uploadDentry(final NetDiskDentry parent,
            final List<String> fileList, final boolean overwrite) {
        // Uploads are tracked in the composite, which destroy() clears.
        subscriptions.add(uploadTask(parent, fileList, overwrite));
    }

    @Override
    public void clickOnHolder(IFileAdapter.DentryViewHolder holder) {
        Log.i(TAG, "clickOnHolder(FileListActivityPresenterImpl.java:413): ");
        if (!downloadIfAbsent(holder)) {
            NetDiskDentry dentry = holder.getDentry();
            DownloadUploadUtil downloadUploadUtil = netDiskSdk.getDownloadUploadUtil();
            TransmitDentry downloadTransmitDentry = downloadUploadUtil.getDownloadTransmitDentry(dentry);
            int state = downloadTransmitDentry.getState();
            Log.i("David", "clickOnHolder :: dentry.getState() :: state -->" + state);
            switch (state) {
                case 0://传输中的任务准备暂停
                    if (downloadTransmitDentry != null) {
                        Log.i("David", "clickOnHolder :: 传输中的任务准备暂停-->" + downloadTransmitDentry.getTransmitId());
                    }
                    boolean pause = netDiskSdk.getTransmit().pause(downloadTransmitDentry);//获取transmitDentry直接暂停
                    Log.i("David", "Transmit paused 暂停是否成功-->" + pause);
                    if (pause) {
                        downloadTransmitDentry.setState(1);
                        holder.bindTransmit(downloadTransmitDentry);
                    }
                    break;
                case 1:
                case 3:
                    //重新下载
                    try {
                        downloadDentry(dentry);
                        // The transmit returned by the restart is not bound. Instead, the existing
                        // record is reset to state 0 with zero bytes and rebound, so the row shows
                        // progress starting from zero.
                        downloadTransmitDentry.setState(0);
                        downloadTransmitDentry.setTransmitSize(0L);
                        holder.bindTransmit(downloadTransmitDentry);
                    } catch (IOException e) {
                        e.printStackTrace();
                        view.toast(e.getMessage());
                    }
                    break;
                case 2://下载完成
                    //文件是否存在
                    try {
                        File path = localFileUtil.getPath(dentry);
                        if (dentry != null) {
                            Log.i("David", "clickOnHolder :: TRANSMIT_STATE_SUCCESS :: netDiskDentry DentryId-->" + dentry.getDentryId());
                        }
                        Log.i("David", "clickOnHolder :: TRANSMIT_STATE_SUCCESS :: file path-->" + path.getAbsolutePath());
                        if (path.exists()) {
                            localFileUtil.openFile(dentry);
                        } else {
                            downloadDentry(dentry);
                            downloadTransmitDentry.setState(0);
                            downloadTransmitDentry.setTransmitSize(0L);
                            holder.bindTransmit(downloadTransmitDentry);
                            view.toast(R.string.netdisk_file_open_failed_because_delete);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void batchMove(final ArrayList<NetDiskDentry> dentries, final long targetFolderId) {
        view.pending(R.string.netdisk_moving);
        batchMoveSubscription = Observable.create(new Observable.OnSubscribe<Map<String, Boolean>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Map<String, Boolean>> subscriber) {
                try {
                    Map<String, Boolean> moveList = netDiskSdk.getNetDiskList().move(dentries, targetFolderId);
                    if (moveList != null) {
                        subscriber.onNext(moveList);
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
        }).map(new Func1<Map<String, Boolean>, ArrayList<NetDiskDentry>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public ArrayList<NetDiskDentry> call(Map<String, Boolean> moveList) {
                return filterSelected(moveList, dentries);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ArrayList<NetDiskDentry>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCompleted() {
                view.clearPending();
            }

            @Override
            public void onError(Throwable e) {
                view.clearPending();
                view.error(e);
            }

            @Override
            public void onNext(ArrayList<NetDiskDentry> netDiskDentries) {
                // Every dentry not reported true counts as failed. Moving 5 dentries with 3 true
                // entries toasts 3 succeeded and 2 failed, and only those 3 go to
                // batchMoveComplete.
                int moveSucceedSize = netDiskDentries.size();
                int moveFailedSize = dentries.size() - moveSucceedSize;
                view.toast(context.getString(R.string.netdisk_batch_move_success, moveSucceedSize, moveFailedSize));
                view.batchMoveComplete(netDiskDentries);
            }
        });
    }

    @Override
    public void deleteDentries(final List<NetDiskDentry> dentries) {
        view.pending(R.string.netdisk_deleting);
        batchDeleteSubscription = Observable.create(new Observable.OnSubscribe<Map<String, Boolean>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Map<String, Boolean>> subscriber) {
                try {
                    Map<String, Boolean> resultList = netDiskSdk.getNetDiskList().delete(dentries, 1);
                    if (resultList != null) {
                        subscriber.onNext(resultList);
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
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<NetDiskDentry> call(Map<String, Boolean> resultList) {
                return filterSelected(resultList, dentries);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<NetDiskDentry>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCompleted() {
                view.clearPending();
            }

            @Override
            public void onError(Throwable e) {
                view.clearPending();
                view.error(e);
            }

            @Override
            public void onNext(List<NetDiskDentry> netDiskDentries) {
                // Example: deleting 4 dentries with 4 true entries toasts 4 deleted and 0 failed.
                int deleteSucceedSize = netDiskDentries.size();
                int deleteFailedSize = dentries.size() - deleteSucceedSize;
                view.toast(context.getString(R.string.netdisk_batch_deleted, deleteSucceedSize, deleteFailedSize));
                view.deleteNetDiskDentries(netDiskDentries);
            }
        });
    }

    /**
     * Starts a download for the holder's dentry when none is known yet.
     *
     * @return true if a new download was started
     */
    @Override
    public boolean downloadIfAbsent(IFileAdapter.DentryViewHolder holder) {
        DownloadUploadUtil downloadUploadUtil = netDiskSdk.getDownloadUploadUtil();
        NetDiskDentry dentry = holder.getDentry();

        // Any existing record, whatever its state, leaves the tap to the caller. True is returned
        // even when starting failed with an IOException, so clickOnHolder does nothing more on
        // that tap.
        if (!downloadUploadUtil.containsDownloadTransmit(dentry)) {
            //重新下载
            try {
                TransmitDentry downloadTransmitDentry = downloadDentry(dentry);
                // The new record is set to state 0 before binding, so the row shows it as in
                // transfer right away.
                downloadTransmitDentry.setState(0);
                holder.bindTransmit(downloadTransmitDentry);
            } catch (IOException e) {
                e.printStackTrace();
                view.toast(e.getMessage());
            }
            return true;
        }
        return false;
    }

    /**
     * Unsubscribing stops the main-thread callbacks from reaching a view that is gone. It does not
     * undo a server call that has already started. The share subscription and the upload composite
     * are released here too.
     */
    @Override
    public void destroy() {

        // Each field is nulled after unsubscribing, so a second destroy skips it and createFolder
        // accepts a new request again.
        if (uploadSubscription != null) {
            uploadSubscription.unsubscribe();
            uploadSubscription = null;
        }
        if (createFolderSubscription != null) {
            createFolderSubscription.unsubscribe();
            createFolderSubscription = null;
        }

        if (renameSubscription != null){
            renameSubscription.unsubscribe();
            renameSubscription = null;
        }

        if (moveSubscription != null){
            moveSubscription.unsubscribe();
            moveSubscription = null;
        }

        if (deleteSubscription != null){
            deleteSubscription.unsubscribe();
            deleteSubscription = null;
        }

        if (batchMoveSubscription != null) {
            batchMoveSubscription.unsubscribe();
            batchMoveSubscription = null;
        }

        if (batchDeleteSubscription != null) {
            batchDeleteSubscription.unsubscribe();
            batchDeleteSubscription = null;
        }

        if (shareSubscription != null) {
            shareSubscription.unsubscribe();
            shareSubscription = null;
        }

        // clear() unsubscribes every upload and empties the composite. Unlike unsubscribe(), it
        // leaves the composite able to take uploads started later.
        subscriptions.clear();
    }
}
