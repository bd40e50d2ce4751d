/*
 * Coordinates file transfers: a singleton starts DownloadTransmitter or UploadTransmitter tasks,
 * records each transfer through TransmitDbOperator and relays transmitter callbacks to registered
 * observers. As each transmitter's listener it saves the dentry on every progress and state
 * callback before notifying observers. It drops the transmitter once a state change reaches 2 or
 * 3. login must run before transfers so that stale state 0 rows are moved to state 3. logout
 * clears observers, stops transmitters and drops the database operator.
 */
package com.nd.android.sdp.netdisk.sdk.transmit.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.file.IMFileUtils;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.ITransmit;
import com.nd.android.sdp.netdisk.sdk.transmit.ITransmitObserver;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.db.TransmitDbOperator;
import com.nd.android.sdp.netdisk.sdk.transmit.transmitter.ITransmitter;
import com.nd.android.sdp.netdisk.sdk.transmit.transmitter.task.DownloadTransmitter;
import com.nd.android.sdp.netdisk.sdk.transmit.transmitter.task.UploadTransmitter;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;
import java.util.Vector;

public class Transmit implements ITransmit, ITransmitter.TransmitListener {

    private static Transmit sInstance = null;
    /**
     * Transfers that are running. Each is added after start and removed by removeTransmitter, by
     * delete, or by logout clearing the list.
     */
    private Vector<ITransmitter> mTransmitters;
    private Vector<ITransmitObserver> mTransmitObservers;

    private Transmit() {
        mTransmitObservers = new Vector<ITransmitObserver>();
        mTransmitters = new Vector<ITransmitter>();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Transmit getInstance() {
        if (sInstance == null) {
            synchronized (Transmit.class) {
                if (sInstance == null) {
                    sInstance = new Transmit();
                }
            }
        }
        return sInstance;
    }

    /**
     * 根据传输信息来获取正在进行传输的ITransmitter
     *
     * @param transmitDentry 传输信息对象。
     * @return 正在传输的ITransmitter的对象。如果没有，则返回null。
     */
    private ITransmitter getITransmiter(TransmitDentry transmitDentry) {
        // Matches by TransmitDentry.equals and skips transmitters with an empty task id, so such a
        // transmitter counts as absent and pause, stop and delete return false for it.
        for (ITransmitter transmitter : mTransmitters) {
            if (transmitter != null) {
                if (transmitter.getTransmitDentry().equals(transmitDentry)) {
                    if (!TextUtils.isEmpty(transmitter.getTaskId())) {
                        return transmitter;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Observers are called in the order they were added.
     */
    private void notifyTransmitComplete(int transmitFlag, TransmitDentry transmitDentry, NetDiskDentry currentverDentry) {
        for (ITransmitObserver observer : mTransmitObservers) {
            observer.onTransmitCompleted(transmitFlag, transmitDentry, currentverDentry);
        }
    }

    private void notifyTransmitProgress(int transmitFlag, TransmitDentry transmitDentry, long progress, long maxProgress) {
        for (ITransmitObserver observer : mTransmitObservers) {
            observer.onTransmitProgress(transmitFlag, transmitDentry, progress, maxProgress);
        }
    }

    private void notifyTransmitStateChange(int transmitFlag, TransmitDentry transmitDentry, int oldState, int newState) {
        for (ITransmitObserver observer : mTransmitObservers) {
            observer.onTransmitStateChange(transmitFlag, transmitDentry, oldState, newState);
        }
    }

    /**
     * The listener is detached before stop, so callbacks from the stopped transmitter no longer
     * reach this class or its observers.
     */
    private void removeTransmitter(TransmitDentry transmitDentry) {
        ITransmitter transmitter = getITransmiter(transmitDentry);
        if (transmitter != null) {
            transmitter.setTransmitListener(null);
            transmitter.stop();
            mTransmitters.remove(transmitter);
        }
    }

    @Override
    public void addTransmitObserver(ITransmitObserver observer) {
        // Vector.add does not check for duplicates, so adding the same observer twice makes it
        // receive each event twice; isAddedObserver lets callers check first.
        mTransmitObservers.add(observer);
    }

    @Override
    public boolean delete(TransmitDentry transmitDentry, boolean isDeleteFile) {
        boolean result = false;
        ITransmitter transmitter = getITransmiter(transmitDentry);
        if (transmitter != null) {
            if (isDeleteFile == true) {
                transmitter.setTransmitListener(null);
                transmitter.stop();
                mTransmitters.remove(transmitter);
                result =  TransmitDbOperator.getInstance().delete(transmitDentry.getTransmitId());
            }
        }
        return result;
    }

    @Override
    public TransmitDentry download(NetDiskDentry dentry, String toPath,String dowanloadUrl,int transmitFlag) {
        // Rejects a null dentry, a negative id or an empty dentry id by returning null before
        // anything is stored or started.
        if (dentry == null || dentry.getId() < 0 || TextUtils.isEmpty(dentry.getDentryId())) {
            return null;
        }

        TransmitDentry.TransmitDentryBuilder builder = new TransmitDentry.TransmitDentryBuilder();
        builder.setId(dentry.getId());
        builder.setDentryId(dentry.getDentryId());
        builder.setLocalPath(toPath);
        builder.setSize(dentry.getSize());
        // type 0: download
        builder.setType(0);
        builder.setState(0);

        TransmitDentry transmitDentry = builder.builder();
        // The record is saved before the transmitter starts, so later progress and state callbacks
        // find a row to update.
        TransmitDbOperator.getInstance().updateOrSave(transmitDentry);
        ITransmitter transmitter = new DownloadTransmitter(transmitDentry, dowanloadUrl,transmitFlag);
        transmitter.setTransmitListener(this);
        transmitter.start();
        mTransmitters.add(transmitter);
        return transmitDentry;
    }

    @Override
    public List<TransmitDentry> getTransmitList(int type,int state) {
        // Reads straight from the database, so stopped and finished transfers are included as well
        // as running ones.
        return TransmitDbOperator.getInstance().getTransmitingList(type,state);
    }

    @Override
    public boolean isAddedObserver(ITransmitObserver observer) {
        if (observer == null) {
            return false;
        }

        return mTransmitObservers.contains(observer);
    }

    @Override
    public void login() {
        TransmitDbOperator.getInstance().initDb();
    }

    @Override
    public void logout() {
        // Observers are cleared and every transmitter is stopped without a listener, then the
        // database operator is dropped; the transmitter list itself is cleared.
        mTransmitObservers.clear();
        for (ITransmitter transmitter : mTransmitters) {
            if (transmitter != null) {
                transmitter.setTransmitListener(null);
                transmitter.stop();
            }
        }
        mTransmitters.clear();
        TransmitDbOperator.getInstance().close();
    }

    @Override
    public void onException(int transmitFlag, TransmitDentry transmitDentry, Throwable throwable) {
        for (ITransmitObserver observer : mTransmitObservers) {
            observer.onException(transmitFlag, transmitDentry, throwable);
        }
    }

    @Override
    public void onTransmitCompleted(int transmitFlag, TransmitDentry transmitDentry, NetDiskDentry currentverDentry) {
        notifyTransmitComplete(transmitFlag, transmitDentry, currentverDentry);
    }

    @Override
    public void onTransmitProgress(int transmitFlag, TransmitDentry transmitDentry, long currSize, long totalSize) {
        // Every progress callback writes the dentry to the database before observers hear of it.
        TransmitDbOperator.getInstance().updateOrSave(transmitDentry);
        notifyTransmitProgress(transmitFlag, transmitDentry, currSize, totalSize);
    }

    @Override
    public void onTransmitStateChange(int transmitFlag, TransmitDentry transmitDentry, int state, int newState) {
        TransmitDbOperator.getInstance().updateOrSave(transmitDentry);
        notifyTransmitStateChange(transmitFlag, transmitDentry, state, newState);
        // states 2 and 3 end the transfer
        if (newState == 2 || newState == 3) {
            removeTransmitter(transmitDentry);
        }
    }

    @Override
    public boolean pause(TransmitDentry transmitDentry) {
        boolean result = false;
        ITransmitter transmitter = getITransmiter(transmitDentry);

        if (transmitter != null) {
            result = transmitter.pause();
        }
        return result;
    }

    @Override
    public void removeTransmitObserver(ITransmitObserver observer) {
        mTransmitObservers.remove(observer);
    }

    @Override
    public boolean stop(TransmitDentry transmitDentry) {
        boolean result = false;
        ITransmitter transmitter = getITransmiter(transmitDentry);
        if (transmitter != null) {
            result = transmitter.stop();
        }
        return result;
    }

    @Override
    public TransmitDentry upload(long parentId, String localPath, String uploadUrl,boolean isOriginal) {
        // Returns null for a negative parent id or when the local path does not resolve to an
        // existing file; the size comes from the parsed uri of that path.
        if (parentId < 0) {
            return null;
        }
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        if (!IMFileUtils.uriExists(context, localPath)) {
            return null;
        }

        // type 1: upload
        TransmitDentry.TransmitDentryBuilder builder = new TransmitDentry.TransmitDentryBuilder();
        TransmitDentry transmitDentry = builder.setParentId(parentId)
                .setLocalPath(localPath)
                .setOriginal(isOriginal)
                .setSize(IMFileUtils.getFileSize(context, IMFileUtils.uriParse(localPath))).setType(1)
                .setState(0).builder();
        TransmitDbOperator.getInstance().updateOrSave(transmitDentry);
        ITransmitter transmitter = new UploadTransmitter(transmitDentry, uploadUrl);
        transmitter.setTransmitListener(this);
        transmitter.start();
        mTransmitters.add(transmitter);
        return transmitDentry;
    }
}
