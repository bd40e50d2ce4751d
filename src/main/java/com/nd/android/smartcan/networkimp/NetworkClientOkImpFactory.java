/*
 * Each call to newINetworkClientOkImpl builds a new NetworkClientOkImp, and with it a new
 * OkHttpClient.
 */
package com.nd.android.smartcan.networkimp;

import com.nd.sdp.imapp.fix.ImAppFix;

public class NetworkClientOkImpFactory implements INetworkClientOkImplFactory{
	public NetworkClientOkImpFactory() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public INetworkClientOkImpl newINetworkClientOkImpl() {
		return new NetworkClientOkImp();
	}
}
