/*
 * Builds attachment adapters through one static method and cannot itself be instantiated.
 */
package com.nd.ele.android.exp.core.extra.attachment;

import android.content.Context;

import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.sdp.imapp.fix.ImAppFix;

public class AttachmentFactory {

    private AttachmentFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 创建ADAPTER
     */
    public static AttachmentAdapter createAdapter(Context context, ProblemContext problemContext, int quizPosition, String sessionId, String userPagerAnswerId, boolean isDelayUpload) {
        // Every call returns a new DelayAttachmentAdapter with all arguments passed through
        // unchanged, including isDelayUpload whatever its value.
        return new DelayAttachmentAdapter(context, problemContext, quizPosition, sessionId, userPagerAnswerId, isDelayUpload);
    }
}
