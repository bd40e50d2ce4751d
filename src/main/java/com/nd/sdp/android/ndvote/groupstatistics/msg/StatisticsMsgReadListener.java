/*
 * Deletes every stored group statistics message for a conversation when that conversation is
 * reported as read. It returns true only if at least one such message was found. The @Service
 * annotation exposes it to the service loader as an IMessageReadListener.
 */
package com.nd.sdp.android.ndvote.groupstatistics.msg;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.android.im.extend.interfaces.IMessageReadListener;
import com.nd.sdp.android.ndvotesdk.bean.groupmsg.GroupStatisticsDBMsg;
import com.nd.sdp.android.ndvotesdk.db.GroupStatisticsMsgDbService;
import com.nd.sdp.android.serviceloader.annotation.Service;

import java.util.List;

/**
 * 移除db中统计消息的监听
 */
@Keep
@Service({IMessageReadListener.class})
public class StatisticsMsgReadListener implements IMessageReadListener {

    @Override
    public boolean onMessageRead(String convId) {
        if (!TextUtils.isEmpty(convId)) {
            List<GroupStatisticsDBMsg> list = GroupStatisticsMsgDbService.instance().getListFromConvId(convId);
            // The lookup only decides the return value. A null or empty list skips the delete and
            // reports false.
            if (list != null && !list.isEmpty()) {
                GroupStatisticsMsgDbService.instance().deleteByConvId(convId);
                return true;
            }
        }
        return false;
    }

}
