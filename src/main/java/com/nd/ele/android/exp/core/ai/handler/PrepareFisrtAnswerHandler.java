/*
 * On event 16 shows the configured notice with a single button labelled from the
 * ele_exp_core_ai_ok string resource. The param is ignored and the handler keeps no state, so the
 * talk appears every time the event arrives. onReceiveEvent returns false in all cases.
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
 * 事件：（答题）准备页面首次答题
 */
public class PrepareFisrtAnswerHandler extends AbsAIHandler {

    public PrepareFisrtAnswerHandler(PluginConfigItem config) {
        super(config);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean onReceiveEvent(int event, Object param) {
        switch (event) {
            case 16:
                // The one button has no cmpLink, so it carries only its label and style.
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
