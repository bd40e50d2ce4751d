/*
 * Lazily created singleton that configures the address SDK and hands out service objects. init
 * writes the static AddressConfig.ADDRESS_BASE_URL, which every caller shares, and each service
 * getter returns a new instance.
 */
package com.nd.social.trade.sdk.address;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social.trade.sdk.address.service.IAddressService;
import com.nd.social.trade.sdk.address.service.IAreaService;
import com.nd.social.trade.sdk.address.service.impl.AddressService;
import com.nd.social.trade.sdk.address.service.impl.AreaService;

/**
 * 地址SDK管理类
 */
public class AddressSdkManager {
    /**
     * Only stored and returned here; init does not touch it.
     */
    private String host_url = null;

    public static AddressSdkManager getInstance() {

        return SingletonHolder.INSTANCE;
    }

    public AddressSdkManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The holder class is loaded on the first getInstance call, and class initialization creates
     * INSTANCE exactly once.
     */
    private static class SingletonHolder {
        public static final AddressSdkManager INSTANCE = new AddressSdkManager();

        private SingletonHolder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    public AddressSdkManager init(IAddressConfig iAddressConfig) {

        //设置配置信息
        if (iAddressConfig != null) {
            // Example: a URI of "host" gives "host/v0.1/". A null config keeps the previous value.
            AddressConfig.ADDRESS_BASE_URL = iAddressConfig.getAddressUri() + "/" + AddressConfig.ADDRESS_VERSION;
        }

        return this;
    }

    public IAddressService getAddressService() {

        return new AddressService();
    }

    public IAreaService getAreaService() {

        return new AreaService();
    }

    public String getHost_url() {
        return host_url;
    }

    public void setHost_url(String host_url) {
        this.host_url = host_url;
    }
}
