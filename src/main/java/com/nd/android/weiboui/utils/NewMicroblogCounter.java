package com.nd.android.weiboui.utils;

import android.content.Context;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.utils.weibo.WeiboHandler;

import java.util.List;

/** Counts the microblogs of a fresh page that are newer than the newest one the list showed. */
public final class NewMicroblogCounter {

    private NewMicroblogCounter() {
    }

    /**
     * The task counting the microblogs of the page with a mid above lastMaxMid; the count goes to
     * the handler as message 1 (arg1).
     */
    public static CountNewMicroblogTask createTask(List<MicroblogInfoExt> microblogs, long lastMaxMid,
                                                   Context context, WeiboHandler handler) {
        return new CountNewMicroblogTask(context, microblogs, lastMaxMid, handler);
    }
}
