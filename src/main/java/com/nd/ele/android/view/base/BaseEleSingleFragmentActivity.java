package com.nd.ele.android.view.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

/**
 * An e-learning activity that shows one fragment (onCreateFragment) filling the window.
 */
public abstract class BaseEleSingleFragmentActivity<F extends Fragment> extends BaseEleCompatActivity {

    private static final String FRAGMENT_TAG = "single_fragment";

    protected F mFragment;

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.widget_frame);
        setContentView(container);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    }

    @Override
    public void callback(Bundle savedInstanceState) {
        super.callback(savedInstanceState);
        mFragment = findFragmentByTag(FRAGMENT_TAG);
        if (mFragment == null) {
            mFragment = onCreateFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.widget_frame, mFragment, FRAGMENT_TAG)
                    .commitAllowingStateLoss();
        }
    }

    protected abstract F onCreateFragment();
}
