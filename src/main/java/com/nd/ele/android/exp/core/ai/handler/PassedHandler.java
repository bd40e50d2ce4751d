/*
 * On event 15 shows the configured notice once, with two buttons, and then posts a sticky bus
 * event carrying the param's "value" entry. The param must be a Map that holds "hash_code" and
 * "value". Because mIsShowed is set after the first display, later event-15 calls on the same
 * instance do nothing.
 */
package com.nd.ele.android.exp.core.ai.handler;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.ai.model.AIButtonItem;
import com.nd.ele.android.exp.data.model.PluginConfigItem;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 事件：考试及格
 */
public class PassedHandler extends AbsAIHandler {

    public PassedHandler(PluginConfigItem config) {
        super(config);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Set after the first display and never reset in this class, so the talk appears at most once
     * per handler instance.
     */
    private boolean mIsShowed = false;

    @Override
    public boolean onReceiveEvent(int event, Object param) {
        switch (event) {
            case 15:
                if (!mIsShowed) {
                    // The first button carries only text. The second also gets an event link whose
                    // hash_code query value comes from the param map; a missing key becomes the
                    // text "null" through string concatenation.
                    List<AIButtonItem> buttons = new ArrayList<AIButtonItem>(2);
                    AIButtonItem btnOk = new AIButtonItem();
                    btnOk.text = AppContextUtils.getContext().getString(R.string.ele_exp_core_no_cancel);
                    btnOk.style = 0;
                    buttons.add(btnOk);
                    AIButtonItem btnCancel = new AIButtonItem();
                    btnCancel.text = AppContextUtils.getContext().getString(R.string.ele_exp_core_ai_next);
                    btnCancel.style = 0;
                    btnCancel.cmpLink = "event://ele_exp_core_finish_current_page?hash_code=" + ((Map) param).get("hash_code");
                    buttons.add(btnCancel);

                    showTalk(mConfig.getNotice(), buttons);
                    mIsShowed = true;
                    // Sits inside the mIsShowed check, so it is posted only alongside the first
                    // display and after the flag is set.
                    EventBus.postEventSticky("ele_exp_core_ai_exam_passed_showed", ((Map) param).get("value"));
                }
                break;
            default:
                break;
        }
        return false;
    }
}
