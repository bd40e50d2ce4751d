/*
 * Supplies a single menu entry for the history group files page as a JSON string to data-center
 * lookups. The filter ties the provider to one recent-contact title menu key. getString builds the
 * entry, while the numeric getters return null and both upDate overloads ignore their input.
 */
package com.nd.sdp.netdisk.group_his_file;

import android.support.annotation.Keep;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class NetDiskGroupHisProvider extends KvDataProviderBase {

    public NetDiskGroupHisProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<String> getProviderFilter() {
        List<String> list = new ArrayList<>();
        list.add("com.nd.social.im.GetRecentContactTitleMenuItem");
        return list;
    }

    @Override
    public String getProviderName() {
        return "com.nd.sdp.net_disk.group_hist.provider";
    }

    @Override
    public Integer getInt(String s) {
        return null;
    }

    @Override
    public Long getLong(String s) {
        return null;
    }

    @Override
    public Float getFloat(String s) {
        return null;
    }

    @Override
    public String getString(String s) {
        // The key s is ignored, so every lookup gets the same one-element array. title and icon
        // are stored as Android resource ids (ints), not resolved text or images. If building the
        // object throws, the exception is printed and "[]" is returned.
        JSONObject obj;
        JSONArray array = new JSONArray();
        try {
            obj = new JSONObject();
            obj.put("title", R.string.netdisk_group_his_file);
            obj.put("url", "cmp://com.nd.social.netdisk/HistoryGroupFile");
            obj.put("icon", R.drawable.clouddisk_list_ic_groupfile);
            obj.put("cmpId", "com.nd.sdp.grouphistoryfiles");
            array.put(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    @Override
    public void upDate(String s, String s1) {
    }

    @Override
    public void upDate(Map<String, String> map) {
    }
}
