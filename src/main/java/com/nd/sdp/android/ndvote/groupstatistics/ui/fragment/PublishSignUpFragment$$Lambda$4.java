/*
 * Observer that relays each String it receives to a fragment handler, a different one from the
 * handler used by the other String observers here.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.fragment;

import android.arch.lifecycle.Observer;

import com.nd.sdp.imapp.fix.ImAppFix;

final /* synthetic */ class PublishSignUpFragment$$Lambda$4 implements Observer {
    private final PublishSignUpFragment fragment;

    PublishSignUpFragment$$Lambda$4(PublishSignUpFragment fragment) {
        this.fragment = fragment;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void onChanged(Object obj) {
        // Any non-String value throws ClassCastException at this cast.
        this.fragment._lambda$onCreateView$3$PublishSignUpFragment((String) obj);
    }
}
