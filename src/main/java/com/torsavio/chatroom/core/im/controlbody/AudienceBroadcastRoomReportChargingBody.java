/*
 * Builds the live-room billing report control message. The caller supplies the cmd, room, user,
 * start time, hid and resources. RoomControlBaseBody then merges getHeadSupplementMap into the
 * header and getMessageMap into the message node, and every message value is sent as a string.
 */
package com.torsavio.chatroom.core.im.controlbody;

import com.alibaba.fastjson.JSON;
import com.torsavio.chatroom.core.im.bean.ReportChargeResources;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 直播间计费
 */

public class AudienceBroadcastRoomReportChargingBody extends RoomControlBaseBody {

    public static final String KEY_MAP_PLAT = "plat";
    public static final String KEY_MAP_UID = "uid";
    public static final String KEY_MAP_HID = "hid";
    public static final String KEY_MAP_BEGIN_TIME = "begin_time";
    public static final String KEY_MAP_RESOURCES = "resources";


    private String cmd;
    private int plat = 1;//1代表android
    private String roomid;//房间id
    private String from_uid;//自己无关的uid
    private long begin_time;
    private String hid;//如果有专家则是关联专家的id；
    private ReportChargeResources resources;

    public AudienceBroadcastRoomReportChargingBody(String cmd, String roomid, String from_uid,
                                                   long begin_time, String hid, ReportChargeResources resources) {
        this.cmd = cmd;
        this.roomid = roomid;
        this.hid = hid;
        this.from_uid = from_uid;
        this.begin_time = begin_time;
        this.resources = resources;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getCmd() {

        return cmd;
    }

    @Override
    HashMap<String, String> getHeadSupplementMap() {
        // The room id and sender uid are added to the header after its fixed fields.
        HashMap<String, String> headSupplementMap = new HashMap<>();
        headSupplementMap.put("liveroom_id", roomid);
        headSupplementMap.put("from_uid", from_uid);
        return headSupplementMap;
    }

    @Override
    HashMap<String, String> getMessageMap() {
        HashMap<String, String> messageMap = new HashMap<>();
        messageMap.put(KEY_MAP_UID, from_uid);
        messageMap.put(KEY_MAP_HID, hid);
        // Numbers are turned into strings because the map holds only strings: plat 1 becomes "1",
        // and a begin_time of 12345 becomes "12345".
        messageMap.put(KEY_MAP_PLAT, String.valueOf(plat));
        messageMap.put(KEY_MAP_BEGIN_TIME, String.valueOf(begin_time));
        // The resource list is embedded as a JSON array string, not as a nested array. A missing
        // resources object or list still yields "[]", so the key is always present.
        if (resources != null && resources.resourceList!=null) {
            messageMap.put("resources", JSON.toJSONString(resources.resourceList));
        } else {
            messageMap.put("resources", JSON.toJSONString(new ArrayList()));
        }

        return messageMap;
    }

}
