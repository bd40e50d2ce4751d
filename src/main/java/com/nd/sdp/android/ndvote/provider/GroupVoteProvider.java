/*
 * Supplies the group vote entry of the chat input menu through the same key-value provider
 * framework, under its own provider name and filter key. getString returns a one-item JSON array
 * only when the raw params string equals "2". The numeric getters return null and updates are
 * ignored. The item points at the vote publishing page with a {gid} placeholder for the scope.
 */
package com.nd.sdp.android.ndvote.provider;

import android.util.Log;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupVoteProvider extends KvDataProviderBase {
    private static final String TAG = "GroupVoteProvider";

    private static final String GROUP_PROVIDER_NAME = "com.nd.social.component.ndvote.GetChatInputMenuItem";
    private static final String GROUP_PROVIDER_FILTER = "com.nd.social.im.GetChatInputMenuItem";

    /**
     * Scope type and business type are fixed in the query, and only {gid} is left as a
     * placeholder.
     */
    private static final String GROUP_VOTE_CMP = "cmp://com.nd.social.component.ndvote/VotePublish?scopeType=2&bizType=com.nd.social.im&scopeId={gid}";
    /**
     * Matched against the whole params string, not a JSON field, so " 2" or {"type":2} yield null.
     */
    private static final String GROUP_TYPE = "2";

    public GroupVoteProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void upDate(String s, String s1) {

    }

    @Override
    public void upDate(Map<String, String> map) {

    }

    @Override
    public List<String> getProviderFilter() {
        List<String> filters = new ArrayList<String>();
        filters.add(GROUP_PROVIDER_FILTER);
        return filters;
    }

    @Override
    public String getProviderName() {
        return GROUP_PROVIDER_NAME;
    }

    @Override
    public Float getFloat(String s) throws NumberFormatException {
        return null;
    }

    @Override
    public String getString(String params) {
        String menuItem = null;
        if(GROUP_TYPE.equals(params)){
            JSONArray jsonAry = new JSONArray();
            try {
                JSONObject item = new JSONObject();
                item.put("cmpId", "com.nd.social.component.ndvote");
                item.put("icon",  R.drawable.ndvote_im_group_vote_selector);
                item.put("url", GROUP_VOTE_CMP);
                // Uses the same icon resource as the statistics entry but the vote title, and sets
                // no code field.
                item.put("title", R.string.ndvote_vote);
                jsonAry.put(0, item);

            } catch (Exception e) {
                // On failure the empty array is still serialized, so the result is "[]".
                Log.e(TAG, e.getMessage(), e);
            }
            menuItem = jsonAry.toString();

        }
        return menuItem;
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
