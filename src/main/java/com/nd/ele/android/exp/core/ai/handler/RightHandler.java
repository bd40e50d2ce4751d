/*
 * Counts consecutive event-25 calls and passes the running count to showHitScored. Events 13 and
 * 26 reset the count to zero. The count lives only in this instance.
 */
package com.nd.ele.android.exp.core.ai.handler;

import com.nd.ele.android.exp.data.model.PluginConfigItem;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 事件：回答正确
 */
public class RightHandler extends AbsAIHandler {

    public RightHandler(PluginConfigItem config) {
        super(config);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private static final String TAG = RightHandler.class.getSimpleName();
    private int mRightCount;

    @Override
    public boolean onReceiveEvent(int event, Object param) {
        switch (event) {
            case 13:
                mRightCount = 0;
                break;
            case 26:
                mRightCount = 0;
                break;
            case 25:
                // The count is incremented before display, so three event-25 calls in a row show
                // 1, 2 and 3. A following event 26 makes the next event 25 show 1 again.
                mRightCount++;
                showHitScored(mRightCount);
                break;
            default:
                break;
        }
        return false;
    }

}
