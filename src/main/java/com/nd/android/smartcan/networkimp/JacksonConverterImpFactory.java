/*
 * Supplies converters through the IJacksonConverterFactory interface; each call to
 * newIJacksonConverter builds a fresh JacksonConverterImp instead of handing back a shared one.
 */
package com.nd.android.smartcan.networkimp;

import com.nd.android.smartcan.networkimp.convert.IJacksonConverter;
import com.nd.android.smartcan.networkimp.convert.IJacksonConverterFactory;
import com.nd.sdp.imapp.fix.ImAppFix;

public class JacksonConverterImpFactory implements IJacksonConverterFactory{
	public JacksonConverterImpFactory() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public IJacksonConverter newIJacksonConverter() {
		return new JacksonConverterImp();
	}
}
