/*
 * Deletes a list of files off the calling thread with RxJava: the deletion loop runs on the IO
 * scheduler and its outcome is only logged. The call returns at once, so the caller gets no signal
 * of when or whether the files are gone.
 */
package com.nd.android.social.audiorecorder.util;

import android.util.Log;

import com.nd.android.social.audiorecorder.util.storage.StorageUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class FileHandlerUtil {

    private static final String TAG = "FileHandlerUtil";

    public FileHandlerUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The list is iterated later on an IO thread, so it should not be changed after this call.
     */
    public static void deleteFiles(final List<String> paths){
        Observable.create(new Observable.OnSubscribe<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super String> subscriber) {
                try{
                    // The first exception from StorageUtils.delete ends the loop, leaving later
                    // paths undeleted, and is passed to onError.
                    for(String path: paths){
                        StorageUtils.delete(path);
                    }
                    // "success" is emitted once after every path has been handled and is logged at
                    // debug level.
                    subscriber.onNext("success");
                    subscriber.onCompleted();
                }catch (Exception e){
                    Log.e(TAG, e.getMessage());
                    // The error goes to the subscriber below, which only logs it; nothing reaches
                    // the caller.
                    subscriber.onError(e);
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, e.getMessage());
            }

            @Override
            public void onNext(String o) {
                Logger.d(TAG, o);
            }
        });
    }
}
