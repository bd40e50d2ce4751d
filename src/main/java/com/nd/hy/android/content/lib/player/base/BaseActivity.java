package com.nd.hy.android.content.lib.player.base;

import android.os.Bundle;
import android.widget.Toast;

import com.nd.ele.android.view.base.BaseEleCompatActivity;

/**
 * Base of the content player's own activities: the layout of {@link #getLayoutId()} and short
 * messages.
 */
public abstract class BaseActivity extends BaseEleCompatActivity {

    protected abstract int getLayoutId();

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        setContentView(getLayoutId());
    }

    protected void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
