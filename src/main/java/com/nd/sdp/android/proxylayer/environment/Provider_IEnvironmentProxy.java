/*
 * Supplies, through IServiceProvider, a fixed one-element list of classes that holds only
 * AppFactoryEnvironmentProxy.
 */
package com.nd.sdp.android.proxylayer.environment;

import android.support.annotation.Keep;

import com.nd.android.im.common.im_appfactoryimpl.AppFactoryEnvironmentProxy;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_IEnvironmentProxy implements IServiceProvider {
	public Provider_IEnvironmentProxy() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public Collection<Class> provide() {
		return Arrays.<Class> asList(
			AppFactoryEnvironmentProxy.class
		);
	}
}
