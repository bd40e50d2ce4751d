/*
 * One inbox fetch: a starting message id and a count that execute() passes to the IM core query
 * service. A start id or count below 1 is logged and the fetch is skipped.
 */
package com.nd.android.coresdk.message.messageComplete.request;

import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CompleteRequest implements Comparable<CompleteRequest> {
    private long mStartId;
    private int mCount;

    public CompleteRequest(long _minId, int _count) {
        mStartId = _minId;
        mCount = _count;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public long getStartId() {
        return mStartId;
    }

    public int getCount() {
        return mCount;
    }

    public void execute() {
        if (mStartId < 1 || mCount < 1) {
            ChatLog.d("", "invalid argument:" + this);
            return;
        }

        IMCore.instance.getQueryService().getInboxMessage(mStartId, mCount);
    }

    @Override
    public String toString() {
        return "CompleteRequest{" +
                "mStartId=" + mStartId +
                ", mCount=" + mCount +
                '}';
    }

    @Override
    public int compareTo(CompleteRequest another) {
        // Orders requests with larger start ids first. For ids 100 and 200, comparing the 100
        // request to the 200 request gives 200-100 > 0, so 1, and 200 sorts ahead. Equal ids give
        // -1 rather than 0.
        return (another.getStartId() - this.getStartId()) > 0 ? 1 : -1;
    }
}
