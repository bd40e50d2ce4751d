package com.nd.module_im.im.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.im.bean.QuickReply;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The current user's quick replies, kept on the device (one preferences file a user).
 */
public final class QuickReplyCache {

    private static final String PREFS = "im_quick_reply_";
    private static final String KEY = "replies";
    private static final QuickReplyCache INSTANCE = new QuickReplyCache();

    private QuickReplyCache() {
    }

    public static QuickReplyCache getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return IMGlobalVariable.getContext().getSharedPreferences(PREFS + IMGlobalVariable.getCurrentUid(),
                Context.MODE_PRIVATE);
    }

    /**
     * @return the stored replies in their order, empty when none is stored
     */
    public synchronized List<QuickReply> load() {
        List<QuickReply> replies = new ArrayList<>();
        String stored = prefs().getString(KEY, null);
        if (stored == null) {
            return replies;
        }
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                QuickReply reply = new QuickReply();
                reply.setText(json.optString("text"));
                reply.setOrder(json.optInt("order"));
                reply.setResId(json.optInt("resId", -1));
                replies.add(reply);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return replies;
    }

    public synchronized void save(List<QuickReply> replies) throws JSONException {
        JSONArray array = new JSONArray();
        for (QuickReply reply : replies) {
            JSONObject json = new JSONObject();
            json.put("text", reply.getText());
            json.put("order", reply.getOrder());
            json.put("resId", reply.getResId());
            array.put(json);
        }
        prefs().edit().putString(KEY, array.toString()).apply();
    }

    public synchronized void clear() {
        prefs().edit().remove(KEY).apply();
    }
}
