/*
 * On message 10, fills the accuracy placeholder in the configured notice with an integer payload
 * followed by a percent sign. It then shows the text as an inspire-like line with display time 5
 * that a touch outside can dismiss.
 */
package com.nd.ele.android.exp.core.ai.handler;

import com.nd.ele.android.exp.data.model.PluginConfigItem;

/**
 * 正确率上升处理器
 */
public class AdvanceHandler extends AbsAIHandler {

    private static final String PLACE_HOLDER = "{{Improvement in accuracy}}";

    public AdvanceHandler(PluginConfigItem config) {
        super(config);
    }

    @Override
    public boolean onReceiveEvent(int msgId, Object data) {
        if (10 == msgId) {
            if (data instanceof Integer) {
                int advance = (int) data;
                // Example: payload 15 turns "Up {{Improvement in accuracy}}" into "Up 15%". A
                // non-Integer payload shows the notice with the placeholder left in place.
                String notice = mConfig.getNotice().replace(PLACE_HOLDER, advance + "%");
                showInspireLike(notice, null, 5, true);
            } else {
                showInspireLike(mConfig.getNotice(), null, 5, true);
            }
        }
        return false;
    }


}
