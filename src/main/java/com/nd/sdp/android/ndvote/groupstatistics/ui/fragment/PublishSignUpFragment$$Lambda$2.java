/*
 * Observer that casts each value it receives to BasicViewModel.Response and passes it to one
 * handler of the fragment it was given at construction.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.fragment;

import android.arch.lifecycle.Observer;

import com.nd.sdp.android.ndvote.groupstatistics.core.BasicViewModel;
import com.nd.sdp.imapp.fix.ImAppFix;

final /* synthetic */ class PublishSignUpFragment$$Lambda$2 implements Observer {
    private final PublishSignUpFragment fragment;

    PublishSignUpFragment$$Lambda$2(PublishSignUpFragment fragment) {
        this.fragment = fragment;
        // Boolean.FALSE unboxes to false, so this print never runs.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void onChanged(Object obj) {
        this.fragment._lambda$onCreateView$1$PublishSignUpFragment((BasicViewModel.Response) obj);
    }
}
