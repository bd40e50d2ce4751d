/*
 * Function that turns a cursor into a model by handing the Cursor to the captured ModelAdapter's
 * loadFromCursor. The constructor is private, so instances come only from the static factory.
 */
package com.nd.hy.android.cs.wrap;

import android.database.Cursor;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import rx.functions.Func1;

final /* synthetic */ class CsWrapperManager$1$$Lambda$1 implements Func1 {
    private final ModelAdapter arg$1;

    private CsWrapperManager$1$$Lambda$1(ModelAdapter modelAdapter) {
        this.arg$1 = modelAdapter;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Func1 lambdaFactory$(ModelAdapter modelAdapter) {
        return new CsWrapperManager$1$$Lambda$1(modelAdapter);
    }

    @Override
    public Object call(Object obj) {
        // The argument must be a Cursor; any other object fails the cast before the adapter is
        // reached.
        return this.arg$1.loadFromCursor((Cursor) obj);
    }
}
