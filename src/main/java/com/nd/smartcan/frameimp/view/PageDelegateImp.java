/*
 * Registers the target's annotated EventBus receivers in onStart and unregisters them in onStop,
 * tying the target's event handling to the window between those two calls.
 */
package com.nd.smartcan.frameimp.view;

import com.nd.android.commons.bus.EventBus;
import com.nd.sdp.imapp.fix.ImAppFix;

public class PageDelegateImp implements IPageDelegate {

	private Object mTarget;

	public PageDelegateImp() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	public void setTarget(Object target) {
		mTarget = target;
	}

	@Override
	public void onStart() {
		EventBus.registerAnnotatedReceiver(mTarget);
	}

	@Override
	public void onStop() {
		EventBus.unregisterAnnotatedReceiver(mTarget);
	}

}
