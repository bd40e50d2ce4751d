/*
 * Picks how a URL is treated. An empty URL gives null, a URL containing com.nd.social.news gives
 * NewsUrlAction, which is internal and cacheable, and any other gives DefaultUrlAction, which is
 * neither. Both check availability through the app factory's page service.
 */
package com.nd.android.weiboui.business;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;

public class UrlActionFactory {
    public interface UrlAction{
        boolean isInternal();
        boolean isCacheable();
        boolean isUrlAvailable(String url);
    }

    public static UrlAction createAction(String url){
        if(TextUtils.isEmpty(url)){
            return null;
        }

        UrlAction action = null;
        // Substring match anywhere in the URL, query included.
        if(url.contains("com.nd.social.news")){
            action = new NewsUrlAction();
        }else{
            action = new DefaultUrlAction();
        }

        return action;
    }

    public static class NewsUrlAction implements UrlAction {
        @Override
        public boolean isInternal() {
            return true;
        }

        @Override
        public boolean isCacheable() {
            return true;
        }

        @Override
        public boolean isUrlAvailable(String url) {
            // Same availability check as DefaultUrlAction; the two differ only in their internal
            // and cacheable flags.
            return AppFactory.instance().getIApfPage().urlAvailable(url);
        }
    }

    public static class DefaultUrlAction implements UrlAction {
        @Override
        public boolean isInternal() {
            return false;
        }

        @Override
        public boolean isCacheable() {
            return false;
        }

        @Override
        public boolean isUrlAvailable(String url) {
            return AppFactory.instance().getIApfPage().urlAvailable(url);
        }
    }
}
