/*
 * Turns an Uploadable into a stream of UploadProgress updates for a transfer run by
 * TransmitManager. getUploadObservable first checks that the file has a dentry ID, an MD5 or a
 * local path that resolves. It then asks the Uploadable for its upload session and hands that
 * session to uploadFile. uploadFile fills an UploadParam with the service name, session, target
 * path and source path, and getUploadObsByParam builds and submits the transfer task from it. Each
 * task status becomes a 0–100 percentage, and the stream completes after the first value of 100,
 * by which point an empty dentry ID has been filled in.
 */
package com.nd.sdp.im.editwidget.filetransmit;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.file.IMFileUtils;
import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;
import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.utils.FileUtils;
import com.nd.smartcan.content.base.authorize.IGetSession;

import java.io.File;
import java.util.UUID;

import nd.sdp.android.im.transmit_sdk.TransmitManager;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.IUploadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IUploadTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;

public class CSFileUploader {
    /**
     * Values that uploadFile collects for one transfer and getUploadObsByParam turns into a task;
     * session must be a UUID string because it is parsed with UUID.fromString.
     */
    private static class UploadParam {
        String serviceName;
        public String session;
        String toPath;
        String md5;
        String fromPath;
    }
    /**
     * The precondition is checked eagerly: the IllegalArgumentException reaches the caller here,
     * before any subscription, while a null session later arrives as onError. Nothing is uploaded
     * until the returned observable is subscribed.
     */
    public Observable<UploadProgress> getUploadObservable(@NonNull final Uploadable file, @NonNull final Context ctx) {
        String fromPath = getFromPath(file);

        // Fails only when all three sources are missing: no dentry ID, no MD5 and no existing
        // local path. Any one of them is enough to continue.
        if (TextUtils.isEmpty(file.getDentryID()) && TextUtils.isEmpty(file.getMD5()) && !IMFileUtils.uriExists(ctx, fromPath)) {
            throw new IllegalArgumentException("File md5 and localPath can not both invalid.");
        }

        return Observable.just(file).flatMap(new Func1<Uploadable, Observable<CSSession>>() {
            @Override
            public Observable<CSSession> call(Uploadable uploadable) {
                return uploadable.getUploadSessionObservable();
            }
        }).flatMap(new Func1<CSSession, Observable<UploadProgress>>() {
            @Override
            public Observable<UploadProgress> call(CSSession csSession) {
                // A null session becomes an error signal rather than being passed on to
                // uploadFile.
                if (csSession == null) {
                    return Observable.error(new RuntimeException("Session Invalid"));
                }

                return uploadFile(file, csSession, ctx);
            }
        });
    }

    /**
     * Prefers the local URI and falls back to store folder plus store name only if that file
     * exists, returning null when neither applies. The result feeds only the validation check;
     * uploadFile picks the source again in the opposite order.
     */
    private String getFromPath(Uploadable file) {
        String fromPath = null;
        if (file.getLocalUri() != null ) {
            fromPath = file.getLocalUri().toString();
        }

        if (TextUtils.isEmpty(fromPath)) {
            String strPath = file.getStoreFolder() + File.separator + file.getStoreName();
            if(FileUtils.isFileExist(strPath)) {
                fromPath = strPath ;
            }
        }
        return fromPath;
    }

    private Observable<IUploadTaskInfo> getUploadObsByParam(final UploadParam uploadParam) {
        final IUploadTask task = TransmitManager.taskBuilder(uploadParam.serviceName)
                .forUpload()
                .setPublic()
                .fromPath(uploadParam.fromPath)
                .toPath(uploadParam.toPath)
                .quickTransmitBy(uploadParam.md5)
                .getSessionBy(new IGetSession() {
                    @Override
                    public UUID getSession() {
                        // The transfer library calls this when it needs the session; a string not
                        // in UUID form makes UUID.fromString throw IllegalArgumentException.
                        return UUID.fromString(uploadParam.session);
                    }
                })
                .build();

        // Submitting inside doOnSubscribe defers the transfer until something subscribes, so
        // creating the observable alone starts nothing; each separate subscription runs submit on
        // the same task again.
        return task.getBean().asObservable().doOnSubscribe(new Action0() {
            @Override
            public void call() {
                try {
                    task.submit();
                } catch (Exception e) {
                    // Action0 cannot throw checked exceptions, so failures from submit are
                    // rethrown unchecked.
                    throw new RuntimeException(e);
                }
            }
        });
    }

    private Observable<UploadProgress> uploadFile(final Uploadable data, final CSSession session, final Context context) {
        // Parameters are built inside create so that any exception, for example from deriving the
        // service name from the session path, reaches the subscriber as onError.
        return Observable.create(new Observable.OnSubscribe<UploadParam>() {
            @Override
            public void call(Subscriber<? super UploadParam> subscriber) {
                try {
                    UploadParam param = new UploadParam();
                    param.serviceName = FileUtils.getServiceNameFromCsPath(session.getPath());
                    param.session = session.getSession();
                    param.toPath = session.getPath();
                    param.md5 = data.getMD5();

                    //如果固定路径有文件
                    String strPath = data.getStoreFolder() + File.separator + data.getStoreName();
                    // Source order here is the store-folder file first, then the local URI if it
                    // still resolves, and otherwise a generated path under /sdcard/download/ whose
                    // existence is not checked.
                    if (FileUtils.isFileExist(strPath)) {
                        param.fromPath = strPath;
                    } else {
                        Uri localUri = data.getLocalUri();
                        if (localUri != null && IMFileUtils.uriExists(context, localUri.toString())) {
                            param.fromPath = localUri.toString();
                        } else {
                            // The random UUID keeps the generated name distinct; with no store
                            // name it follows the MD5, otherwise it comes before the store name.
                            param.fromPath = "/sdcard/download/"
                                    + (TextUtils.isEmpty(data.getStoreName()) ?
                                    data.getMD5() + UUID.randomUUID()
                                    : UUID.randomUUID() + data.getStoreName());
                        }
                    }

                    subscriber.onNext(param);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).flatMap(new Func1<UploadParam, Observable<UploadProgress>>() {
            @Override
            public Observable<UploadProgress> call(UploadParam uploadParam) {
                return getUploadObsByParam(uploadParam).map(new Func1<IUploadTaskInfo, UploadProgress>() {
                    @Override
                    public UploadProgress call(IUploadTaskInfo iUploadTaskInfo) {
                        UploadProgress progress = new UploadProgress();
                        progress.setData(data);

                        switch (iUploadTaskInfo.getTransmitStatus()) {
                            case TRANSMITTING:
                                // A zero total would divide by zero, so 0 is reported instead.
                                if (iUploadTaskInfo.getTotal() == 0L) {
                                    progress.setProgress(0);
                                } else {
                                    // Multiplying by 100 as a long before dividing avoids int
                                    // overflow on large files; for example, 512 of 2048 gives
                                    // 51200 / 2048 = 25.
                                    progress.setProgress((int) (100L * iUploadTaskInfo.getProgress() / iUploadTaskInfo.getTotal()));
                                }
                                break;
                            case SUCCESS:
                                progress.setProgress(100);
                                break;
                            case FAIL:
                                // Thrown inside map, this ends the stream with onError.
                                throw new RuntimeException("upload Fail");
                            // Other statuses emit progress 0, the field's default, and do not end
                            // the stream.
                            default:
                                break;
                        }

                        // A task whose progress equals its total computes 100 while still
                        // TRANSMITTING. Capping it at 99 keeps takeUntil from completing before
                        // SUCCESS arrives.
                        if (progress.getProgress() == 100 && iUploadTaskInfo.getTransmitStatus() == TransmitStatus.TRANSMITTING) {
                            progress.setProgress(99);
                        }

                        // The dentry ID is written back onto the Uploadable only at completion and
                        // only if it had none, so an existing ID is never overwritten.
                        if (progress.getProgress() == 100 && TextUtils.isEmpty(data.getDentryID())) {
                            data.setDentryID(iUploadTaskInfo.getDentryId());
                        }

                        return progress;
                    }
                });
            }
        }).takeUntil(new Func1<UploadProgress, Boolean>() {
            @Override
            public Boolean call(UploadProgress uploadProgress) {
                // takeUntil emits this value of 100 itself and then completes, unsubscribing from
                // the task's observable.
                return (uploadProgress.getProgress() == 100);
            }
        });
    }
}
