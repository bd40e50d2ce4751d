/*
 * Turns a RecyclerView adapter's item insertions into an Observable. Each subscription registers a
 * new data observer. The first onItemRangeInserted call emits whether the adapter now holds any
 * items, then completes. Only inserts trigger it, so a plain notifyDataSetChanged emits nothing.
 */
package com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick;

import android.support.v7.widget.RecyclerView;

import rx.Observable;
import rx.Subscriber;

public class AdapterObservable {

    public static Observable<Boolean> onceHasData(final RecyclerView.Adapter adapter){

        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onItemRangeInserted(int positionStart, int itemCount) {
                        super.onItemRangeInserted(positionStart, itemCount);
                        subscriber.onNext(adapter.getItemCount() > 0);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }
}
