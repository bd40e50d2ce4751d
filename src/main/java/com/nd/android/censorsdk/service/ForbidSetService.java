package com.nd.android.censorsdk.service;

import com.nd.android.censorsdk.bean.ForbidDetailBean;
import com.nd.android.censorsdk.bean.ForbidSettingList;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 禁言设置 Service: the forbid settings of a scope code and the tenant's filter details.
 */
public interface ForbidSetService {

    ForbidSettingList getForbidSetting(String code) throws DaoException;

    ForbidDetailBean getForbidDetailList(long version) throws DaoException;
}
