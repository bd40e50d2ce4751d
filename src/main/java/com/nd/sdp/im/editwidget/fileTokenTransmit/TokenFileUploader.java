/*
 * Uploads one file to cloud storage through the transmit SDK and reports progress as an RxJava
 * stream. getUploadObservable first checks the arguments, then flatMaps the TokenUploadable
 * through genUploadTask, which builds the SDK task, and uploadFileToCSService, which submits that
 * task and relays its status updates into a PublishSubject. Each update is sorted by status:
 * in-progress updates emit a percentage, SUCCESS records the server dentry ID and completes, and
 * FAIL ends the stream with the task's error. A single TokenUploadProgress object is reused for
 * every emission of one upload.
 */
package com.nd.sdp.im.editwidget.fileTokenTransmit;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.im.editwidget.filetransmit.Uploadable;
import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.utils.FileUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

import nd.sdp.android.im.transmit_sdk.TransmitManager;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.IUploadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IUploadTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class TokenFileUploader implements ICSFileUploader {
    private static final String TAG = "TokenFileUploader";

    public TokenFileUploader() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取一个上传文件到云存储的Obserable(non-UI thread)
     *
     * @param pUploadable 需要上传文件模型
     * @param pContext    目标上下文
     */
    @Override
    public Observable<UploadProgress> getUploadObservable(Uploadable pUploadable, Context pContext) {
        // The argument check runs on an io thread at subscription time; if it errors, no upload
        // task is ever built.
        return checkArgument(pUploadable, pContext)
                .subscribeOn(Schedulers.io())
                .flatMap(uploadFunction())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Emits the uploadable cast to TokenUploadable and then completes. It errors when either
     * argument is null or when the uploadable is of any other type, so the flatMap step only ever
     * receives a non-null TokenUploadable.
     */
    private Observable<TokenUploadable> checkArgument(Uploadable pUploadable, Context pContext) {
        return Observable.create(new Observable.OnSubscribe<TokenUploadable>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super TokenUploadable> pSubscriber) {
                if (pUploadable == null || pContext == null) {
                    pSubscriber.onError(new Throwable("Argument wrong"));
                } else if (!(pUploadable instanceof TokenUploadable)) {
                    // A wrong type errors with a message holding only the tag and a trailing
                    // space.
                    pSubscriber.onError(new Throwable(TAG + " "));
                } else {
                    Log.e(TAG, "checkArgument:" + pUploadable.getLocalUri());
                    pSubscriber.onNext((TokenUploadable) pUploadable);
                    pSubscriber.onCompleted();
                }
            }
        });
    }

    /**
     * 上传方法
     */
    protected Func1<TokenUploadable, Observable<UploadProgress>> uploadFunction() {
        // Turns each checked uploadable into its own upload stream; an exception thrown while
        // building the task inside this function reaches subscribers as onError through flatMap.
        return new Func1<TokenUploadable, Observable<UploadProgress>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<UploadProgress> call(final TokenUploadable pUploadable) {
                final IUploadTask uploadTask = genUploadTask(pUploadable);
                return uploadFileToCSService(uploadTask, pUploadable);
            }
        };
    }

    /**
     * 生成上传task
     *
     * @param pUploadable 上传目标
     */
    protected IUploadTask genUploadTask(TokenUploadable pUploadable) {
        // The source path is picked in priority order: the local URI string, then getFileLocalPath
        // when the URI is null or empty, then storeFolder/storeName whenever that file exists,
        // which overrides both. Example: URI null, local path "/a/b.jpg", and an existing
        // "/c/d.jpg" built from folder "/c" and name "d.jpg" give "/c/d.jpg".
        String fromPath = null;
        if (pUploadable.getLocalUri() != null) {
            fromPath = pUploadable.getLocalUri().toString();
        }
        if (TextUtils.isEmpty(fromPath)) {
            fromPath = pUploadable.getFileLocalPath();
        }
        // A null folder or name is concatenated as the text "null", and the existence check below
        // then decides whether this path is used.
        String strPath = pUploadable.getStoreFolder() + File.separator + pUploadable.getStoreName();
        if (FileUtils.isFileExist(strPath)) {
            fromPath = strPath;
        }
        IUploadTask task = null;
        // A null or empty MD5 builds a plain upload; a non-empty MD5 also passes the hash to
        // quickTransmitBy. Both branches send to the remote store name and fetch authorisation
        // from the uploadable's token taker.
        if (TextUtils.isEmpty(pUploadable.getMD5())) {
            Log.e(TAG, "genUploadTask with MD5:" + pUploadable.getMD5());
            // Public scope needs setPublic().
            if (pUploadable.getScope() == Uploadable.CSScope.Public.getValue()) {
                task = TransmitManager.taskBuilder(pUploadable.getServiceName())
                        .forUpload()
                        .setPublic()
                        .fromPath(fromPath)
                        .toPath(pUploadable.getRemoteStoreName())
                        .getTokenBy(pUploadable.getTokenTaker())
                        .build();
            } else {
                task = TransmitManager.taskBuilder(pUploadable.getServiceName())
                        .forUpload()
                        .fromPath(fromPath)
                        .toPath(pUploadable.getRemoteStoreName())
                        .getTokenBy(pUploadable.getTokenTaker())
                        .build();
            }

        } else {
            Log.e(TAG, "genUploadTask:" + pUploadable.getLocalUri());
            // Same scope rule as the branch without an MD5: only the Public scope value adds
            // setPublic(), and any other scope value uploads without it.
            if (pUploadable.getScope() == Uploadable.CSScope.Public.getValue()) {
                task = TransmitManager
                        .taskBuilder(pUploadable.getServiceName())
                        .forUpload()
                        .setPublic()
                        .quickTransmitBy(pUploadable.getMD5())
                        .fromPath(fromPath)
                        .toPath(pUploadable.getRemoteStoreName())
                        .getTokenBy(pUploadable.getTokenTaker())
                        .build();
            } else {
                task = TransmitManager
                        .taskBuilder(pUploadable.getServiceName())
                        .forUpload()
                        .quickTransmitBy(pUploadable.getMD5())
                        .fromPath(fromPath)
                        .toPath(pUploadable.getRemoteStoreName())
                        .getTokenBy(pUploadable.getTokenTaker())
                        .build();
            }
        }
        // Every branch assigns the result of build(), so the initial null is always replaced.
        return task;
    }

    /**
     * Subscribes to the task's info stream at once, when this method is called, not when the
     * caller subscribes to the returned subject. Because a PublishSubject does not replay, any
     * progress emitted before the caller subscribes is lost. Terminal events still reach late
     * subscribers.
     */
    protected Observable<UploadProgress> uploadFileToCSService(final IUploadTask pUploadTask, final TokenUploadable pUploadable) {
        Log.e("devuser", "uploadFileToCSService submit:" + pUploadable.getLocalUri());
        // One progress object is shared by every emission of this upload and is changed in place,
        // so subscribers should copy values they need to keep.
        final TokenUploadProgress fileProgress = new TokenUploadProgress();
        fileProgress.setData(pUploadable);
        final PublishSubject<UploadProgress> publishSubject = PublishSubject.create();
        pUploadTask.getBean().asObservable()
                .doOnSubscribe(new Action0() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call() {
                        // Submission happens inside doOnSubscribe, as soon as this method
                        // subscribes to the task stream. A checked failure is rethrown unchecked
                        // so that RxJava routes it to the onError below, which errors the subject.
                        try {
                            pUploadTask.submit();
                        } catch (Exception e) {
                            e.printStackTrace();
                            throw new RuntimeException(e);
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<IUploadTaskInfo>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // If SUCCESS has already completed the subject, the subject ignores this
                        // later completion.
                        Log.e("devuser", "uploadFileToCSService onCompleted");
                        publishSubject.onCompleted();
                    }

                    @Override
                    public void onError(Throwable pThrowable) {
                        Log.e("devuser", "uploadFileToCSService onError:" + pThrowable.getMessage());
                        publishSubject.onError(pThrowable);
                    }

                    @Override
                    public void onNext(IUploadTaskInfo pUploadTaskInfo) {
                        // Only SUCCESS and FAIL end the stream; every other status is treated as
                        // progress.
                        TransmitStatus status = pUploadTaskInfo.getTransmitStatus();
                        switch (status) {
                            case SUCCESS:
                                Log.e("devuser", "uploadFileToCSService SUCCESS");
                                onSuccess(publishSubject, pUploadTaskInfo, fileProgress);
                                break;
                            case FAIL:
                                Log.e("devuser", "uploadFileToCSService FAIL");
                                onFail(publishSubject, pUploadTaskInfo, fileProgress);
                                break;
                            default:
                                Log.e("devuser", "uploadFileToCSService onProgress");
                                onProgress(publishSubject, pUploadTaskInfo, fileProgress);
                                break;
                        }
                    }
                });

        return publishSubject;
    }

    protected void onProgress(PublishSubject<UploadProgress> pPublishSubject,
                              IUploadTaskInfo pUploadTaskInfo, TokenUploadProgress pUploadProgress) {
        // Updates with a zero total are dropped, which also avoids dividing by zero. The
        // percentage uses integer arithmetic after multiplying by 100: 512 of 2048 gives 51200 /
        // 2048 = 25.
        if (pUploadTaskInfo.getTotal() != 0) {
            int progess = (int) (pUploadTaskInfo.getProgress() * 100 / pUploadTaskInfo.getTotal());
            pUploadProgress.setUploaded(pUploadTaskInfo.getProgress());
            pUploadProgress.setTotal(pUploadTaskInfo.getTotal());
            pUploadProgress.setProgress(progess);
            pPublishSubject.onNext(pUploadProgress);
        }
    }

    /**
     * Only the task's error is forwarded; the progress object is left unchanged and the stream
     * ends in error.
     */
    private void onFail(PublishSubject<UploadProgress> pPublishSubject,
                        IUploadTaskInfo pUploadTaskInfo, final TokenUploadProgress pUploadProgress) {
        pPublishSubject.onError(pUploadTaskInfo.getError());
    }

    /**
     * Setting the dentry ID also copies it into the uploadable, so the caller's model carries the
     * server ID. The progress object is emitted once more before the subject completes.
     */
    private void onSuccess(PublishSubject<UploadProgress> pPublishSubject,
                           final IUploadTaskInfo pUploadTaskInfo, final TokenUploadProgress pUploadProgress) {
        pUploadProgress.setDentryID(pUploadTaskInfo.getDentryId());
        pUploadProgress.setLastUpdateTime(pUploadTaskInfo.getLastUpdateTime());
        pPublishSubject.onNext(pUploadProgress);
        pPublishSubject.onCompleted();
    }
}
