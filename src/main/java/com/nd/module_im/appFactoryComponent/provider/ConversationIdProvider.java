/*
 * Turns a JSON request into a conversation id for the app factory's key-value provider channel.
 * getString looks up either a one-to-one conversation by uri or a locally stored group by gid, and
 * returns a JSON object holding convId. A lookup that finds nothing returns an empty object "{}",
 * while only a failed one-to-one conversation creation returns null. The numeric getters and the
 * upDate overloads are inert.
 */
package com.nd.module_im.appFactoryComponent.provider;

import android.text.TextUtils;

import com.nd.android.coresdk.p2PEntityGroup.IMCoreApiCom;
import com.nd.android.coresdk.p2PEntityGroup.P2PConversationInfo;
import com.nd.android.skin.log.Logger;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会话id获取Provider
 */

public class ConversationIdProvider extends KvDataProviderBase {
    //Provider的名称
    private static final String PROVIDER_NAME = "com.nd.im.conversation.id_provider";

    //Provider支持的Filter
    private static final String PROVIDER_FILTER = "com.nd.im.conversation.id_provider.filter";

    public ConversationIdProvider() {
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
        // Callers reach this provider through the filter string, which differs from its name.
        filterArray.add(PROVIDER_FILTER);
        return filterArray;
    }

    /**
     * 参数:
     * {
     *     "id"   : xxx,            //uri 或 gid
     *     "type" : 0               //0:uri, 其他:gid
     * }
     * @param s json参数
     * @return 会话id
     */
    @Override
    public String getString(String s){
        if (TextUtils.isEmpty(s)) {
            return null;
        }

        JSONObject result = new JSONObject();

        try {
            JSONObject jsonObject = new JSONObject(s);
            String id   = jsonObject.optString("id");
            // optInt falls back to 0 when type is absent or not numeric, so such requests take the
            // uri branch.
            int    type = jsonObject.optInt("type");
            if (type == 0) { //uri
                IConversation conversation = _IMManager.instance.getConversation(id, EntityGroupType.P2P);
                if (null != conversation) {
                    String convId = conversation.getConversationId();
                    // An id containing an underscore is not returned as it is. It is replaced with
                    // the convid from IMCoreApiCom.createP2pConversation for the same uri, and if
                    // that gives nothing, the whole call returns null rather than an empty object.
                    if (convId.contains("_")) {
                        P2PConversationInfo info = IMCoreApiCom.createP2pConversation(id);
                        if (null != info) {
                            convId = info.getConvid();
                        }
                        else {
                            Logger.w("ConVidProvider", "getP2PEntityGroupByUri fail:" + id);
                            return null;
                        }
                    }
                    result.put("convId", convId);
                }
            } else { //id 为 gid
                // StringUtils.getLong converts the id text to a gid; for example,
                // {"id":"123","type":1} reads local group 123 and returns {"convId":<its convid>}.
                Group group = MyGroups.INSTANCE.getLocalGroupByGid(StringUtils.getLong(id));
                if (null != group) {
                    result.put("convId", group.getConvid());
                }
            }
        } catch (JSONException e) {
            // On a parse error the object built so far, normally empty, is still returned.
            e.printStackTrace();
        }
        return result.toString();
    }

    @Override
    public Float getFloat(String s) throws NumberFormatException {
        return null;
    }

    /**
     * 设置数据
     *
     * @param data 数据map
     */
    @Override
    public void upDate(Map<String, String> data) {

    }

    @Override
    public void upDate(String s, String s1) {

    }

    @Override
    public Integer getInt(String s) throws NumberFormatException {
        return null;
    }

    @Override
    public Long getLong(String s) throws NumberFormatException {
        return null;
    }
}
