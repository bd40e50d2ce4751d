/*
 * On event 17 shows the configured notice with one button, labelled from the ele_exp_core_ai_ok
 * resource and carrying no link. Nothing is read from param and no fields are kept, so repeated
 * events show the talk again each time. onReceiveEvent returns false for every event.
 */
package com.nd.ele.android.exp.core.ai.handler;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.ai.model.AIButtonItem;
import com.nd.ele.android.exp.data.model.PluginConfigItem;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件：（准备答题）继续答题
 */
public class PrepareGoOnAnsweringHandler extends AbsAIHandler {

    public PrepareGoOnAnsweringHandler(PluginConfigItem config) {
        super(config);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean onReceiveEvent(int event, Object param) {
        switch (event) {
            case 17:
                // The list and button are rebuilt on each event, so no button object is shared
                // between two talks.
                List<AIButtonItem> buttons = new ArrayList<AIButtonItem>(1);
                AIButtonItem btnOk = new AIButtonItem();
                btnOk.text = AppContextUtils.getContext().getString(R.string.ele_exp_core_ai_ok);
                btnOk.style = 0;
                buttons.add(btnOk);

                showTalk(mConfig.getNotice(), buttons);
                break;
            default:
                break;
        }
        return false;
    }

}
