package com.nd.ele.android.exp.core.base;

/** A page that its presenter (T) drives. */
public interface BaseView<T extends BasePresenter> {
}
