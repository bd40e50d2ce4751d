package com.nd.setting.models.services;

/**
 * Hands out the services of the settings component.
 */
public enum ServiceFactory {
    INSTANCE;

    private final IPageConfigService mPageConfigService = new PageConfigService();

    public IPageConfigService getPageConfigService() {
        return mPageConfigService;
    }
}
