package com.nd.sdp.android.centralsdk;

import com.nd.sdp.android.centralsdk.dao.CentralSMTCacheDao;
import com.nd.sdp.android.centralsdk.dao.IConfigCentralResultListener;
import com.nd.sdp.android.centralsdk.model.ConfigFormatCode;
import com.nd.smartcan.frame.util.AppContextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * Entry to the configuration center: {@code instance().getConfigCentral()}.
 */
public final class ConfigCentralManager {

    private static final ConfigCentralManager INSTANCE = new ConfigCentralManager();

    private IConfigCentral mConfigCentral;

    private ConfigCentralManager() {
    }

    public static ConfigCentralManager instance() {
        return INSTANCE;
    }

    public synchronized IConfigCentral getConfigCentral() {
        if (mConfigCentral == null) {
            mConfigCentral = new ConfigCentral();
        }
        return mConfigCentral;
    }

    /**
     * The query parameter of a request: the business type and the format codes asked for, as
     * URL-encoded JSON {"biz_type": ..., "items": [{"format_code": ..., "version": ..., "filters": ...}]}.
     */
    static String queryParam(List<ConfigFormatCode> formatCodes, String bizType) {
        try {
            JSONArray items = new JSONArray();
            if (formatCodes != null) {
                for (ConfigFormatCode code : formatCodes) {
                    JSONObject item = new JSONObject();
                    item.put("format_code", code.getFormaCode());
                    item.put("version", code.getVersion());
                    Map<String, Object> filters = code.getFilters();
                    if (filters != null) {
                        item.put("filters", new JSONObject(filters));
                    }
                    items.put(item);
                }
            }
            JSONObject query = new JSONObject();
            query.put("biz_type", bizType == null ? "" : bizType);
            query.put("items", items);
            return URLEncoder.encode(query.toString(), "UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * A dao per request: the dao takes the server address when it is made, and the address may
     * change after start.
     */
    private static final class ConfigCentral implements IConfigCentral {
        @Override
        public void getConfigListByBizType(IConfigCentralResultListener listener, List<ConfigFormatCode> formatCodes,
                                           String bizType, boolean netWork) {
            new CentralSMTCacheDao(AppContextUtils.getContext(), "format_code", "config_central")
                    .getConfigList(listener, queryParam(formatCodes, bizType), netWork);
        }
    }
}
