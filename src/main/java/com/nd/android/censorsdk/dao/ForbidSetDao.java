/*
 * Fetches forbid settings over REST, building each query URL by hand on the CensorSdkUrl base.
 */
package com.nd.android.censorsdk.dao;

import com.nd.android.censorsdk.bean.ForbidDetailBean;
import com.nd.android.censorsdk.bean.ForbidSettingBean;
import com.nd.android.censorsdk.bean.ForbidSettingList;
import com.nd.android.censorsdk.common.CensorSdkUrl;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

public class ForbidSetDao extends RestDao<ForbidSettingBean> {
    @Override
    protected String getResourceUri() {
        return CensorSdkUrl.FORBID_SETTING;
    }

    public ForbidSettingList getForbidSetting(String code) throws DaoException {
        // Builds base + "forbid_settings?$limit=20&$offset=0&$count=true&$filter=type eq WORD and
        // scope_code eq " + code. This requests one page of up to 20 WORD settings for that scope,
        // and code is appended as given, without quoting or encoding.
        StringBuilder url = new StringBuilder(getResourceUri());
        url.append("forbid_settings").append("?").append("$limit").append("=").append("20")
                .append("&").append("$offset").append("=").append("0").append("&")
                .append("$count").append("=").append("true").append("&").append("$filter").append("=")
                .append("type eq").append(" WORD ").append("and").append(" scope_code eq ").append(code);
        return get(url.toString(), null, ForbidSettingList.class);
    }

    public ForbidDetailBean getForbidDetailList(long version) throws DaoException {
        StringBuilder url = new StringBuilder(getResourceUri());
        // Builds base +
        // "forbid_settings/filters/scope_codes/0/current_tenant?version=V&client_time=T", where V
        // is the passed version and T is the device clock in milliseconds at call time.
        url.append("forbid_settings").append("/").append("filters").append("/")
                .append("scope_codes").append("/").append("0")
                .append("/").append("current_tenant").append("?")
                .append("version").append("=").append(version).append("&")
                .append("client_time").append("=").append(System.currentTimeMillis());
        return get(url.toString(), null, ForbidDetailBean.class);
    }
}
