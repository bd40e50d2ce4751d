package com.nd.android.socialshare.sdk.controller;

import java.util.HashMap;
import java.util.Map;

/**
 * One share service per descriptor.
 */
public class UMServiceFactory {
    private static final Map<String, UMSocialService> sServices = new HashMap<>();

    public static synchronized UMSocialService getUMSocialService(String descriptor) {
        UMSocialService service = sServices.get(descriptor);
        if (service == null) {
            service = new UMSocialService(descriptor);
            sServices.put(descriptor, service);
        }
        return service;
    }
}
