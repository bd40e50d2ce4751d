/*
 * On event 20 shows the configured notice with two buttons, the second carrying a link that ends
 * with the param Map's "hash_code" value. The handler holds no state, so each event 20 shows the
 * talk again. Every call returns false.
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
 * 事件：（成绩页）全对
 */
public class ResultFullScoreHandler extends AbsAIHandler {

    public ResultFullScoreHandler(PluginConfigItem config) {
        super(config);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean onReceiveEvent(int event, Object param) {
        switch (event) {
            case 20:
                List<AIButtonItem> buttons = new ArrayList<AIButtonItem>(2);
                AIButtonItem btnOk = new AIButtonItem();
                btnOk.text = AppContextUtils.getContext().getString(R.string.ele_exp_core_no_cancel);
                btnOk.style = 0;
                buttons.add(btnOk);
                AIButtonItem btnCancel = new AIButtonItem();
                btnCancel.text = AppContextUtils.getContext().getString(R.string.ele_exp_core_ai_next);
                btnCancel.style = 0;
                // The cast requires a Map param for event 20. The first button has no link, only
                // its label and style.
                btnCancel.cmpLink = "event://ele_exp_core_finish_current_page?hash_code=" + ((Map) param).get("hash_code");
                buttons.add(btnCancel);

                // Uses the two-argument showTalk, so the extra numeric and boolean options that
                // the prepare-back handler passes are not supplied here.
                showTalk(mConfig.getNotice(), buttons);
                break;
            default:
                break;
        }
        return false;
    }

}
