package com.nd.android.im.remind.sdk.basicService.dao.http;

/**
 * The remind server's calls on requests to send reminds.
 */
public interface IRemindRequestHttpService {
}
