package com.nd.android.im.remind.sdk.basicService.dao.http.impl;

import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindRequestHttpService;

/**
 * The remind request calls on the remind server.
 */
public class RemindRequestHttpServiceImpl implements IRemindRequestHttpService {
}
