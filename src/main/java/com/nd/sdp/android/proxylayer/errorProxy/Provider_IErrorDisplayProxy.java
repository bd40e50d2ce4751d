/*
 * Supplies, through IServiceProvider, a fixed list of four display-proxy classes in the order
 * shown.
 */
package com.nd.sdp.android.proxylayer.errorProxy;

import android.support.annotation.Keep;

import com.nd.android.im.common.im_appfactoryimpl.exception.DaoExceptionDisplayProxy;
import com.nd.android.im.common.im_appfactoryimpl.exception.ResourceExceptionDisplayProxy;
import com.nd.android.im.common.im_appfactoryimpl.exception.UnknownHostExceptionDisplayProxy;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.group.GroupExceptionDisplay;

@Keep
public final class Provider_IErrorDisplayProxy implements IServiceProvider {
	public Provider_IErrorDisplayProxy() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * Arrays.asList gives a fixed-size list; ErrorProxy loads these classes without sorting and
	 * keys each one by the exception class it reports.
	 */
	public Collection<Class> provide() {
		return Arrays.<Class> asList(
			ResourceExceptionDisplayProxy.class,
			DaoExceptionDisplayProxy.class,
			UnknownHostExceptionDisplayProxy.class,
			GroupExceptionDisplay.class
		);
	}
}
