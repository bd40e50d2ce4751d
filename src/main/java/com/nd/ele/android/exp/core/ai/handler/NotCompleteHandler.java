/*
 * On event 7 shows a talk bubble built from the configured notice, filling in the answered and
 * total counts when the event carries a SubmitEventParam. The handler keeps no state and returns
 * false for every event.
 */
package com.nd.ele.android.exp.core.ai.handler;

import com.nd.ele.android.exp.core.ai.model.SubmitEventParam;
import com.nd.ele.android.exp.data.model.PluginConfigItem;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 事件：未完成提示
 */
public class NotCompleteHandler extends AbsAIHandler {

    public NotCompleteHandler(PluginConfigItem config) {
        super(config);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * String.replace swaps every occurrence of each placeholder, not just the first one.
     */
    private static final String TOTAL_PLACE_HOLDER = "{{total}}";
    private static final String DONE_PLACE_HOLDER = "{{answered}}";

    @Override
    public boolean onReceiveEvent(int event, Object param) {
        switch (event) {
            case 7:
                if (param instanceof SubmitEventParam) {
                    SubmitEventParam submitParam = (SubmitEventParam) param;
                    String notice = mConfig.getNotice();
                    // For example, the notice "{{answered}}/{{total}}" with total 10 and done 7
                    // becomes "7/10". A notice without placeholders passes through unchanged.
                    notice = notice.replace(TOTAL_PLACE_HOLDER, String.valueOf(submitParam.total));
                    notice = notice.replace(DONE_PLACE_HOLDER, String.valueOf(submitParam.done));
                    showTalk(notice);
                } else {
                    // A null or differently typed param falls back to the no-argument showTalk, so
                    // no counts are substituted.
                    showTalk();
                }
                break;
            default:
                break;
        }
        return false;
    }
}
