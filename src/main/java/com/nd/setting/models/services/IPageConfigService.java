package com.nd.setting.models.services;

import com.nd.setting.models.bean.SettingPage;
import com.nd.setting.models.bean.SettingPageIdentifier;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Fetches the settings pages that the management server configures.
 */
public interface IPageConfigService {
    /**
     * @param uid            the current user (0 for none)
     * @param pageIdentifier the page
     * @param forceNet       true to ask the server even when a copy is cached
     * @return the page, or null when the server has none
     */
    SettingPage fetchSettingPage(long uid, SettingPageIdentifier pageIdentifier, boolean forceNet)
            throws DaoException;
}
