package com.nd.android.sdp.common.photoviewpager.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.OnErrorThrowable;
import rx.functions.Func1;

/**
 * 文件下载工具类
 */
class DownloadUtils {
    private DownloadUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    static Observable<Integer> getHttpDownloader(final String url, final File file) {
        return Observable.empty();
    }

    static Observable<Integer> getAssetsDownloader(final Context context, final String url,
            final File file) {
        return Observable
                .just(url.substring("assets://".length())).flatMap(
                        new Func1<String, Observable<Integer>>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public Observable<Integer> call(final String assetPath) {
                                return Observable.create(new Observable.OnSubscribe<Integer>() {
                                    {
                                        if (Boolean.FALSE) {
                                            System.out.println(ImAppFix.class);
                                        }
                                    }

                                    @Override
                                    public void call(Subscriber<? super Integer> subscriber) {
                                        InputStream inputStream = null;
                                        OutputStream output = null;
                                        try {
                                            inputStream = context.getAssets().open(assetPath);
                                            // FileOutputStream creates the target file, or
                                            // truncates it if it exists, so every subscription
                                            // starts from an empty file.
                                            output = new FileOutputStream(file);

                                            // The copy works in 20480-byte chunks. For a
                                            // 50000-byte asset, read returns 20480, 20480 and
                                            // 9040, then -1. That emits four 0 ticks in total: one
                                            // before the loop and one after each chunk is written.
                                            byte[] buff = new byte[20 * 1024];
                                            subscriber.onNext(0);
                                            while (true) {
                                                int readed = inputStream.read(buff);
                                                if (readed == -1) {
                                                    break;
                                                }
                                                output.write(buff, 0, readed);
                                                subscriber.onNext(0);
                                            }
                                            // The output is flushed before onCompleted, so a
                                            // subscriber told the copy is done finds the bytes
                                            // already handed to the file.
                                            output.flush();

                                            subscriber.onCompleted();
                                        } catch (IOException e) {
                                            // An I/O failure is rethrown as an OnErrorThrowable
                                            // with the URL attached as the last cause, so the
                                            // reported error names the source URL.
                                            throw OnErrorThrowable.from(OnErrorThrowable
                                                    .addValueAsLastCause(e, url));
                                        } finally {
                                            // Each stream is closed on its own after success or
                                            // failure. A close error is only printed, so it never
                                            // replaces the completion or the copy error.
                                            if (inputStream != null) {
                                                try {
                                                    inputStream.close();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            if (output != null) {
                                                try {
                                                    output.close();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        });
    }
}
