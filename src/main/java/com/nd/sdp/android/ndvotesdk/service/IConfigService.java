/*
 * Declares how a publish-limit config is fetched for a business token and how cached configs are
 * cleared.
 */
package com.nd.sdp.android.ndvotesdk.service;

import com.nd.sdp.android.ndvotesdk.bean.PublishLimitConfig;
import com.nd.smartcan.frame.exception.DaoException;

public interface IConfigService {

    public PublishLimitConfig get(String bizToken) throws DaoException;

    public void clearLimitConfig();
}
