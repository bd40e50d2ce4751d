/*
 * Observer that forwards each Integer it receives to a fragment handler, a different one from the
 * handler the other Integer observer calls.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.fragment;

import android.arch.lifecycle.Observer;

import com.nd.sdp.imapp.fix.ImAppFix;

final /* synthetic */ class PublishSignUpFragment$$Lambda$9 implements Observer {
    private final PublishSignUpFragment fragment;

    PublishSignUpFragment$$Lambda$9(PublishSignUpFragment fragment) {
        this.fragment = fragment;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void onChanged(Object obj) {
        // Any value that is not an Integer throws ClassCastException at this cast.
        this.fragment._lambda$onCreateView$8$PublishSignUpFragment((Integer) obj);
    }
}
