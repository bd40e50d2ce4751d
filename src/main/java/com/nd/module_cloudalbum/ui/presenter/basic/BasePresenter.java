package com.nd.module_cloudalbum.ui.presenter.basic;

/**
 * 所有Presenter皆必须实现该接口
 * 作用：处理生命周期
 */
public interface BasePresenter {
    /**
     * 当Activity销毁时，提前销毁掉所有操作。
     */
    void onDestroy();
}
