/*
 * Variant of AutoGrantPresenter whose getMessage returns a message set from outside rather than
 * one the parent produces.
 */
package com.nd.module_im.group.presenter;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ManualGrantPresenter extends AutoGrantPresenter {
	private String mMessage;
	
	public ManualGrantPresenter(IJoinGroupPresenter.IView pView) {
		super(pView);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	

	
	/* (non-Javadoc)
	 * @see com.nd.module_im.group.presenter.AutoGrantPresenter#getMessage()
	 */
	@Override
	@NonNull
	public String getMessage() {
		return mMessage;
	}
	
	

	/**
	 * Sets the value that getMessage returns; the field starts null and nothing else in this class
	 * assigns it.
	 */
	public void setMessage(String pMessage) {
		mMessage = pMessage;
	}
	
	
	

}
