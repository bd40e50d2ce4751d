package com.nd.sdp.android.module.mutual.manager.api;

/** The hosts of the services the e-learning tab talks to. */
public interface IPlatform {

    String getBaseUrl();

    String getOldBaseUrl();

    String getTagBaseUrl();

    String getRecommendBaseUrl();

    String getErecommendBaseUrl();

    String getCommunityBaseUrl();
}
