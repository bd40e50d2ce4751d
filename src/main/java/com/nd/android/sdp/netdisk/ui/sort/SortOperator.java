/*
 * Sorts each list a stream emits, for use with RxJava lift. call wraps the downstream subscriber
 * in one that replaces every emitted list with a sorted copy from sortDentries and passes
 * completion and errors through. The sort puts the shared default comparator ahead of the
 * comparator of the SortType2.
 */
package com.nd.android.sdp.netdisk.ui.sort;

import android.support.annotation.NonNull;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.ui.enunn.SortType2;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class SortOperator implements Observable.Operator<List<NetDiskDentry>, List<NetDiskDentry>> {
    /**
     * Chosen once in the constructor and applied to every list the subscriber receives.
     */
    private final SortType2 sortType;

    public SortOperator(SortType2 sortType) {
        this.sortType = sortType;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Subscriber<? super List<NetDiskDentry>> call(Subscriber<? super List<NetDiskDentry>> subscriber) {
        return createSortSubscriber(subscriber);
    }

    @NonNull
    public static List<NetDiskDentry> sortDentries(List<NetDiskDentry> dentryList, final SortType2 comparator)
    {
        // Sorts a copy, so the caller's list keeps its order; an empty input gives an empty list.
        List<NetDiskDentry> sort = new ArrayList<>(dentryList);
        Comparator<NetDiskDentry> delegate = comparator.getComparator();

        // The default comparator decides first, and the SortType2 comparator only orders the
        // dentries it ties. Collections.sort is stable, so dentries tied by both keep their input
        // order.
        Collections.sort(sort, new ChainComparator(ChainComparator.defaultComparator, delegate));

        return sort;
    }

    public Subscriber<? super List<NetDiskDentry>> createSortSubscriber(final Subscriber<? super List<NetDiskDentry>> subscriber) {

        // Passing the downstream subscriber to the constructor shares its subscription list, so
        // unsubscribing downstream also unsubscribes this wrapper.
        return new Subscriber<List<NetDiskDentry>>(subscriber) {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCompleted() {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onCompleted();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(e);
                }
            }

            @Override
            public void onNext(List<NetDiskDentry> dentryList) {
                emitSorted(dentryList);
            }

            public void emitSorted(List<NetDiskDentry> dentryList) {
                // Each emitted list is sorted even after downstream has unsubscribed; only the
                // delivery is skipped.
                final List<NetDiskDentry> sort = sortDentries(dentryList, sortType);

                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(sort);
                }
            }

        };
    }

} // end SortOperator
