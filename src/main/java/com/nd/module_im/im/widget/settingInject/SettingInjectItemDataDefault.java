/*
 * Holds the state of one injected settings item: a key, a key-value data provider, and the checked
 * flag, second label, URL and visibility that initData reads from a JSON object. The constructor
 * stores the key and provider, then passes the raw data string to refresh.
 */
package com.nd.module_im.im.widget.settingInject;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingInjectItemDataDefault extends SettingInjectItemDataBase {

    final private String mKey;
    final private IKvDataProvider mProvider;

    private boolean mIsChecked = false;
    private String mSecondLabel;
    private String mUrl;
    private boolean mVisible;

    private static final String KEY_VISIBLE = "visible";

    public SettingInjectItemDataDefault(@NonNull String key, @NonNull String data, @NonNull IKvDataProvider provider) {
        // Set before refresh so the item stays visible when the data has no visible entry.
        mVisible = true;
        mKey = key;
        mProvider = provider;
        refresh(data);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    void initData(@NonNull JSONObject dataObj) throws JSONException {
        // Missing entries fall back to org.json defaults: false for checked, and an empty string
        // for secondlabel and url.
        mIsChecked = dataObj.optBoolean("checked");
        mSecondLabel = dataObj.optString("secondlabel");
        mUrl = dataObj.optString("url");

        // visible is overwritten only when the key is present, so the earlier value, true at
        // construction, is kept otherwise.
        if (dataObj.has(KEY_VISIBLE)) {
            mVisible = dataObj.optBoolean(KEY_VISIBLE);
        }
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public String getSecondLabel() {
        return mSecondLabel;
    }

    public String getUrl() {
        return mUrl;
    }

    @NonNull
    public String getKey() {
        return mKey;
    }

    @NonNull
    public IKvDataProvider getProvider() {
        return mProvider;
    }

    public boolean isVisible() {
        return mVisible;
    }
}
