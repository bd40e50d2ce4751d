/*
 * Supplies the group statistics entry of the chat input menu to a key-value data provider
 * framework. It registers under one provider name and one filter key, and getString answers only
 * when the JSON params ask for the group type. The update methods do nothing and the numeric
 * getters return null, so string lookup is the only working path. The reply is a JSON array with
 * one item holding the component id, icon and title resource ids, a page URL template and a code.
 */
package com.nd.sdp.android.ndvote.provider;

import android.text.TextUtils;
import android.util.Log;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupStatisticsEnterProvider extends KvDataProviderBase {
    private static final String TAG = "GroupVoteProvider";

    private static final String GROUP_PROVIDER_NAME = "com.nd.social.component.ndvote.gs.ProviderName";
    /**
     * getProviderFilter returns only this key, so the provider is consulted only for requests made
     * under it.
     */
    private static final String GROUP_PROVIDER_FILTER = "com.nd.social.im.GetChatInputMenuItem2";

    /**
     * The {gid} placeholder stays in the URL as written; nothing in this class replaces it.
     */
    private static final String GROUP_VOTE_CMP = "cmp://com.nd.social.component.ndvote/GSMain?scopeId={gid}";
    private static final String GROUP_MANAGER_CODE = "groupStatistics";
    /**
     * Compared with the "type" field of the JSON params; 2 is the only value that yields a menu
     * item.
     */
    private static final int GROUP_TYPE = 2;

    public GroupStatisticsEnterProvider() {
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
        if(!TextUtils.isEmpty(params)){
            int type=0;
            try {
                // optInt gives 0 when "type" is absent or not a number, and a parse failure also
                // leaves type at 0, so neither case returns an item. For example {"type":2} yields
                // the item, while {"type":1} or "abc" yields null.
                type =  (new JSONObject(params).optInt("type"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(type==GROUP_TYPE){
                JSONArray jsonAry = new JSONArray();
                try {
                    JSONObject item = new JSONObject();
                    item.put("cmpId", "com.nd.social.component.ndvote");
                    // Icon and title are stored as integer resource ids, not as drawables or text.
                    item.put("icon",  R.drawable.ndvote_im_group_vote_selector);
                    item.put("url", GROUP_VOTE_CMP);
                    item.put("title", R.string.ndvote_group_statistics_title);
                    item.put("code", GROUP_MANAGER_CODE);
                    jsonAry.put(0, item);

                } catch (Exception e) {
                    // If building the item fails, the array stays empty and the method still
                    // returns "[]" rather than null.
                    Log.e(TAG, e.getMessage(), e);
                }
                menuItem = jsonAry.toString();
            }

        }
        // Null for empty params or any type other than 2.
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
