/*
 * Observer that passes each java.util.Date it receives to one handler of the fragment it holds, a
 * reference set once in the constructor.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.fragment;

import android.arch.lifecycle.Observer;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Date;

final /* synthetic */ class PublishSignUpFragment$$Lambda$5 implements Observer {
    private final PublishSignUpFragment fragment;

    PublishSignUpFragment$$Lambda$5(PublishSignUpFragment fragment) {
        this.fragment = fragment;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void onChanged(Object obj) {
        // The value must be a Date or null, or the cast throws ClassCastException.
        this.fragment._lambda$onCreateView$4$PublishSignUpFragment((Date) obj);
    }
}
