/*
 * Observer that hands each String it receives to one handler of the fragment stored at
 * construction.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.fragment;

import android.arch.lifecycle.Observer;

import com.nd.sdp.imapp.fix.ImAppFix;

final /* synthetic */ class PublishSignUpFragment$$Lambda$3 implements Observer {
    private final PublishSignUpFragment fragment;

    PublishSignUpFragment$$Lambda$3(PublishSignUpFragment fragment) {
        this.fragment = fragment;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * A value that is not a String fails this cast with ClassCastException before the fragment is
     * reached.
     */
    public void onChanged(Object obj) {
        this.fragment._lambda$onCreateView$2$PublishSignUpFragment((String) obj);
    }
}
