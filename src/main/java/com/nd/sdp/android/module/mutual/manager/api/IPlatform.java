package com.nd.sdp.android.module.mutual.manager.api;

/**
 * The service hosts the mutual module talks to.
 */
public interface IPlatform {

    String getBaseUrl();

    String getOldBaseUrl();

    String getTagBaseUrl();

    String getRecommendBaseUrl();

    String getErecommendBaseUrl();

    String getCommunityBaseUrl();
}
