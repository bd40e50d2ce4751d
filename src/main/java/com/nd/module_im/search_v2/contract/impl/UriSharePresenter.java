/*
 * Copies content URIs shared into the app into files under the downloads cache directory and hands
 * their absolute paths to an AttachmentCallback. attachFiles does the copying on the IM IO
 * scheduler and reports back on the Android main thread. It calls onProgressStart before the work
 * and onFinish when the work ends or fails. One Subscription field holds the running job, so a new
 * attachFiles call or close() cancels the one before it.
 */
package com.nd.module_im.search_v2.contract.impl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.file.IMFileUtils;
import com.nd.module_im.search_v2.contract.FileAttachmentPicker;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.storage.IMStorageUtil;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 接受从外部转发过来的消息
 *
 */
public class UriSharePresenter implements FileAttachmentPicker {
    private AttachmentCallback view;
    /**
     * Job started by the latest attachFiles call; null until the first call. Unsubscribing it
     * stops any further callbacks to the view.
     */
    private Subscription subscription;
    public UriSharePresenter(AttachmentCallback view) {
        this.view = view;
    }

    @Override
    public void close() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * 拷贝消息内容到临时文件
     */
    private File copyUriToTempFile(Context context, Uri uri) {
        // Stays null when the URI is null, does not exist, or cannot be copied; attachFiles leaves
        // null results out of its list.
        File tempFile = null;
        if (uri != null && IMFileUtils.uriExists(context, uri.toString())) {
            // 临时文件以MD5命名，已存在时直接复用
            String md5 = null;
            try {
                md5 = IMFileUtils.getFileMD5byUri(context, uri);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            // If hashing threw or gave nothing, a random UUID names the file, so the same content
            // gets a new name and is copied again instead of reused.
            if (TextUtils.isEmpty(md5)) {
                md5 = UUID.randomUUID().toString();
            }
            String filename = IMFileUtils.getFileName(context, uri);
            String extName;
            // GIF is tested before the general picture test, so a GIF keeps "gif". Any other
            // picture is always named "jpg", whatever its own name says, and everything else takes
            // the extension of its display name. Example: hash abc for a non-GIF picture gives
            // abc.jpg.
            if (IMFileUtils.isGifFile(context, uri.toString())) {
                extName = "gif";
            } else if (IMFileUtils.isPicture(context, uri.toString())) {
                extName = "jpg";
            } else {
                extName = IMFileUtils.getExtensionName(filename);
            }
            md5 = md5 + "." + extName;

            File tmp = IMStorageUtil.generateAbsolutePath(IMStorageUtil.getDownloadsCacheDir(context.getApplicationContext()), md5, false);
            Logger.i("ShareUriPresenter", "copyUriToFile tempFile=" + tmp.getAbsolutePath());
            // Same hash and extension give the same name, so an existing file is returned without
            // copying again.
            if (!tmp.exists()) {
                if (IMFileUtils.copyUriToFile(context, uri, tmp)) {
                    tempFile = tmp;
                } else {
                    Logger.w("ShareUriPresenter", "copyUriToFile IMFileUtils.copyUriToFile fail uri=" + uri.toString());
                }
            } else {
                Logger.i("ShareUriPresenter", "copyUriToFile tempFile exists");
                tempFile = tmp;
            }
        } else {
            Logger.w("ShareUriPresenter", "copyUriToFile file not exists uri=" + (uri != null ? uri.toString() : "null"));
        }
        return tempFile;
    }

    @Override
    public void attachFiles(Context context, final List<Uri> uris) {
        // Cancel any earlier job so only the latest list of URIs reaches the view.
        if (this.subscription != null) {
            this.subscription.unsubscribe();
        }
        view.onProgressStart();
        subscription = Observable.create(new Observable.OnSubscribe<ArrayList<String>>() {
            @Override
            public void call(Subscriber<? super ArrayList<String>> subscriber) {
                // Emits exactly once with paths in URI order. URIs that could not be copied are
                // left out, so the list may be shorter than the input or empty.
                ArrayList<String> paths = new ArrayList<>();
                for (Uri uri : uris) {
                    File file = copyUriToTempFile(context, uri);
                    if (file != null) {
                        paths.add(file.getAbsolutePath());
                    }
                }
                subscriber.onNext(paths);
                subscriber.onCompleted();
            }
        })
                .onTerminateDetach()
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArrayList<String>>() {
                    @Override
                    public void onCompleted() {
                        // Reached after onResult on normal completion; ends the progress begun
                        // with onProgressStart.
                        view.onFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onFinish comes before onError, so the progress state is closed on
                        // failure too.
                        view.onFinish();
                        view.onError(e);
                    }

                    @Override
                    public void onNext(ArrayList<String> filePaths) {
                        deliver(filePaths);
                    }

                    private void deliver(ArrayList<String> filePaths) {
                        view.onResult(filePaths);
                    }
                });
    }
}
