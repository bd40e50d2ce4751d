/*
 * Gives each conversation its own refresh signal. getRefreshObs creates one subject per
 * conversation id on first request and stores it. refresh pushes an event to that subject only if
 * one already exists, so refreshes sent before anyone asked are dropped.
 */
package com.nd.android.im.extend.im.recent_contact;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * 更新item的helper
 *
 *
 */
public class ItemActionRefreshHelper
{
    private static Map<String, PublishSubject<Void>> sMap = new ConcurrentHashMap<>();

    /**
     * 监听某个cid对应item的刷新
     * @param convId
     * @return
     */
    public static Observable<Void> getRefreshObs(final String convId)
    {
        PublishSubject<Void> result = sMap.get(convId);
        if(result == null)
        {
            result = PublishSubject.create();
            sMap.put(convId, result);
        }
        // An error removes the entry, so the next getRefreshObs call creates a new subject.
        // Backpressure keeps only the newest pending signal.
        return result.doOnError(new Action1<Throwable>()
        {
            @Override
            public void call(Throwable throwable)
            {
                // 出现错误时，销毁，重新订阅
                sMap.remove(convId);
            }
        }).onBackpressureLatest();
    }

    /**
     * 刷新某个item
     * @param convId
     */
    public static void refresh(String convId)
    {
        PublishSubject<Void> result = sMap.get(convId);
        if(result!=null)
        {
            // A Void subject carries no data, so null is the only value it can emit.
            result.onNext(null);
        }
    }
}
