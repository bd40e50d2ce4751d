/*
 * Runs the actions offered for a net-disk entry: creating a public share link, forwarding,
 * deleting, moving and renaming, plus the row clicks that start, pause, restart or open a
 * download. Each network action is an RxJava Observable that does its blocking work on the io
 * scheduler and reports on the Android main thread to the DentryMenuHost view. The pattern is the
 * same each time: showProgress first, dismissProgress on completion or error, and a toast and a
 * host callback on success. Each action keeps its Subscription in its own field so destroy() can
 * unsubscribe whatever is still pending. Download clicks go through the Transmit and
 * DownloadUploadUtil singletons, and LocalFileUtil decides the local path of every entry.
 */
package com.nd.android.sdp.netdisk.ui.presenter2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.sdp.netdisk.sdk.extend.ImUtil;
import com.nd.android.sdp.netdisk.sdk.http.NetDiskHttpCom;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.model.result.share.ResultPostCreateShares;
import com.nd.android.sdp.netdisk.sdk.netdisklist.impl.NetDiskList;
import com.nd.android.sdp.netdisk.sdk.transmit.DownloadUploadUtil;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.impl.Transmit;
import com.nd.android.sdp.netdisk.ui.adapter.IFileAdapter;
import com.nd.android.sdp.netdisk.ui.presenter.DentryMenuView;
import com.nd.android.sdp.netdisk.ui.utils.LocalFileUtil;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DentryActionPresenter implements DentryMenuView {

    private static final String TAG = DentryActionPresenter.class.getSimpleName();
    /**
     * Used to resolve the localized message of the duplicate-name exception thrown during a move.
     */
    private final Context context;
    /**
     * Receives every progress, toast, error and result callback, always on the main thread.
     */
    private final DentryMenuHost view;
    /**
     * Maps an entry to its local file; the download, forward, rename and open paths all rely on
     * the same mapping so they agree on where a downloaded copy lives.
     */
    private LocalFileUtil localFileUtil;

    //rename资源
    private Subscription renameSubscription;
    //move资源
    private Subscription moveSubscription;
    //删除resource
    private Subscription deleteSubscription;
    //订阅shareandview
    private Subscription shareSubscription;

    public DentryActionPresenter(Context context, DentryMenuHost view) {
        this.context = context;
        this.view = view;
        localFileUtil = new LocalFileUtil();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Builds the local destination path, then hands the entry to the Transmit singleton together
     * with the current user's uid and the list position. Callers set the returned TransmitDentry's
     * state to 0 and bind it to the row. It throws IOException when the local path cannot be
     * built.
     */
    private TransmitDentry startDownload(NetDiskDentry netDiskDentry, int index) throws IOException {
        Transmit transmit = Transmit.getInstance();
        String localFile = localFileUtil.getPath(netDiskDentry).getAbsolutePath();
        TransmitDentry transmitDentry = transmit.download(netDiskDentry, localFile, ImUtil.getCurrentUserUid(), index);
        return transmitDentry;
    }

    /**
     * 设置分享
     */
    @Override
    public void setTransferProgress(final long id, final long type) {
        // Shown before subscribing; it is dismissed by whichever of onNext, onError or onCompleted
        // arrives.
        view.showProgress(R.string.imcommon_loading);

        shareSubscription = Observable.create(new Observable.OnSubscribe<ResultPostCreateShares>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super ResultPostCreateShares> subscriber) {
                try {
                    ResultPostCreateShares result = NetDiskHttpCom.createPublicShares(
                            id, type);
                    // A null result or an empty link is turned into an exception, so the host
                    // shows the share-failed message instead of an empty link.
                    if (result == null || TextUtils.isEmpty(result.getLink())) {
                        throw new Exception();
                    }
                    subscriber.onNext(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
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
            public void onCompleted() {
                view.dismissProgress();
            }

            @Override
            public void onError(Throwable e) {
                view.dismissProgress();
                view.showShareFailed();
            }

            @Override
            public void onNext(ResultPostCreateShares item) {
                // onNext dismisses the progress itself before handing the link to the host.
                view.dismissProgress();
                view.showShareLink(item.getLink());
            }
        });
    }

    /**
     * 转发文件
     */
    @Override
    public void openDentry(Context context, NetDiskDentry netDiskDentry) {
        // Packs the entry's md5, size, name and local path into a MapScriptable and fires the
        // "net_disk_forward" event through AppFactory; the listener of that event does the actual
        // forwarding.
        final MapScriptable map = new MapScriptable();
        map.put("md5", netDiskDentry.getMd5());
        map.put("file_size", netDiskDentry.getSize());
        map.put("file_name", netDiskDentry.getName());

        try {
            // The value is the File object itself. If the path cannot be built, the IOException is
            // only printed and the event still fires without a "local_file" key.
            map.put("local_file", localFileUtil.getPath(netDiskDentry));
        } catch (IOException e) {
            e.printStackTrace();
        }

        AppFactory.instance().triggerEvent(context, "net_disk_forward", map);
    }

    /**
     * 删除文件或目录
     *
     * @param dentry
     */
    @Override
    public void showMenu(final NetDiskDentry dentry, final int mode) {
        // Deletes the entry on the io thread through NetDiskList.delete, passing mode through
        // unchanged.
        view.showProgress(R.string.netdisk_deleting);

        deleteSubscription = Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    // A false return from delete becomes an error with a bare Exception, so a
                    // refused delete and a thrown failure both end in view.showError.
                    if (NetDiskList.getInstance().delete(dentry, mode)) {
                        // The emitted value carries nothing; onNext works from the captured dentry
                        // instead.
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
                view.dismissProgress();
            }

            @Override
            public void onError(Throwable e) {
                view.dismissProgress();
                view.showError(e);
            }

            @Override
            public void onNext(Object item) {
                // No dismissProgress here; the progress is closed by onCompleted.
                view.showToast(R.string.netdisk_deleted);
                view.onDentryDeleted(dentry);
            }
        });
    }

    /**
     * 移动文件或目录
     *
     * @param moveDentry
     * @param parentId
     */
    @Override
    public void setDentrySize(final NetDiskDentry moveDentry, final long parentId) {
        // Moves moveDentry under the folder parentId, after first checking on the io thread that
        // the target has no entry of the same name.
        Log.d(TAG, "move pParentId: " + moveDentry.getParentId() + " pTargetId: " + parentId + " pMove: " + moveDentry);

        view.showProgress(R.string.netdisk_moving);

        moveSubscription = Observable.create(new Observable.OnSubscribe<NetDiskDentry>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super NetDiskDentry> subscriber) {
                try {
                    boolean duplicate = false;
                    // Fetches the target folder's current listing from the server, passing 1 as
                    // the second argument where FileListPresenter passes its diskType.
                    List<NetDiskDentry> list = NetDiskList.getInstance().getListNet(parentId, 1);
                    // The name comparison is exact and case-sensitive and stops at the first
                    // match. For example, moving "a.txt" into a folder that holds "a.txt" is
                    // refused, while a folder holding "A.txt" lets the move go ahead.
                    for (NetDiskDentry dest : list) {
                        if (dest.getName().equals(moveDentry.getName())) {
                            duplicate = true;
                            break;
                        }
                    }
                    if (duplicate) {
                        // The localized text becomes the exception message that view.showError
                        // receives.
                        throw new Exception(context.getString(R.string.netdisk_target_folder_already_contain_the_same_name_file));
                    }

                    // The return value of move is not used; the original moveDentry is emitted and
                    // the host receives it together with parentId.
                    NetDiskList.getInstance().move(moveDentry, parentId);
                    subscriber.onNext(moveDentry);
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
                view.dismissProgress();
            }

            @Override
            public void onError(Throwable e) {
                view.dismissProgress();
                view.showError(e);
            }

            @Override
            public void onNext(NetDiskDentry item) {
                view.showToast(R.string.netdisk_move_success);
                view.onDentryMoved(item, parentId);
            }
        });
    }

    /**
     * 重命名
     *
     * @param dentry
     * @param newName
     */
    @Override
    public void renameDentry(final NetDiskDentry dentry, final String newName, final String oldName) {
        // Renames the entry on the server, then renames any downloaded local copy so that its path
        // matches the new name.
        view.showProgress(R.string.netdisk_renaming);

        renameSubscription = Observable.create(new Observable.OnSubscribe<NetDiskDentry>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super NetDiskDentry> subscriber) {
                try {
                    NetDiskDentry renamedNetDiskDentry = NetDiskList.getInstance().rename(dentry, newName);
                    // The result is emitted before the local file is touched, so the host hears of
                    // a successful server rename even if the local rename step later throws.
                    subscriber.onNext(renamedNetDiskDentry);

                    // The local path is built from the old name. If that file exists, it is moved
                    // to the path built from newName, so a later open or forward finds the
                    // downloaded copy under the new name.
                    File oldPath = localFileUtil.getPath(renamedNetDiskDentry.getDentryId(), oldName, renamedNetDiskDentry);
                    if (oldPath.exists()) {
                        oldPath.renameTo(localFileUtil.getPath(renamedNetDiskDentry.getDentryId(), newName, renamedNetDiskDentry));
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
                view.dismissProgress();
            }

            @Override
            public void onError(Throwable e) {
                view.dismissProgress();
                view.showError(e);
            }

            @Override
            public void onNext(NetDiskDentry item) {
                view.showToast(R.string.netdisk_rename_success);
                view.onDentryRenamed(item);
            }
        });
    }

    /**
     * 处理条目点击：开始下载、暂停、重新下载或打开文件
     * @param viewHolder
     * @param position
     */
    @Override
    public void bindViewHolder(IFileAdapter.DentryViewHolder viewHolder, final int position) {
        // An entry without any download record starts downloading on its first click and nothing
        // else happens for that click.
        if (downloadIfNeeded(viewHolder, position)) {
            return;
        }

        NetDiskDentry netDiskDentry = viewHolder.getDentry();
        DownloadUploadUtil downloadUploadUtil = DownloadUploadUtil.getInstance();
        TransmitDentry transmitDentry = downloadUploadUtil.getDownloadTransmitDentry(netDiskDentry);
        // State 0 is handled by pausing and switching to 1. States 1 and 3 restart the download
        // from size 0. State 2 opens the local file, or downloads it again if the file is missing.
        // Any other state is ignored.
        int state = transmitDentry.getState();
        Log.i("Robin", "clickOnHolder :: dentry.getState() :: state -->" + state);
        switch (state) {
            case 0: {
                //暂停
                boolean paused = Transmit.getInstance().pause(transmitDentry);
                Log.i(TAG, "Transmit paused-->" + paused);
                if (paused) {
                    // The state and the row change only when pause reports true; a refused pause
                    // leaves the row as it was.
                    transmitDentry.setState(1);
                    viewHolder.bindTransmit(transmitDentry);
                }
                break;
            }

            case 1:
            case 3:
                try {
                    // The TransmitDentry returned here is ignored; the record already held by
                    // DownloadUploadUtil is reset to state 0 and size 0 and rebound, so the row's
                    // progress starts again from zero.
                    startDownload(netDiskDentry, position);
                    transmitDentry.setState(0);
                    transmitDentry.setTransmitSize(0);
                    viewHolder.bindTransmit(transmitDentry);
                } catch (IOException e) {
                    e.printStackTrace();
                    view.showMessage(e.getMessage());
                }
                break;

            case 2:
                try {
                    File file = localFileUtil.getPath(netDiskDentry);
                    if (netDiskDentry != null) {
                        Log.i("Robin", "clickOnHolder :: TRANSMIT_STATE_SUCCESS :: netDiskDentry DentryId-->" + netDiskDentry.getDentryId());
                    }
                    Log.i("Robin", "clickOnHolder :: TRANSMIT_STATE_SUCCESS :: file path-->" + file.getAbsolutePath());
                    // A missing local file means the downloaded copy was deleted: the download is
                    // restarted and the toast explains why the file could not be opened.
                    if (file.exists()) {
                        localFileUtil.openFile(netDiskDentry);
                    } else {
                        startDownload(netDiskDentry, position);
                        transmitDentry.setState(0);
                        transmitDentry.setTransmitSize(0);
                        viewHolder.bindTransmit(transmitDentry);
                        view.showToast(R.string.netdisk_file_open_failed_because_delete);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    view.showMessage(e.getMessage());
                }
                break;

            default:
                break;
        }
    }

    /**
     * Returns true whenever no download record existed for the entry, even if startDownload threw
     * and only an error message was shown. bindViewHolder therefore stops after this call in both
     * cases and only handles existing records itself.
     */
    public boolean downloadIfNeeded(IFileAdapter.DentryViewHolder viewHolder, final int position) {
        boolean result = false;

        DownloadUploadUtil downloadUploadUtil = DownloadUploadUtil.getInstance();
        NetDiskDentry netDiskDentry = viewHolder.getDentry();
        if (!downloadUploadUtil.containsDownloadTransmit(netDiskDentry)) {
            try {
                TransmitDentry transmitDentry = startDownload(netDiskDentry, position);
                Log.i("Robin", "downloadDentry :: 下载文件");
                transmitDentry.setState(0);
                viewHolder.bindTransmit(transmitDentry);

            } catch (IOException e) {
                e.printStackTrace();
                view.showMessage(e.getMessage());
            }
            result = true;
        }

        return result;
    }

    /**
     * Unsubscribes every pending action and nulls its field, so callbacks from unfinished work no
     * longer reach the view; a second call finds only nulls and does nothing.
     */
    @Override
    public void destroy() {
        //取消删除订阅资源
        if (deleteSubscription != null) {
            deleteSubscription.unsubscribe();
            deleteSubscription = null;
        }

        //取消share订阅资源
        if (shareSubscription != null) {
            shareSubscription.unsubscribe();
            shareSubscription = null;
        }

        //取消重命名订阅资源
        if (renameSubscription != null) {
            renameSubscription.unsubscribe();
            renameSubscription = null;
        }

        //取消移动订阅资源
        if (moveSubscription != null) {
            moveSubscription.unsubscribe();
            moveSubscription = null;
        }

        //取消删除订阅资源
        if (deleteSubscription != null) {
            deleteSubscription.unsubscribe();
            deleteSubscription = null;
        }
    }
}
