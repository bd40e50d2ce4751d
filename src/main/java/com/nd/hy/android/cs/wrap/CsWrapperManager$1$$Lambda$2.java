/*
 * Action that gathers each UploadTask it receives into the list passed to lambdaFactory$, so a
 * stream of tasks can be collected into one List.
 */
package com.nd.hy.android.cs.wrap;

import com.nd.hy.android.cs.wrap.model.UploadTask;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import rx.functions.Action1;

final /* synthetic */ class CsWrapperManager$1$$Lambda$2 implements Action1 {
    private final List arg$1;

    private CsWrapperManager$1$$Lambda$2(List list) {
        this.arg$1 = list;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Action1 lambdaFactory$(List list) {
        return new CsWrapperManager$1$$Lambda$2(list);
    }

    @Override
    public void call(Object obj) {
        // The cast comes first, so an item that is not an UploadTask throws ClassCastException and
        // is never added.
        this.arg$1.add((UploadTask) obj);
    }
}
