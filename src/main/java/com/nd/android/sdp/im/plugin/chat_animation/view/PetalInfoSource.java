/*
 * Rx source for playFirstAvailable; it runs on an io thread and emits at most one PetalInfo.
 */
package com.nd.android.sdp.im.plugin.chat_animation.view;

import com.nd.android.sdp.im.plugin.chat_animation.lift.PetalInfo;
import com.nd.android.sdp.im.plugin.chat_animation.lift.PetalInfoManager;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

class PetalInfoSource implements Observable.OnSubscribe<PetalInfo> {

    final AnimationView owner;
    final List<String> list;

    PetalInfoSource(AnimationView owner, List<String> list) {
        this.owner = owner;
        this.list = list;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void call(Subscriber<? super PetalInfo> subscriber) {
        emitFirstMatch(subscriber);
    }

    /**
     * Ids are checked in list order against PetalInfoManager, and the search stops at the first id
     * that returns info, which is emitted. Completion is signalled in every case, so an empty list
     * or no match completes with no item and nothing plays.
     */
    public void emitFirstMatch(Subscriber<? super PetalInfo> subscriber) {
        for (String id : list) {
            PetalInfo inf = PetalInfoManager.instance.get(id);
            if (inf != null) {
                subscriber.onNext(inf);
                break;
            }
        }
        subscriber.onCompleted();
    }
}
