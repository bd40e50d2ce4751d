/*
 * Splits the "items" array of a JSON object, which mixes organizations and nodes, into two lists
 * by each element's is_org flag. The lists come back as a Pair whose first list holds
 * organizations and whose second holds nodes. The parser's text is reparsed with org.json to walk
 * the array. Each element's own text is then mapped by JsonUtil into the matching type. Input
 * order is kept within each list.
 */
package com.nd.uc.account.internal.bean.serialize;

import android.text.TextUtils;
import android.util.Pair;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.bean.entity.NodeInternal;
import com.nd.uc.account.internal.bean.entity.OrgInternal;
import com.nd.uc.account.internal.util.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 把服务器返回的 List<OrgInfo> 或者 List<NodeInfo> 解析为 Pair<List<OrgInternal>, List<NodeInternal>>
 */
public class OrgInfosAndNodeInfosDeserialize extends JsonDeserializer<Pair<List<OrgInternal>, List<NodeInternal>>> {

    public OrgInfosAndNodeInfosDeserialize() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Pair<List<OrgInternal>, List<NodeInternal>> deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        Pair<List<OrgInternal>, List<NodeInternal>> ret = null;

        if (jp != null) {
            try {
                // Any JSONException, such as a missing "items" key or an element without is_org,
                // discards the whole result, not just the bad element.
                ret = getPairByString(jp.getText());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }


    /**
     * 根据服务器提供的字符串解析出 Pair<List<OrgInternal>, List<NodeInternal>>
     */
    private static Pair<List<OrgInternal>, List<NodeInternal>> getPairByString(String str) throws JSONException {
        Pair<List<OrgInternal>, List<NodeInternal>> pair = null;

        // Empty or null text returns null instead of two empty lists.
        if (TextUtils.isEmpty(str)) {
            return pair;
        }

        // The Pair is created before parsing, so a valid object with an empty "items" array yields
        // two empty lists rather than null.
        pair = new Pair<List<OrgInternal>, List<NodeInternal>>(new ArrayList<OrgInternal>(), new ArrayList<NodeInternal>());

        JSONObject jsonObject = new JSONObject(str);
        JSONArray jsonArray = jsonObject.getJSONArray("items");

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            // Elements with any other is_org value are skipped. For example, flags [1, 0, 3, 1]
            // give two organizations and one node.
            int isOrg = obj.getInt("is_org");
            if (isOrg == 0) {
                try {
                    // getString on Android's JSONArray turns the element object back into JSON
                    // text for JsonUtil. A mapping IOException drops only that element, and the
                    // loop continues with the next one.
                    NodeInternal orgNodeInfoInternal = JsonUtil.json2pojo(jsonArray.getString(i), NodeInternal.class);
                    pair.second.add(orgNodeInfoInternal);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (isOrg == 1) {
                try {
                    OrgInternal orgInfoInternal = JsonUtil.json2pojo(jsonArray.getString(i), OrgInternal.class);
                    pair.first.add(orgInfoInternal);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return pair;
    }
}
