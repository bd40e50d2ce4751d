/*
 * Converts message extensions to a JSON object string, with one string property per key, and
 * parses such a string back into a map keyed by extension key.
 */
package com.nd.android.coresdk.message.ext;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息扩展工具类
 *
 */
public class MessageExtHelper {

    public MessageExtHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns "" for a null collection, and "" if a JSONException occurs. A later duplicate key
     * overwrites an earlier one. A null value removes its key, because JSONObject.put with null
     * drops the mapping.
     */
    public static String packExt(Collection<MessageExt> msgExts) {
        if (msgExts == null) {
            return "";
        }
        String result = "";
        try {
            JSONObject extJson = new JSONObject();
            for (MessageExt msgExt : msgExts) {
                // Keeps an extension that is local or is a MessageExtDelayed. For example, a plain
                // MessageExt set with toLocalDb(false) is dropped, while a delayed one is kept
                // even though its isLocal is false.
                if (!msgExt.isLocal() && !(msgExt instanceof MessageExtDelayed)) {
                    continue;
                }
                extJson.put(msgExt.getKey(), msgExt.getValue());
            }
            result = extJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Never returns null. A null or empty string, or text that is not a JSON object, yields an
     * empty map.
     */
    public static ConcurrentHashMap<String, MessageExt> unpackExt(String packedExt) {
        ConcurrentHashMap<String, MessageExt> result = new ConcurrentHashMap<>();
        if (TextUtils.isEmpty(packedExt)) {
            return result;
        }

        try {
            JSONObject extJson = new JSONObject(packedExt);
            for (Iterator<String> it = extJson.keys(); it.hasNext(); ) {
                String key = it.next();
                // Non-string JSON values become their string form. Each entry is rebuilt as a
                // plain local, non-remote, non-forwardable MessageExt, so the delayed type and the
                // other flags are not restored.
                MessageExt ext = new MessageExt(key, extJson.optString(key)).toLocalDb(true);
                result.put(key, ext);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
