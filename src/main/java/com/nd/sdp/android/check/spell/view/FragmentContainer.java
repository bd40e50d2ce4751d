/*
 * Tracks a support Fragment weakly and reports whether it is gone. isDestroy returns true and
 * clears the reference once the Fragment has been collected or detached, and returns false
 * otherwise.
 */
package com.nd.sdp.android.check.spell.view;

import android.support.v4.app.Fragment;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.ref.WeakReference;

/**
 * 持有Fragment的ViewContainer
 */
public class FragmentContainer implements ViewContainer {


    private WeakReference<Fragment> mFragment;

    public FragmentContainer(Fragment fragment) {
        mFragment = new WeakReference<>(fragment);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean isDestroy() {
        // A detached but still referenced Fragment counts as destroyed here.
        if (mFragment.get() != null && !mFragment.get().isDetached()) {
            return false;
        } else {
            mFragment.clear();
        }
        return true;
    }
}
