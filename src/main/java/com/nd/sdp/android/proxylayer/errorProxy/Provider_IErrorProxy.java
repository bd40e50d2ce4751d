/*
 * Supplies, through IServiceProvider, a fixed one-element list of classes that holds only
 * AppFactoryErrorProxy.
 */
package com.nd.sdp.android.proxylayer.errorProxy;

import android.support.annotation.Keep;

import com.nd.android.im.common.im_appfactoryimpl.exception.AppFactoryErrorProxy;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_IErrorProxy implements IServiceProvider {
	public Provider_IErrorProxy() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public Collection<Class> provide() {
		return Arrays.<Class> asList(
			AppFactoryErrorProxy.class
		);
	}
}
