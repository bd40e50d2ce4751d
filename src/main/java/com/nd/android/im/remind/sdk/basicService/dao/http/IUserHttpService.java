package com.nd.android.im.remind.sdk.basicService.dao.http;

/**
 * The remind server's calls on the white and black user lists of a business.
 */
public interface IUserHttpService {
}
