/*
 * Observer that forwards each String it receives to another handler of the fragment it was built
 * with, one not used by any other observer here.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.fragment;

import android.arch.lifecycle.Observer;

import com.nd.sdp.imapp.fix.ImAppFix;

final /* synthetic */ class PublishSignUpFragment$$Lambda$7 implements Observer {
    private final PublishSignUpFragment fragment;

    PublishSignUpFragment$$Lambda$7(PublishSignUpFragment fragment) {
        this.fragment = fragment;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void onChanged(Object obj) {
        // A value of any other type fails this cast with ClassCastException.
        this.fragment._lambda$onCreateView$6$PublishSignUpFragment((String) obj);
    }
}
