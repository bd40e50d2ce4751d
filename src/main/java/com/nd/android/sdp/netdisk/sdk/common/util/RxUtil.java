/*
 * Builds an Rx transformer that ends a stream with its host's lifetime: for a View it completes
 * when the view detaches, for a NetdiskBaseActivity it follows that activity's lifecycle provider.
 * Any other host, including null, yields null, which callers must check before passing it to
 * compose.
 */
package com.nd.android.sdp.netdisk.sdk.common.util;

import android.view.View;

import com.jakewharton.rxbinding.view.RxView;
import com.nd.android.sdp.netdisk.ui.activity.base.NetdiskBaseActivity;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.trello.rxlifecycle.RxLifecycle;

import rx.Observable;

public class RxUtil {
	public RxUtil() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public static <E, T> Observable.Transformer<T, T> getLifeCycleComposer(E host) {
		Observable.Transformer<T, T> compose = null;
		if (host instanceof View) {
			compose = RxLifecycle.bindView(RxView.detaches((View) host));
		} else if (host instanceof NetdiskBaseActivity) {
			compose = ((NetdiskBaseActivity) host).getActivityLifecycleProvider().bindToLifecycle();
		}

		return compose;
	}

}
