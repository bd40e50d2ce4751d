/*
 * Holds a boolean expanded flag together with an optional Runnable to run next. Both values are
 * mutable, and each setter returns this so calls can be chained. Neither value is validated, so
 * nextAction may be null.
 */
package com.nd.ele.android.exp.period.vp.model;

import com.nd.sdp.imapp.fix.ImAppFix;

public class AppBarExpendedEventObject {

    private boolean isExpended;
    private Runnable nextAction;

    public AppBarExpendedEventObject(boolean isExpended, Runnable nextAction) {
        this.isExpended = isExpended;
        this.nextAction = nextAction;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public boolean isExpended() {
        return isExpended;
    }

    public AppBarExpendedEventObject setExpended(boolean expended) {
        isExpended = expended;
        return this;
    }

    public Runnable getNextAction() {
        return nextAction;
    }

    public AppBarExpendedEventObject setNextAction(Runnable nextAction) {
        this.nextAction = nextAction;
        return this;
    }
}
