/*
 * Adapts an id-taking completion callback to a no-argument one: the final int overload ignores the
 * id and calls the abstract method that subclasses implement.
 */
package com.nd.pbl.pblcomponent.base.util;

import com.nd.sdp.imapp.fix.ImAppFix;

public abstract class SupportAnimationListener {
    public SupportAnimationListener() {
        super();
        if(false)System.out.println(ImAppFix.class);
    }
    public final void onAnimationCompleted(int id) {
        onAnimationCompleted();
    }

    public abstract void onAnimationCompleted();
}
