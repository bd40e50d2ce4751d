/*
 * Wraps the blocking NetDiskDaoManager.addNewFile call in an RxJava 1 Observable so a file entry
 * can be created off the UI thread. Nothing runs until someone subscribes. The call then runs on a
 * new thread from Schedulers.newThread. Its single NetDiskDentry result, the completion or an
 * error comes back on the Android main thread.
 */
package com.nd.android.sdp.netdisk.sdk.http;

import com.nd.android.sdp.netdisk.sdk.common.util.NetDiskDaoManager;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.smartcan.core.restful.ResourceException;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetDiskHttpComRx {

    /**
     * Holds only static factories, so it is never instantiated.
     */
    private NetDiskHttpComRx() {

    }

    /**
     * 创建文件
     *
     * @param uid
     * @param parentId
     * @param name
     * @param path
     * @return
     */
    public static Observable<NetDiskDentry> createFile(final String uid, final long parentId, final String name, final String path) {
        return Observable.create(new Observable.OnSubscribe<NetDiskDentry>() {
            @Override
            public void call(Subscriber<? super NetDiskDentry> subscriber) {
                try {
                    // Emits exactly one value and then completes. A JSONException or
                    // ResourceException is printed and passed to onError instead.
                    subscriber.onNext(NetDiskDaoManager.addNewFile(parentId, uid, name, path));
                    subscriber.onCompleted();
                } catch (JSONException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } catch (ResourceException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }
}
