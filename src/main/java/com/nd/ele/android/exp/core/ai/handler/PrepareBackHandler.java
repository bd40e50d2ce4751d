/*
 * On event 19 shows the configured notice with two buttons. The second button links to an event
 * URI carrying the online_exam_id read from the param Map. Unlike the other prepare handlers, it
 * calls the four-argument showTalk with 3 and false. No state is kept, and every call returns
 * false.
 */
package com.nd.ele.android.exp.core.ai.handler;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.ai.model.AIButtonItem;
import com.nd.ele.android.exp.data.model.PluginConfigItem;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 事件：在准备页面返回
 */
public class PrepareBackHandler extends AbsAIHandler {

    public PrepareBackHandler(PluginConfigItem config) {
        super(config);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean onReceiveEvent(int event, Object param) {
        switch (event) {
            case 19:
                // The capacity of 2 matches the two buttons added below. Only the second button
                // gets a cmpLink, so the first has text alone.
                List<AIButtonItem> buttons = new ArrayList<AIButtonItem>(2);
                AIButtonItem btnOk = new AIButtonItem();
                btnOk.text = AppContextUtils.getContext().getString(R.string.ele_exp_core_wait_a_moment);
                btnOk.style = 0;
                buttons.add(btnOk);
                AIButtonItem btnCancel = new AIButtonItem();
                btnCancel.text = AppContextUtils.getContext().getString(R.string.ele_exp_core_ai_leave);
                btnCancel.style = 0;
                // The cast requires a Map param for event 19. A map without the "online_exam_id"
                // key still builds the link, which then ends in "online_exam_id=null".
                btnCancel.cmpLink = "event://ele_exp_core_finish_online_exam_prepare_count_down?online_exam_id=" + ((Map) param).get("online_exam_id");
                buttons.add(btnCancel);

                showTalk(mConfig.getNotice(), buttons, 3, false);
                break;
            default:
                break;
        }
        return false;
    }
}
