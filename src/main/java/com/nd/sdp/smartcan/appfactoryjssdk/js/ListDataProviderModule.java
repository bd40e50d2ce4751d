package com.nd.sdp.smartcan.appfactoryjssdk.js;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IListDataProvider;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * sdp.listDataProvider: finds the app's list data providers for a filter given at construction
 * ({"filter": ...}).
 */
public class ListDataProviderModule implements IJsInstance {
    private String mFilter;

    @Override
    public void setConstructParam(JSONObject param) {
        mFilter = param == null ? null : param.optString("filter");
    }

    /**
     * @return the names of the providers that match the filter
     */
    @JsMethod(sync = true)
    public JSONArray getProviderNames(INativeContext context, JSONObject param) {
        JSONArray names = new JSONArray();
        List<IListDataProvider> providers = AppFactory.instance().getIApfData().getDataCenter()
                .queryListProviderByFilter(mFilter);
        if (providers != null) {
            for (IListDataProvider p : providers) {
                names.put(p.getProviderName());
            }
        }
        return names;
    }
}
