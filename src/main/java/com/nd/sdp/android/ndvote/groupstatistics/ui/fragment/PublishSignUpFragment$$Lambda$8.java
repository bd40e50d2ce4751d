/*
 * Observer that casts each value it receives to Integer and passes it to one handler of the
 * fragment stored at construction.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.fragment;

import android.arch.lifecycle.Observer;

import com.nd.sdp.imapp.fix.ImAppFix;

final /* synthetic */ class PublishSignUpFragment$$Lambda$8 implements Observer {
    private final PublishSignUpFragment fragment;

    PublishSignUpFragment$$Lambda$8(PublishSignUpFragment fragment) {
        this.fragment = fragment;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void onChanged(Object obj) {
        // A value that is not an Integer throws ClassCastException at this cast.
        this.fragment._lambda$onCreateView$7$PublishSignUpFragment((Integer) obj);
    }
}
