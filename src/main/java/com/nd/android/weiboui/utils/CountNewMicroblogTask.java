package com.nd.android.weiboui.utils;

import android.content.Context;
import android.os.Message;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.task.WbAsyncTask;
import com.nd.android.weiboui.utils.weibo.WeiboHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts, in the background, the microblogs newer (a higher mid) than the list's newest before the
 * load; a positive count is handed to the handler on the main thread as message 1 (arg1).
 */
public class CountNewMicroblogTask extends WbAsyncTask<Void, Void, Integer> {

    private final List<MicroblogInfoExt> mMicroblogs;
    private final long mLastMaxMid;
    private final WeiboHandler mHandler;

    public CountNewMicroblogTask(Context context, List<MicroblogInfoExt> microblogs, long lastMaxMid,
                                 WeiboHandler handler) {
        super(context);
        mMicroblogs = microblogs == null ? new ArrayList<MicroblogInfoExt>() : new ArrayList<>(microblogs);
        mLastMaxMid = lastMaxMid;
        mHandler = handler;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        int count = 0;
        for (MicroblogInfoExt microblog : mMicroblogs) {
            if (microblog != null && microblog.getMid() > mLastMaxMid) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected void onPostExecute(Integer count) {
        if (count != null && count > 0 && mHandler != null) {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.arg1 = count;
            mHandler.dispatchMessage(msg);
        }
    }
}
