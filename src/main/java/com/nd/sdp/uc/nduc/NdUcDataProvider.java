/*
 * Answers key lookups from the app-factory data-provider framework for the UC component. It
 * advertises a single filter string and a provider name, maps three string keys to fixed component
 * and JS module identifiers, and resolves two integer keys from live configuration and stored
 * preferences. Writes through either upDate overload are ignored, and float and long lookups
 * always yield null, so only getString and getInt return data.
 */
package com.nd.sdp.uc.nduc;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * UC业务所需的配置属性数据提供类
 */
public class NdUcDataProvider extends KvDataProviderBase {

    private static final String PROVIDER_NAME = "com.nd.sdp.component.uc";
    private static final String PROVIDER_FILTER = "com.nd.sdp.uc.provider.filter" + ".SUBCOMPONENT";
    private static final String PROVIDER_KEY_COMPONENT_ID = "uc_subcomponent_id";
    private static final String PROVIDER_KEY_JS_MODULE_PATH = "uc_js_module";
    private static final String PROVIDER_KEY_JS_MODULE_PATH_1_1 = "uc1.1_js_module";
    private static final String JS_MODULE_PATH = "com.nd.sdp.uc" + ".nduc.js.UcJsInterface";
    private static final String JS_MODULE_PATH_1_1 = "com.nd.sdp.uc.nduc.js.NdUcJsInterface";
    private static final String PROVIDER_KEY_BUSINESS_TYPE = "uc_business_type";
    private static final String PROVIDER_KEY_AGREE_TO_AGREEMENT = "uc_agree_to_agreement";
    /**
     * Filled once in the constructor with one entry; getProviderFilter returns this same list
     * instance on every call.
     */
    private final ArrayList<String> mFilterList = new ArrayList<>();

    public NdUcDataProvider() {
        mFilterList.add(PROVIDER_FILTER);

        // 不会执行，仅用于保留对ImAppFix的引用
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void upDate(Map<String, String> data) {

    }

    @Override
    public void upDate(String key, String value) {

    }

    @Override
    public List<String> getProviderFilter() {
        return mFilterList;
    }

    @Override
    public String getProviderName() {
        return PROVIDER_NAME;
    }

    @Override
    public Float getFloat(String key) {
        return null;
    }

    @Override
    public String getString(String key) {
        // Calling equals on the constant makes a null key fall through to the empty string, which
        // is also the answer for every unrecognised key, rather than null.
        if (PROVIDER_KEY_COMPONENT_ID.equals(key))
            return UcComponentConst.KEY_COMPONENT_ID;
        else if (PROVIDER_KEY_JS_MODULE_PATH.equals(key))
            return JS_MODULE_PATH;
        else if (PROVIDER_KEY_JS_MODULE_PATH_1_1.equals(key))
            return JS_MODULE_PATH_1_1;
        else
            return "";
    }

    @Override
    public Integer getInt(String key) {
        // TextUtils.equals accepts a null key, which then reaches the final null return like any
        // unknown key.
        if (TextUtils.equals(key, PROVIDER_KEY_BUSINESS_TYPE)) {
            return ConfigPropertyHelper.getBusinessType();
        } else if (TextUtils.equals(key, PROVIDER_KEY_AGREE_TO_AGREEMENT)) {
            // The stored agreement flag becomes an integer: true gives 1 and false gives 0.
            return PreferencesConfig.getInstance(AppContextUtils.getContext()).agreeAgreement() ? 1 : 0;
        }
        return null;
    }

    @Override
    public Long getLong(String key) {
        return null;
    }
}
