package com.nd.hy.android.content.lib.player.base;

import android.support.v4.app.Fragment;

import com.nd.ele.android.view.base.BaseEleSingleFragmentActivity;

/**
 * A content player page showing one fragment.
 */
public abstract class BaseSingleFragmentActivity<F extends Fragment> extends BaseEleSingleFragmentActivity<F> {
}
