/*
 * Factory that PageDelegate uses to build its inner delegate; every call returns a new
 * PageDelegateImp.
 */
package com.nd.smartcan.frameimp.view;

import com.nd.sdp.imapp.fix.ImAppFix;

public class PageDelegateImpFactory implements IPageDelegateFactory {

	public PageDelegateImpFactory() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public IPageDelegate newIPageDelegate() {
		return new PageDelegateImp();
	}

}
