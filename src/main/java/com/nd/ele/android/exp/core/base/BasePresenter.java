package com.nd.ele.android.exp.core.base;

/** A page's presenter: start loads the page, unSubscribe drops the work still running. */
public interface BasePresenter {

    void start();

    void unSubscribe();
}
