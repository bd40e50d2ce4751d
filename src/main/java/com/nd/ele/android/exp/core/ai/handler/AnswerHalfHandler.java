/*
 * Shows the configured notice once, with a single OK button, when message 24 first arrives. Later
 * 24s are ignored until message 13 clears the shown flag, after which the notice can appear again.
 */
package com.nd.ele.android.exp.core.ai.handler;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.ai.model.AIButtonItem;
import com.nd.ele.android.exp.data.model.PluginConfigItem;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题一半处理器
 */
public class AnswerHalfHandler extends AbsAIHandler {

    /**
     * Set when the notice is shown so that repeated message 24 events do not show it twice; only
     * message 13 clears it.
     */
    private boolean mIsShowed;

    public AnswerHalfHandler(PluginConfigItem config) {
        super(config);
    }

    @Override
    public boolean onReceiveEvent(int msgId, Object data) {
        switch (msgId) {
            case 24:
                if (!mIsShowed) {
                    mIsShowed = true;
                    // The button has style 0 and no link, so it carries only its text.
                    List<AIButtonItem> buttons = new ArrayList<>(1);
                    AIButtonItem button = new AIButtonItem();
                    button.text = AppContextUtils.getContext().getString(R.string.ele_exp_core_ai_ok);
                    button.style = 0;
                    buttons.add(button);
                    showTalk(mConfig.getNotice(), buttons);
                }
                break;
            case 13:
                mIsShowed = false;
                break;
            default:
                break;
        }
        return false;
    }
}
