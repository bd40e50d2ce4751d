package com.nd.android.smartcan.networkimp;

/**
 * Makes {@link INetworkClientOkImpl} objects.
 */
public interface INetworkClientOkImplFactory {

    INetworkClientOkImpl newINetworkClientOkImpl();
}
