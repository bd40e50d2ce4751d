package com.nd.hy.android.elearning.mystudy.view.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Hands a fragment its arguments.
 */
public final class FragmentBuilder<F extends Fragment> {

    private final F mFragment;
    private final Bundle mArguments = new Bundle();

    private FragmentBuilder(F fragment) {
        mFragment = fragment;
    }

    public static <F extends Fragment> FragmentBuilder<F> create(F fragment) {
        return new FragmentBuilder<>(fragment);
    }

    public FragmentBuilder<F> putBoolean(String key, boolean value) {
        mArguments.putBoolean(key, value);
        return this;
    }

    public F build() {
        mFragment.setArguments(mArguments);
        return mFragment;
    }
}
