package com.nd.sdp.android.ndvote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nd.module_im.im.helper.AllMessageReadHelper;
import com.nd.module_im.im.helper.ConversationReadHelper;
import com.nd.sdp.android.ndvotesdk.bean.groupmsg.GroupStatisticsDBMsg;
import com.nd.sdp.android.ndvotesdk.db.GroupStatisticsMsgDbService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * The group statistics' unread titles (kept for the chat list) go when the IM marks messages
 * read: one conversation's when it is read, all of them when everything is.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupStatisticsReadTest {

    @Test
    public void readingClearsTheStatisticsTitles() throws Exception {
        GroupStatisticsMsgDbService titles = GroupStatisticsMsgDbService.instance();
        titles.save(title("conv-1", "v1"));
        titles.save(title("conv-2", "v2"));

        ConversationReadHelper.markConversationReadAndNotify("conv-1");
        waitFor(() -> titles.getListFromConvId("conv-1").isEmpty());
        assertEquals(1, titles.getListFromConvId("conv-2").size());

        AllMessageReadHelper.markAllRead();
        waitFor(() -> titles.getAllList().isEmpty());
    }

    private static GroupStatisticsDBMsg title(String convId, String voteId) {
        GroupStatisticsDBMsg msg = new GroupStatisticsDBMsg();
        msg.setConvId(convId);
        msg.setVoteId(voteId);
        return msg;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
