/*
 * Fallback environment that reports no context and takes its language from the JVM default locale.
 */
package com.nd.sdp.android.proxylayer.environment;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Locale;

public class DefaultEnvironmentProxy implements IEnvironmentProxy {

    public DefaultEnvironmentProxy() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
    @Override
    public Context getContext() {
        // Always returns null, so EnvironmentProxy.getContext yields null while this default is
        // the chosen implementation.
        return null;
    }

    @Override
    public String getLocaleLanguage() {
        return Locale.getDefault().getLanguage();
    }

	@Override
	public int getPriority() {
		return 0;
	}
}
