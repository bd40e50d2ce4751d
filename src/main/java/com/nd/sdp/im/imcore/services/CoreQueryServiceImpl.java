/*
 * Maps each query request onto an operation object that is built with the stored context and
 * queued. No method returns data; results are expected to arrive through other channels. Arguments
 * are passed on unchanged, with no checks of their own.
 */
package com.nd.sdp.im.imcore.services;

import android.content.Context;

import com.nd.sdp.im.imcore.operator.DetectBeKilled;
import com.nd.sdp.im.imcore.operator.GetConvHistoryMessage;
import com.nd.sdp.im.imcore.operator.GetConvReadCursorBatch;
import com.nd.sdp.im.imcore.operator.GetInboxMessage;
import com.nd.sdp.im.imcore.operator.GetPartnerReadCursorBatch;
import com.nd.sdp.im.imcore.operator.QuerySelfLoginDetail;
import com.nd.sdp.im.imcore.operator.QueryUserOnlineInfo;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.aidl.instream.PartnerInfo;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class CoreQueryServiceImpl implements CoreQueryService {

    private Context context;

    /**
     * The context is required; null throws IllegalArgumentException.
     */
    public CoreQueryServiceImpl(Context context){
        if(context==null){
            throw new IllegalArgumentException("context == null");
        }
        this.context = context;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void getPartnerReadCursorBatch(List<PartnerInfo> partnerInfos) {
        new GetPartnerReadCursorBatch(context, partnerInfos).enqueue();
    }

    @Override
    public void getSelfLoginDetail() {
        new QuerySelfLoginDetail(context).enqueue();
    }

    @Override
    public void detectBeKilled() {
        new DetectBeKilled(context).enqueue();
    }

    @Override
    public void getConvHistoryMessage(String convId, long startSeq,
                                              int direction, int convType) {

        new GetConvHistoryMessage(context, convId, startSeq, direction, convType).enqueue();
    }

    @Override
    public void getConvReadCursorBatch(ArrayList<String> convIds) {
        new GetConvReadCursorBatch(context, convIds).enqueue();
    }

    /**
     * The second argument is handed to GetInboxMessage as is, in the position after the start
     * message id.
     */
    @Override
    public void getInboxMessage(long startMsgId, int count) {
        new GetInboxMessage(context, startMsgId, count).enqueue();
    }

    /**
     * Only this query writes a debug log line before it is queued.
     */
    @Override
    public void getUserOnlineInfo(ArrayList<String> uids) {
        IMLogger.d("imcore", "queryUserOnlineInfo");
        new QueryUserOnlineInfo(context, uids).enqueue();
    }
}
