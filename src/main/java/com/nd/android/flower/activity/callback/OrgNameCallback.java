/*
 * Callback that hands a view the uid-to-organization-name maps once they are loaded.
 */
package com.nd.android.flower.activity.callback;

import java.util.Map;

/**
 * 组织结构名称查询Callback
 */
public interface OrgNameCallback {
    void onOrgNamesLoaded(Map<Long, String> orgNames);
}
