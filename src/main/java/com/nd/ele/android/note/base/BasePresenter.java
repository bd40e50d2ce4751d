package com.nd.ele.android.note.base;

/**
 * A page's presenter: start() loads what the page first shows.
 */
public interface BasePresenter {

    void start();
}
