/*
 * Converts microblog objects to and from JSON and keeps recent ones in a shared in-memory cache
 * keyed by microblog id. Serializing a list caches each item, and getMicroblogInfo checks that
 * cache before parsing, so an object built once is reused by later lookups with the same id. The
 * class also merges a display name into a post's addition JSON and reads two fields from push
 * payloads.
 */
package com.nd.android.weiboui.utils.weibo;

import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogInfoExtList;
import com.nd.android.weiboui.bean.MicroblogInfoExtMapId;
import com.nd.android.weiboui.bean.PostParam;
import com.nd.android.weiboui.bean.PushDataContentInfo;
import com.nd.android.weiboui.business.SecretUnlockManager;
import com.nd.android.weiboui.business.serviceExt.MicroblogExtProxy;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微博对象封装工具类
 *
 */
public class MicroblogInfoUtils {
    /**
     * Holds at most 100 entries, since LruCache counts each entry as size 1 by default, and evicts
     * the least recently used first. Being static, it is shared by every caller.
     */
    private static LruCache<String, MicroblogInfoExt> infoCache = new LruCache<String, MicroblogInfoExt>(100);

    public MicroblogInfoUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 将对象转化成JSON
     */
    public static String toJsonString(List<MicroblogInfoExt> items){
        // The output is a JSON array whose elements are strings, each one the serialized
        // id-and-data wrapper rather than a nested object. Null or empty input gives an empty
        // string.
        String mic_ext_maps = "";
        if (items == null || items.isEmpty()){
            return mic_ext_maps;
        }

        JSONArray array = new JSONArray();
        for (MicroblogInfoExt info : items){
            MicroblogInfoExtMapId extMapId = new MicroblogInfoExtMapId();
            extMapId.setMicId(info.getId());
            extMapId.setMicExtData(info);
            try {
                String jsonString = ClientResourceUtils.turnObjectToJsonParams(extMapId);
                if (!TextUtils.isEmpty(jsonString)){
                    array.put(jsonString);
                }
            } catch (ResourceException e) {
                e.printStackTrace();
            }
            infoCache.put(info.getId(), info);
        }
        mic_ext_maps = array.toString();
        return mic_ext_maps;
    }

    public static String toJsonString(MicroblogInfoExtList microblogInfoExtList){
        return microblogInfoExtList == null ? "" : toJsonString(microblogInfoExtList.getItems());
    }

    public static void cacheInfo(MicroblogInfoExt info){
        if (info != null){
            infoCache.put(info.getId(), info);
        }
    }

    /**
     * 获取微博信息
     * @param id 微博ID
     * @param jsonObject 微博JSON数据
     */
    public static MicroblogInfoExt getMicroblogInfo(String id, String jsonObject) throws ResourceException{
        MicroblogInfoExt microblogInfoExt = null;
        // On a cache hit the JSON argument is never read, and the cached instance itself is
        // returned.
        if (!TextUtils.isEmpty(id)){
            microblogInfoExt = infoCache.get(id);
        }

        if (microblogInfoExt == null){
            microblogInfoExt = ClientResourceUtils.stringToObj(jsonObject,
                    MicroblogInfoExt.class);
            // Data without a cipher gets its addition fields parsed. Encrypted data goes through
            // the secret unlock preprocessing instead. Either way the result is cached.
            if (microblogInfoExt.getMicroBlogCipher()==null ){
                MicroblogExtProxy.parseAddition(microblogInfoExt);
            }else {//解密微博数据
                SecretUnlockManager.prehandleMicroblogData(microblogInfoExt);
            }
            cacheInfo(microblogInfoExt);
        }
        return microblogInfoExt;
    }

    public static void addDisplayName(PostParam postParam, String displayName){
        if (postParam != null && !TextUtils.isEmpty(displayName)){
            JSONObject jo;
            try {
                // Existing addition JSON is kept and display_name is added or overwritten, e.g.
                // {"a":1} becomes {"a":1,"display_name":"x"}. If the existing text is not valid
                // JSON, the exception is caught and the param is left unchanged.
                if (TextUtils.isEmpty(postParam.getAdditionJson())) {
                    jo = new JSONObject();
                }else {
                    jo = new JSONObject(postParam.getAdditionJson());
                }
                jo.put("display_name", displayName);
                postParam.setAdditionJson(jo.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 解析push服务相关内容推送
     */
    public static PushDataContentInfo parsePushContent(String pushData){
        PushDataContentInfo pushDataContentInfo = new PushDataContentInfo();
        try {
            // If a key is missing, getString throws and the remaining steps are skipped. The
            // returned object may then have only category set, or neither field.
            JSONObject jsonObject = new JSONObject(pushData);
            pushDataContentInfo.setCategory(jsonObject.getString("category"));
            pushDataContentInfo.setUserType(jsonObject.getString("user_type"));
        } catch (JSONException e) {
            Logger.e(MicroblogInfoUtils.class, e.getMessage());
        }

        return pushDataContentInfo;
    }
}
