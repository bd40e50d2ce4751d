/*
 * Three string getters, one each for the API, statistic and gateway addresses, which
 * implementations supply.
 */
package com.nd.hy.android.enroll.client;

/**
 * desc : 云班课平台
 */
public interface EnrollPlatform {

    String getAPiUrl();

    String getStatisticUrl();

    String getGatewayUrl();
}
