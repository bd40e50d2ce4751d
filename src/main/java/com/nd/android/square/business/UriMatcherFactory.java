/*
 * Builds matchers that report whether a cmp URI points at a registered component. ComponentLaunch
 * reads such a matcher from an item's extra object and calls matches on the target URI.
 */
package com.nd.android.square.business;

import android.text.TextUtils;

import com.nd.android.square.business.launch.ComponentLaunch;
import com.nd.sdp.imapp.fix.ImAppFix;

public class UriMatcherFactory {
    
    public interface UriMatcher2 {
        boolean matches(String uri);
    }

    public static UriMatcher2 createMatcher(String uri) {
        UriMatcher2 result = null;
        if (!TextUtils.isEmpty(uri)) {
            if (uri.contains("com.nd.social.news")){
                result = new NewsUriMatcher();
            }else{
                result = new CmpUriMatcher();
            }
        }
        return result;
    }
    
    public static class CmpUriMatcher implements UriMatcher2{
        public CmpUriMatcher() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public boolean matches(String uri) {
            return ComponentLaunch.isComponentRegistered(ComponentLaunch.extractComponentKey(uri));
        }
    }
    
    public static class NewsUriMatcher implements UriMatcher2{
        public NewsUriMatcher() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * Falls back to the rnnews component only when the key is exactly com.nd.social.news and
         * that key is not registered itself, so either component being present counts as a match.
         */
        public boolean isRegistered(String cmpKey) {
            boolean result = ComponentLaunch.isComponentRegistered(cmpKey);
            if (!result){
                if ("com.nd.social.news".equals(cmpKey)){
                    result = ComponentLaunch.isComponentRegistered("com.nd.sdp.component.rnnews");
                }
            }
            return result;
        }

        @Override
        public boolean matches(String uri) {
            return isRegistered(ComponentLaunch.extractComponentKey(uri));
        }
    }
}
