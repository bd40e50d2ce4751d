/*
 * Reads one JSON object that describes either an organization or a node and returns it as a Pair.
 * Only the slot chosen by the object's is_org flag is filled. deserialize takes the parser's
 * current text, and getPairByString reparses it with org.json to read the flag. It then hands the
 * same text to JsonUtil to build the typed object. JSON errors are printed and yield a null
 * result.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 把服务器返回的 OrgInfo 或者 NodeInfo 解析为 Pair<OrgInternal, NodeInternal>
 */
public class OrgInfoAndNodeInfoPairDeserialize extends JsonDeserializer<Pair<OrgInternal, NodeInternal>> {

    public OrgInfoAndNodeInfoPairDeserialize() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Pair<OrgInternal, NodeInternal> deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        Pair<OrgInternal, NodeInternal> ret = null;

        if (jp != null) {
            try {
                // A JSONException, such as one thrown for malformed text or a missing or
                // non-numeric is_org, is printed here, and the field becomes null.
                ret = getPairByString(jp.getText());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }


    /**
     * 根据服务器提供的字符串解析出 Pair<OrgInternal, NodeInternal>
     */
    private static Pair<OrgInternal, NodeInternal> getPairByString(String str) throws JSONException {
        Pair<OrgInternal, NodeInternal> pair = null;

        // Empty or null text returns null rather than a Pair.
        if (TextUtils.isEmpty(str)) {
            return pair;
        }

        OrgInternal orgInfoInternal = null;
        NodeInternal orgNodeInfoInternal = null;

        JSONObject jsonObject = new JSONObject(str);
        int isOrg = jsonObject.getInt("is_org");
        // 0 selects a node and 1 selects an organization. Any other value, such as 2, still
        // returns a Pair, but with both slots null.
        if (isOrg == 0) {
            try {
                orgNodeInfoInternal = JsonUtil.json2pojo(str, NodeInternal.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (isOrg == 1) {
            try {
                orgInfoInternal = JsonUtil.json2pojo(str, OrgInternal.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // A failed JsonUtil mapping also leaves its slot null, so callers must check both first
        // and second. For example, {"is_org":1,...} that maps cleanly gives (org, null).
        pair = Pair.create(orgInfoInternal, orgNodeInfoInternal);
        return pair;
    }
}
