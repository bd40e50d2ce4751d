package com.nd.ele.android.exp.wq.base;

import android.support.v4.app.Fragment;

import com.nd.ele.android.exp.core.base.BaseCoreSingleFragmentActivity;

/**
 * The wrong-question pages' single-fragment activity: the core one; F is the hosted fragment type.
 */
public abstract class BaseWqSingleFragmentActivity<F extends Fragment> extends BaseCoreSingleFragmentActivity<F> {
}
