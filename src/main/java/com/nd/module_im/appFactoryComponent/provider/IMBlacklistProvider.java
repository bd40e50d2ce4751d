/*
 * Supplies the texts and priority for a blacklist notice dialog to components that query the
 * filter "com.nd.sdp.blacklist.dialog" through the app factory's key-value provider mechanism.
 * getString resolves the title and detail from string resources of the application context, and
 * getInt reports the priority. Other keys and getters return null.
 */
package com.nd.module_im.appFactoryComponent.provider;

import android.support.annotation.Keep;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Keep
public class IMBlacklistProvider extends KvDataProviderBase {

    private static final String PROVIDER_NAME = "com.nd.social.im.blacklist.provider";
    private static final String FILTER = "com.nd.sdp.blacklist.dialog";
    private static final String PRIORITY_VALUE = "0";

    public IMBlacklistProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getProviderName() {
        return PROVIDER_NAME;
    }

    @Override
    public List<String> getProviderFilter() {
        List<String> filterArray = new ArrayList<>();
        filterArray.add(FILTER);
        return filterArray;
    }

    @Override
    public void upDate(Map<String, String> data) {

    }

    @Override
    public void upDate(String key, String value) {
        // Unlike the map overload, a single key-value update is passed on to the base class's
        // notifyChange.
        notifyChange(key, value);
    }

    @Override
    public String getString(String key) {
        String paramName = null;
        if ("title".equals(key)) {
            paramName = AppFactory.instance().getIApfApplication().getApplicationContext().getString(R.string.im_chat_blacklist_notice_title);
        } else if ("detail".equals(key)) {
            paramName = AppFactory.instance().getIApfApplication().getApplicationContext().getString(R.string.im_chat_blacklist_notice_content);
        }
        return paramName;
    }

    @Override
    public Float getFloat(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Integer getInt(String key) throws NumberFormatException {
        if ("priority".equals(key)) {
            // Parses the constant string, so "priority" always yields 0; any other key yields
            // null.
            return Integer.valueOf(PRIORITY_VALUE);
        }
        return null;
    }

    @Override
    public Long getLong(String key) throws NumberFormatException {
        return null;
    }
}
