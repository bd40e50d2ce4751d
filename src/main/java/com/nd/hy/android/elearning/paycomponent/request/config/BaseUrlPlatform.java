package com.nd.hy.android.elearning.paycomponent.request.config;

/**
 * The hosts of the pay component's services in one deployment environment.
 */
public interface BaseUrlPlatform {

    String getBaseUrl();

    String getBaseGatewayUrl();

    String getBaseESalesServiceUrl();

    String getBaseESalesGatewayUrl();

    String getBaseECartGatewayUrl();

    String getBaseECartServiceUrl();

    String getBaseEGoodsGatewayUrl();

    String getBaseVipGatewayUrl();

    boolean isMock();
}
