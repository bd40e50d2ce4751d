/*
 * Base presenter that holds its view and one CompositeSubscription, so destroy can cancel every Rx
 * subscription a subclass adds to it.
 */
package com.nd.android.im.remind.ui.view.base;

import com.nd.sdp.imapp.fix.ImAppFix;

import rx.subscriptions.CompositeSubscription;

/**
 * 基本presenter
 * <p>
 * 每个Presenter需要一些公用功能都可以放在这里面
 */

public abstract class BasePresenter<T extends IBasePresenter.IBaseView>
		implements IBasePresenter {

	protected T mView;

	protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();

	public BasePresenter(T view) {
		this.mView = view;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public void destroy() {
		// clear unsubscribes every held subscription but keeps the composite usable.
		mCompositeSubscription.clear();
	}

}
