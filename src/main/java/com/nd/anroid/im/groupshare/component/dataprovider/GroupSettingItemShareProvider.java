/*
 * Injects a group-share entry into a group's settings screen. For a key like {"gid":"..."} it
 * finds the group among the user's groups and checks that the group's tag enables group files. It
 * then returns the key's JSON extended with the item's id, URL, label and placement. A null key, a
 * missing group, a tag without group files or malformed JSON all give null.
 */
package com.nd.anroid.im.groupshare.component.dataprovider;

import android.support.annotation.Keep;
import android.util.Log;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群设置界面中注入功能项
 */
@Keep
public class GroupSettingItemShareProvider extends GroupShareProviderBase {

    //群共享cmp
    private static final String CMP_GROUP_SHARE = "cmp://com.nd.sdp.component.groupshareplug-in/groupshare";
    //过滤条件，标识注入的菜单项
    private static final String FILTER_INJECT_ITEM = "com.nd.sdp.android.im.filter.group.setting";
    private static final String TAG = "GroupSettingItemSharePr";

    public GroupSettingItemShareProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<String> getProviderFilter() {
        // Declares the single filter that marks this as an injected settings item; a new list is
        // built on each call.
        List<String> filters = new ArrayList<String>();
        filters.add(FILTER_INJECT_ITEM);
        return filters;
    }

    /**
     * {"gid":"73641262"}
     * @param key
     * @return
     */
    @Override
    public String getString(String key) {
        String strJson = null;
        try {
            if (key != null) {
                JSONObject jsonObject = new JSONObject(key);
                // optString returns an empty string when gid is absent, and that string is still
                // used for the group lookup.
                String strGid = jsonObject.optString("gid");
                Group group = MyGroupsProxy.getInstance().getGroup(StringUtils.getLong(strGid));
                if(group == null){
                    Log.w(TAG, "can't find group:" + strGid);
                    return strJson;
                }
                if(!GroupCore.isBusinessValid(group.getTag(), "ENABLE_GROUP_FILE")){
                    Log.w(TAG, "group file not valid for group tag:"+group.getTag());
                    return strJson;
                }
                //组织成需要的格式
                jsonObject = new JSONObject(key);
                jsonObject.put("id", getProviderName());
                jsonObject.put("type", 0);
                // The item links to the group-share page with the group ID as a query parameter;
                // for example, gid 123 ends the URL with ?gid=123.
                jsonObject.put("url", CMP_GROUP_SHARE + "?gid=" + strGid);
                jsonObject.put("label", EnvironmentProxy.getContext().getString(R.string.group_share));
                jsonObject.put("group", 1);
                jsonObject.put("position", 7);
                jsonObject.put("priority", 10);
                jsonObject.put("visible", true);

                strJson = jsonObject.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return strJson;
    }
}
