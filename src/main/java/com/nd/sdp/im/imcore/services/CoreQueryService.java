/*
 * Declares the query operations of the IM core: kill detection, online and self-login status,
 * conversation history, read cursors and inbox messages.
 */
package com.nd.sdp.im.imcore.services;

import com.nd.sdp.im.transportlayer.aidl.instream.PartnerInfo;

import java.util.ArrayList;
import java.util.List;

public interface CoreQueryService {
    void detectBeKilled();

    void getUserOnlineInfo(ArrayList<String> uids);

    void getSelfLoginDetail();

    void getConvHistoryMessage(String convId, long startSeq, int direction, int convType);

    void getConvReadCursorBatch(ArrayList<String> convIds);

    void getInboxMessage(long startMsgId, int type);

    void getPartnerReadCursorBatch(List<PartnerInfo> partnerInfos);
}
