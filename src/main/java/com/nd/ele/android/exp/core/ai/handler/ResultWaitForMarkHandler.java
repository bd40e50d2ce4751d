/*
 * On event 21 picks one of two string resources at random and passes it to showInspireLike,
 * together with a null second argument, 24 * 60 * 60 and true. Any other event is ignored, and
 * false is returned.
 */
package com.nd.ele.android.exp.core.ai.handler;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.data.model.PluginConfigItem;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 事件：（成绩页）等待批改
 */
public class ResultWaitForMarkHandler extends AbsAIHandler {

    public ResultWaitForMarkHandler(PluginConfigItem config) {
        super(config);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean onReceiveEvent(int event, Object param) {
        switch (event) {
            case 21:
                // 随机选择两条提示之一
                String str = (int) (Math.random() * 10) % 2 == 0 ? AppContextUtil.getString(R.string.ele_exp_core_notice_full_score_1) :
                        AppContextUtil.getString(R.string.ele_exp_core_notice_full_score_2);
                // (int) (Math.random() * 10) yields 0 to 9. The five even values 0, 2, 4, 6 and 8
                // select the first string, so each string has an equal chance.
                showInspireLike(str, null, 24 * 60 * 60, true);
                break;
            default:
                break;
        }
        return false;
    }

}
