/*
 * Loads UserStrategy implementations from the service loader on the first getUserStrategy call and
 * caches them per manager instance. Each call returns a new ArrayList copy, so callers can edit
 * their list without touching the cache.
 */
package com.nd.pluto.apm.extend.strategy;

import com.nd.apm.utils.ServiceLoaderUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class UserStrategyManager {

    private List<UserStrategy> userStrategyList = null;

    public UserStrategyManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public List<UserStrategy> getUserStrategy() {
        checkUserStrategyList();
        return new ArrayList<>(userStrategyList);
    }

    private void checkUserStrategyList() {
        if ( userStrategyList == null ) {
            userStrategyList = ServiceLoaderUtils.getFromServiceLoader(UserStrategy.class);
        }
    }
}
