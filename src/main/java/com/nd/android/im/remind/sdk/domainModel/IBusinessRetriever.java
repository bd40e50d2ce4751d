package com.nd.android.im.remind.sdk.domainModel;

/**
 * Hands the remind module a business; found through the service loader and the manifest.
 */
public interface IBusinessRetriever {

    IAlarmBusiness getBusiness();
}
