/*
 * Control message that reports billing for one audience member in a live room. It packs the room
 * id, sender, start time, audience id and charged resources into a single body under the
 * REPORT_LIVE_BILLING command.
 */
package com.torsavio.chatroom.core.im.msg;

import com.torsavio.chatroom.core.im.bean.ReportChargeResources;
import com.torsavio.chatroom.core.im.controlbody.AudienceBroadcastRoomReportChargingBody;
import com.nd.sdp.imapp.fix.ImAppFix;

public class AudienceBroadcastRoomReportChargingMsg
        extends ICtrlMsg {
    public static final String CMD = "REPORT_LIVE_BILLING";

    public AudienceBroadcastRoomReportChargingMsg(String roomid, String from_uid, long beginTime, String audienceID, ReportChargeResources resources) {
        super(new AudienceBroadcastRoomReportChargingBody(CMD,roomid,from_uid,beginTime,audienceID,resources));
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
