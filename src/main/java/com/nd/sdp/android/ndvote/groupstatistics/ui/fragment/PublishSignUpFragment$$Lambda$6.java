/*
 * Observer that forwards each String it receives to its own handler on the stored fragment,
 * separate from the other String handlers.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.fragment;

import android.arch.lifecycle.Observer;

import com.nd.sdp.imapp.fix.ImAppFix;

final /* synthetic */ class PublishSignUpFragment$$Lambda$6 implements Observer {
    private final PublishSignUpFragment fragment;

    PublishSignUpFragment$$Lambda$6(PublishSignUpFragment fragment) {
        this.fragment = fragment;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void onChanged(Object obj) {
        // A non-String value throws ClassCastException here instead of reaching the fragment.
        this.fragment._lambda$onCreateView$5$PublishSignUpFragment((String) obj);
    }
}
