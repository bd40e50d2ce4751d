/*
 * On message 22, shows the configured notice with a single OK button. When the payload is an
 * ExamFirstWrongTipInfo, it also saves it through AiDbUtil on an RxJava io thread and observes the
 * result on the Android main thread. The result of the save is not used, and other messages are
 * ignored.
 */
package com.nd.ele.android.exp.core.ai.handler;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.ai.model.AIButtonItem;
import com.nd.ele.android.exp.data.model.ExamFirstWrongTipInfo;
import com.nd.ele.android.exp.data.model.PluginConfigItem;
import com.nd.ele.android.exp.data.util.AiDbUtil;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 初次错处理器
 */
public class FirstWrongHandler extends AbsAIHandler {

    public FirstWrongHandler(PluginConfigItem config) {
        super(config);
    }

    @Override
    public boolean onReceiveEvent(int msgId, Object data) {
        if (22 == msgId) {
            List<AIButtonItem> buttons = new ArrayList<>(1);
            AIButtonItem button = new AIButtonItem();
            button.text = AppContextUtils.getContext().getString(R.string.ele_exp_core_ai_ok);
            button.style = 0;
            buttons.add(button);
            // The notice is shown before the save starts and does not depend on it.
            showTalk(mConfig.getNotice(), buttons);

            if (data instanceof ExamFirstWrongTipInfo) {
                // subscribeOn(Schedulers.io()) runs the database work off the calling thread, so
                // this method returns before the save finishes.
                AiDbUtil.saveExamFirstWrongTipInfo((ExamFirstWrongTipInfo) data)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                            }
                        }, new Action1<Throwable>() {
                            // Giving an error callback, even an empty one, stops RxJava 1 from
                            // raising OnErrorNotImplementedException when the save fails.
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
            }
        }
        return false;
    }
}
