package com.nd.android.im.remind.sdk.basicService.dao.http.impl;

import com.nd.android.im.remind.sdk.basicService.dao.http.IUserHttpService;

/**
 * The user list calls on the remind server.
 */
public class UserHttpServiceImpl implements IUserHttpService {
}
