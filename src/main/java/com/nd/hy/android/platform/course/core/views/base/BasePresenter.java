/*
 * Interface that presenters implement, with one call to start and one to unSubscribe.
 */
package com.nd.hy.android.platform.course.core.views.base;

public interface BasePresenter {

    void start();

    void unSubscribe();

}
