/*
 * Supplies, through IServiceProvider, a fixed one-element list of classes that holds only
 * AppFactoryConfig.
 */
package com.nd.sdp.android.proxylayer.configProxy;

import android.support.annotation.Keep;

import com.nd.android.im.common.im_appfactoryimpl.AppFactoryConfig;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_IConfigProxy implements IServiceProvider {
	public Provider_IConfigProxy() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * Arrays.asList gives a fixed-size list, so callers cannot add or remove entries.
	 */
	public Collection<Class> provide() {
		return Arrays.<Class> asList(
			AppFactoryConfig.class
		);
	}
}
