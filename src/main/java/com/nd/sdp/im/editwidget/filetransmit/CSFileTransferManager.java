package com.nd.sdp.im.editwidget.filetransmit;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;
import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;

import com.nd.smartcan.content.CsManager;

import java.io.File;

import nd.sdp.android.im.transmit_sdk.TransmitManager;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.IDownloadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IDownloadTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IDownloadTask;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * The edit widget's single entry to content-service transfers: uploads go through CSFileUploader,
 * downloads fetch a dentry of the given service to the file's store place.
 */
public enum CSFileTransferManager {
    INSTANCE;

    private final CSFileUploader mUploader = new CSFileUploader();

    public Observable<UploadProgress> getUploadObservable(@NonNull Uploadable file, @NonNull Context ctx) {
        return mUploader.getUploadObservable(file, ctx);
    }

    /**
     * Progress 0..100 with the final path; a file already in its store place is reported done at once.
     * A picture size the service knows (80, 120 ... 960) fetches that thumbnail; 0 the file itself.
     */
    public Observable<DownloadProgress> getDownloadObservable(@NonNull final Downloadable file,
                                                              @NonNull String serviceName, int picSize) {
        final String toPath = file.getStoreFolder() + File.separator + file.getStoreName();
        if (new File(toPath).isFile()) {
            return Observable.just(progressOf(file, 100, toPath));
        }
        if (TextUtils.isEmpty(file.getDentryID())) {
            return Observable.error(new IllegalArgumentException("no dentry id to download"));
        }
        IDownloadTaskBuilder builder = TransmitManager.taskBuilder(serviceName).forDownload();
        for (CsManager.CS_FILE_SIZE size : CsManager.CS_FILE_SIZE.values()) {
            if (size.getSize() == picSize) {
                builder = builder.sizeOfPic(size);
            }
        }
        final IDownloadTask task = builder.fromDentryId(file.getDentryID()).toPath(toPath).build();
        return task.getBean().asObservable().doOnSubscribe(new Action0() {
            @Override
            public void call() {
                try {
                    task.submit();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }).map(new Func1<IDownloadTaskInfo, DownloadProgress>() {
            @Override
            public DownloadProgress call(IDownloadTaskInfo info) {
                switch (info.getTransmitStatus()) {
                    case SUCCESS:
                        return progressOf(file, 100, toPath);
                    case FAIL:
                        throw new RuntimeException("download Fail", info.getError());
                    default:
                        int progress = info.getTotal() == 0L ? 0 : (int) (99L * info.getProgress() / info.getTotal());
                        return progressOf(file, progress, toPath);
                }
            }
        }).takeUntil(new Func1<DownloadProgress, Boolean>() {
            @Override
            public Boolean call(DownloadProgress progress) {
                return progress.getProgress() == 100;
            }
        });
    }

    private static DownloadProgress progressOf(Downloadable file, int progress, String path) {
        DownloadProgress result = new DownloadProgress();
        result.setData(file);
        result.setProgress(progress);
        result.setFinalPath(path);
        return result;
    }
}
