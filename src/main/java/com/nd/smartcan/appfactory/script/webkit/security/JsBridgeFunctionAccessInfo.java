/*
 * Downloads JS bridge function access entries from the portal app server and caches them in the
 * local table through JsBridgeFunctionAccessBeanOrmDao. getAccessInfo later returns them as
 * JSONObject lists. updateAccessInfo makes a blocking OkHttp call, so it must run off the main
 * thread. getAccessInfo reads only the local table, so it returns whatever the last successful
 * update stored.
 */
package com.nd.smartcan.appfactory.script.webkit.security;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JsBridgeFunctionAccessBean 数据拉取以及操作类
 */

public final class JsBridgeFunctionAccessInfo {

    private static final String TAG = JsBridgeFunctionAccessInfo.class.getSimpleName();

    /**
     * Config property that holds the server host; when it is absent,
     * PORTAL_APP_SERVER_HOST_DEFAULT_VALUE is used.
     */
    private static final String KEY_PORTAL_APP_SERVER_HOST = "portal_app_server_host";
    private static final String PORTAL_APP_SERVER_HOST_DEFAULT_VALUE = "https://portal-app-server.example";
    private static final String LIGHT_COMPONENT_ID = "com.nd.sdp.app.factory.build.js-build-tool";

    public JsBridgeFunctionAccessInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 更新 Js 桥函数访问私有信息
     * @return 是否成功拉取并写入本地
     */
    public static boolean updateAccessInfo() throws IOException, JSONException {
        // Becomes true only when a 2xx response has a non-empty body containing an items array.
        // Network and parse failures propagate as IOException or JSONException.
        boolean updated = false;

        IConfigBean serviceBean = AppFactory.instance().getConfigManager().getServiceBean(LIGHT_COMPONENT_ID);
        if (serviceBean == null) {
            Logger.w(TAG, "updateAccessInfo : serviceBean is null");
            return updated;
        }

        String host = serviceBean.getProperty(KEY_PORTAL_APP_SERVER_HOST, PORTAL_APP_SERVER_HOST_DEFAULT_VALUE);
        // An empty appid stops the update before any request is made, leaving the local table
        // unchanged.
        String appId = AppFactory.instance().getEnvironment("appid","");

        if (TextUtils.isEmpty(appId)) {
            Logger.w(TAG, "updateAccessInfo : appId is null");
            return updated;
        }

        //接口路径规则 ： host+ “/v1.0/” +"jsfunctions" + "/" +appId
        String url = host + "/v1.0/jsfunctions" + "/" + appId;

        // Example: host h and appId abc request h/v1.0/jsfunctions/abc.
        Request request = new Request.Builder().url(url).get().build();
        OkHttpClient client = new OkHttpClient();
        Response response = client.newCall(request).execute();
        if (response.isSuccessful()) {
            String result = response.body().string();
            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                // An items array, even an empty one, replaces the whole local table. A body
                // without it leaves the table unchanged and returns false.
                JSONArray jsonArray = jsonObject.optJSONArray("items");
                if (jsonArray != null) {
                    List<JsBridgeFunctionAccessBean> list = new ArrayList<>();
                    for (int i=0;i<jsonArray.length();i++) {
                        JSONObject jsonItem = jsonArray.optJSONObject(i);
                        JsBridgeFunctionAccessBean bean = JsonUtils.json2pojo(jsonItem.toString(), JsBridgeFunctionAccessBean.class);
                        list.add(bean);
                    }
                    JsBridgeFunctionAccessBeanOrmDao.updateDb(list);
                    updated = true;
                }
            }
        } else {
            // Only the failure path closes the body here; on success, string() reads the body.
            response.body().close();
        }

        return updated;
    }

    /**
     * 获取本地存储的 Js 桥函数访问私有信息
     */
    public static List<JSONObject> getAccessInfo() {
        // Each bean is converted back to JSON through a string round trip. A bean that fails to
        // serialize or parse is skipped, so the result can be shorter than the table.
        List<JsBridgeFunctionAccessBean> list = JsBridgeFunctionAccessBeanOrmDao.getList();
        List<JSONObject> jsonlist = new ArrayList<>();
        for (JsBridgeFunctionAccessBean bean : list) {
            try {
                String json = JsonUtils.obj2json(bean);
                JSONObject item = new JSONObject(json);
                jsonlist.add(item);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonlist;
    }
}
