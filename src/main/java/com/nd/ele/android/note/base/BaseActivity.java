package com.nd.ele.android.note.base;

import android.os.Bundle;

import com.nd.ele.android.view.base.BaseEleCompatActivity;

/**
 * Base of the note activities: the content is the layout of getLayoutId.
 */
public abstract class BaseActivity extends BaseEleCompatActivity {

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        setContentView(getLayoutId());
    }

    protected abstract int getLayoutId();
}
