/*
 * Provides an Rx map function that diffs a freshly emitted list against the list the IDiffable
 * currently holds. It emits the DiffUtil result together with the new list, so the subscriber can
 * swap in the data and dispatch the updates.
 */
package com.nd.module_im.im.util;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.support.v7.util.DiffUtil;

import java.util.List;

import rx.functions.Func1;

/**
 * 给rx用的diffutil
 *
 */
@Keep
public final class RxDiffUtil {

    private RxDiffUtil() {

    }


    /**
     * 直接返回diff，不用使用的自己判断
     */
    @NonNull
    public static <T> Func1<List<T>, Pair<DiffUtil.DiffResult, List<T>>> diff(final IDiffable<T> diffable) {
        return new Func1<List<T>, Pair<DiffUtil.DiffResult, List<T>>>() {
            @Override
            public Pair<DiffUtil.DiffResult, List<T>> call(List<T> list) {
                // The diff runs on the thread that applies the map, and the final true asks
                // DiffUtil to detect moved items. getList is read at that moment, so it must still
                // be the list the adapter is showing.
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallback(diffable.getList(), list), true);
                return Pair.create(result, list);
            }
        };
    }



    @Keep
    public interface IDiffable<T> {

        /**
         * Supplies the current, old side of the diff.
         */
        List<T> getList();

    }


}
