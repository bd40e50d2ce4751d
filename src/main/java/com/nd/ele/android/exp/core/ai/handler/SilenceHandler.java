/*
 * Runs a one-shot silence timer whose delay comes from the handler's config; when the timer fires,
 * it posts an AI hint event carrying the configured notice. Events 0, 2 and 3 with an AIEventParam
 * start or restart the timer, and events 1, 6 and 13 cancel it. At most one timer is pending,
 * because startCountDown cancels the previous subscription first. mSilenceSubscription is the
 * state that links event handling to cancellation.
 */
package com.nd.ele.android.exp.core.ai.handler;

import com.nd.ele.android.exp.core.ai.model.AIEventParam;
import com.nd.ele.android.exp.data.model.PluginConfigItem;
import com.nd.ele.android.exp.data.model.PluginConfigItemConfig;
import com.nd.ele.android.exp.data.model.PluginConfigTypeTime;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 事件：静默
 */
public class SilenceHandler extends AbsAIHandler {

    public SilenceHandler(PluginConfigItem config) {
        super(config);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Holds the pending timer so a later event can cancel it. It is reset to null when a live
     * timer is cancelled.
     */
    private Subscription mSilenceSubscription;

    /**
     * Static, so every instance shares it. It becomes true when any timer fires and is never
     * cleared in this class.
     */
    public static boolean isFromAIActivity = false;

    @Override
    public boolean onReceiveEvent(int event, Object param) {
        switch (event) {
            case 1:
                stopCountDown();
                break;
            case 0:
                if (param instanceof AIEventParam) {
                    startCountDown((AIEventParam) param);
                }
                break;
            case 2:
            case 3:
                if (param instanceof AIEventParam) {
                    startCountDown((AIEventParam) param);
                }
                break;
            case 6:
            case 13:
                stopCountDown();
                break;
            default:
                break;
        }
        return false;
    }

    private void startCountDown(final AIEventParam param) {
        // Cancelling first means a new event 0, 2 or 3 restarts the silence interval instead of
        // adding a second timer.
        stopCountDown();
        final PluginConfigItemConfig pluginConfigItemConfig = mConfig.getConfig();
        // 类型 1 为时间配置
        if (pluginConfigItemConfig != null && pluginConfigItemConfig.getType() == 1) {
            Object value = pluginConfigItemConfig.getValue();
            PluginConfigTypeTime pluginConfigTypeTime = null;
            try {
                // The untyped config value is written to JSON and read back, converting it into a
                // PluginConfigTypeTime. If either step throws IOException, the object stays null
                // and no timer starts.
                pluginConfigTypeTime = ObjectMapperUtils.getMapperInstance().readValue(ObjectMapperUtils.getMapperInstance().writeValueAsString(value), PluginConfigTypeTime.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (pluginConfigTypeTime != null) {
                long time = pluginConfigTypeTime.getMillis();
                // -1 表示不启用
                if (time != -1L) {
                    // RxJava's timer emits once after the delay, on its computation scheduler by
                    // default, so the callback below runs off the thread that delivered the event.
                    mSilenceSubscription = Observable.timer(pluginConfigTypeTime.getMillis(), TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(Long aLong) {
                            isFromAIActivity = true;
                            // The notice is written into the same AIEventParam that started the
                            // countdown, so the posted event carries both the caller's data and
                            // the config text.
                            param.notice = mConfig.getNotice();
                            EventBus.postEvent("ele.exp.core.SHOW_AI_HINT", param);
                        }
                    }, new Action1<Throwable>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        // Errors from the timer are swallowed here, so when one occurs nothing is
                        // posted and no trace is left.
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
                }
            }
        }
    }

    private void stopCountDown() {
        // Only a live subscription is unsubscribed. When nothing is pending, as on the first
        // startCountDown, the call does nothing.
        if (mSilenceSubscription != null && !mSilenceSubscription.isUnsubscribed()) {
            mSilenceSubscription.unsubscribe();
            mSilenceSubscription = null;
        }
    }
}
