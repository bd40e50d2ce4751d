/*
 * Injects a group-level row into the group settings screen through the data center's custom-item
 * filter. getString receives a JSON request carrying a "gid". It checks that the group exists and
 * that its tag enables the ENABLE_GROUP_GRADE business. It then returns the request echoed back
 * with layout fields that name the view class to show. If any step fails, the result is null and
 * no row is injected.
 */
package nd.sdp.android.im.group_level.appfactory;

import android.util.Log;

import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.group_level.setting.GroupSettingGroupLevelItem;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupSettingItemLevelProvider extends KvDataProviderBase {

    /**
     * Filter under which the settings screen collects custom item providers; this provider answers
     * only this filter.
     */
    private static final String FILTER_INJECT_ITEM = "com.nd.sdp.android.im.filter.group.setting.custom";
    private static final String TAG = "GroupSettingItemSharePr";

    public GroupSettingItemLevelProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void upDate(Map<String, String> pMap) {
        // no-op
    }

    @Override
    public void upDate(String pS, String pS2) {
        // no-op
    }

    @Override
    public List<String> getProviderFilter() {
        List<String> list = new ArrayList<String>();
        list.add(FILTER_INJECT_ITEM);
        return list;
    }

    @Override
    public String getProviderName() {
        // The fully qualified class name doubles as the item "id" written in getString.
        return GroupSettingItemLevelProvider.class.getName();
    }

    @Override
    public Float getFloat(String key) throws NumberFormatException {
        return null;
    }

    /**
     * Example: key {"gid":"100"} for an enabled group yields {"gid":"100","id":"<this class
     * name>","view":"<GroupSettingGroupLevelItem class
     * name>","group":1,"position":1,"priority":10,"visible":true}.
     */
    @Override
    public String getString(String key) {
        String result = null;
        if (key != null) {
            try {
                JSONObject jsonObject1 = new JSONObject(key);
                String gid = jsonObject1.optString("gid");
                // Unlike GroupLevelDataProvider, this uses getGroup rather than the local-only
                // lookup.
                Group group = MyGroupsProxy.getInstance().getGroup(StringUtils.getLong(gid));
                if (group == null) {
                    Log.w(TAG, "can't find group:" + gid);
                    return result;
                }                
                
                // Groups whose tag does not enable grading get no row, so the level item stays
                // hidden for them.
                if(!GroupCore.isBusinessValid(group.getTag(), "ENABLE_GROUP_GRADE"))
                {
                	 Log.w(TAG, "group level not valid for group tag:" + group.getTag());
                	 return result;
                }

                // Parsing the key again keeps every field the caller sent and adds the item fields
                // on top.
                JSONObject jsonObject = new JSONObject(key);
                jsonObject.put("id", getProviderName());
                jsonObject.put("view", GroupSettingGroupLevelItem.class.getName());
                jsonObject.put("group", 1);
                jsonObject.put("position", 1);
                jsonObject.put("priority", 10);
                jsonObject.put("visible", true);
                result = jsonObject.toString();
            } catch (JSONException pE) {
                pE.printStackTrace();
            	GroupLogUtils.e("GroupSettingItemLevelProvider", pE);
            }
        }
        return result;
    }

    @Override
    public Integer getInt(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Long getLong(String key) throws NumberFormatException {
        return null;
    }
}
