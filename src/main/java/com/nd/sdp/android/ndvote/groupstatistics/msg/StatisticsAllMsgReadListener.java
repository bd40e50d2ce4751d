package com.nd.sdp.android.ndvote.groupstatistics.msg;

import android.support.annotation.Keep;

import com.nd.android.im.extend.interfaces.IAllMessageReadListener2;
import com.nd.sdp.android.ndvotesdk.bean.groupmsg.GroupStatisticsDBMsg;
import com.nd.sdp.android.ndvotesdk.db.GroupStatisticsMsgDbService;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 未读消息全部已读监听器
 */
@Service(IAllMessageReadListener2.class)
@Keep
public class StatisticsAllMsgReadListener implements IAllMessageReadListener2 {
    public StatisticsAllMsgReadListener() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns true only when some records existed and were deleted, so the caller can tell whether
     * anything changed.
     */
    @Override
    public boolean onAllMessageRead() {
        List<GroupStatisticsDBMsg> list = GroupStatisticsMsgDbService.instance().getAllList();
        if (list != null && !list.isEmpty()) {
            // 存在未读消息Title，则删除所有消息Title记录
            GroupStatisticsMsgDbService.instance().deleteAll();
            return true;
        }
        return false;
    }
}
