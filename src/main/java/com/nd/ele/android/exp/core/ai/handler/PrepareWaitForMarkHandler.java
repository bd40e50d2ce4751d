/*
 * On event 18 shows the configured notice with two buttons. The second links to the
 * finish-current-page event URI built from the param Map's "hash_code". The buttons and link match
 * those of the passed and full-score handlers, but nothing here limits how often the talk is
 * shown. onReceiveEvent always returns false.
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
 * 事件：在准备页面等待批改
 */
public class PrepareWaitForMarkHandler extends AbsAIHandler {

    public PrepareWaitForMarkHandler(PluginConfigItem config) {
        super(config);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean onReceiveEvent(int event, Object param) {
        switch (event) {
            case 18:
                List<AIButtonItem> buttons = new ArrayList<AIButtonItem>(2);
                AIButtonItem btnOk = new AIButtonItem();
                btnOk.text = AppContextUtils.getContext().getString(R.string.ele_exp_core_no_cancel);
                btnOk.style = 0;
                buttons.add(btnOk);
                AIButtonItem btnCancel = new AIButtonItem();
                btnCancel.text = AppContextUtils.getContext().getString(R.string.ele_exp_core_ai_next);
                btnCancel.style = 0;
                // param must be a Map when event 18 arrives. The value is concatenated into the
                // query, so a missing key gives "hash_code=null".
                btnCancel.cmpLink = "event://ele_exp_core_finish_current_page?hash_code=" + ((Map) param).get("hash_code");
                buttons.add(btnCancel);

                showTalk(mConfig.getNotice(), buttons);
                break;
            default:
                break;
        }
        return false;
    }
}
