package com.nd.android.coresdk.transportLayer.request;

import android.text.TextUtils;

import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.transportlayer.aidl.instream.PartnerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks how far the partner of a P2P conversation has read; the answer comes as a partner read
 * notification.
 */
public final class QueryPartnerReadCursorHelp {

    private QueryPartnerReadCursorHelp() {
    }

    public static void queryReadCursor(String conversationId, String partnerUri) {
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(partnerUri)) {
            return;
        }
        List<PartnerInfo> partners = new ArrayList<>();
        partners.add(new PartnerInfo(conversationId, partnerUri));
        IMCore.instance.getQueryService().getPartnerReadCursorBatch(partners);
    }
}
