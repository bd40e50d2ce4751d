package com.nd.android.coresdk.service;

import com.nd.android.coresdk.business.IBusiness;

/**
 * Hands out the business features of the IM core by their interface.
 */
public interface BusinessService {

    <T extends IBusiness> T getBusiness(Class<T> businessClass);
}
