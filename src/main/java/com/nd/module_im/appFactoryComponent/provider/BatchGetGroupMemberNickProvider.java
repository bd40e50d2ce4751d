/*
 * Answers a key-value data request that maps user ids to their nicknames within one group.
 * getString parses a JSON argument holding gid and uids, asks the group proxy to update that
 * group's members, and reads the group from local storage. It then indexes the members by uri and
 * returns a JSON array with one uid/name object per requested uid. The other getters and both
 * upDate overloads do nothing or return null, and any exception inside getString yields null.
 */
package com.nd.module_im.appFactoryComponent.provider;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 批量获取群成员昵称
 */
public class BatchGetGroupMemberNickProvider extends KvDataProviderBase {

    //Provider的名称
    private static final String PROVIDER_NAME = "com.nd.social.im.BatchGetGroupMemberNickName";

    public BatchGetGroupMemberNickProvider() {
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
        // The provider's own name doubles as its sole filter.
        List<String> filterArray = new ArrayList<>();
        filterArray.add(PROVIDER_NAME);
        return filterArray;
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
    public void upDate(String key, String value) {

    }

    @Override
    public String getString(String args) {
        if (TextUtils.isEmpty(args)) {
            return null;
        }
        try {
            final JSONObject jsonObject = new JSONObject(args);
            final String gidStr = jsonObject.optString("gid");
            final JSONArray uids = jsonObject.optJSONArray("uids");
            // A missing uids key makes optJSONArray return null, so the length call throws and the
            // catch below returns null as well.
            if (uids.length() == 0) {
                Logger.e("batchGetGroupMemberNick", "uids size is 0");
                return null;
            }
            final long gid = StringUtils.getLong(gidStr);
            // The member refresh is requested before the local group and its members are read
            // below.
            MyGroupsProxy.getInstance().updateGroupMember(gid, false, false, true);
            final Group group = MyGroups.getInstance().getLocalGroupByGid(gid);
            if (group == null) {
                Logger.e("batchGetGroupMemberNick", "group is empty " + gidStr);
                return null;
            }
            final JSONArray result = new JSONArray();
            final List<GroupMember> groupMembers = group.getMembersAllFromDb();
            //uid -> 群昵称
            final Map<String, String> uidNickMap = new HashMap<>();
            for (GroupMember gm : groupMembers) {
                // Keyed by member uri; if two members share a uri, the later note wins.
                uidNickMap.put(gm.getUri(), gm.getNote());
            }
            for (int i = 0, size = uids.length(); i < size; i++) {
                final String uid = uids.getString(i);
                final String nick = uidNickMap.get(uid);
                JSONObject item = new JSONObject();
                item.put("uid", uid);
                // Example: for uids ["a","b"] where only a is a member, with note "Tom", the
                // result is [{"uid":"a","name":"Tom"},{"uid":"b"}], because org.json drops a key
                // whose put value is null. Repeated uids give repeated items.
                item.put("name", nick);
                result.put(item);
            }

            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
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
