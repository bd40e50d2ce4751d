/*
 * On event 26 calls showIncorrect, ignores every other event and always returns false.
 * RightHandler resets its mRightCount on the same event number.
 */
package com.nd.ele.android.exp.core.ai.handler;

import com.nd.ele.android.exp.data.model.PluginConfigItem;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 事件：回答错误
 */
public class WrongHandler extends AbsAIHandler {

    public WrongHandler(PluginConfigItem config) {
        super(config);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean onReceiveEvent(int event, Object param) {
        switch (event) {
            case 26:
                showIncorrect();
                break;
            default:
                break;
        }
        return false;
    }
}
