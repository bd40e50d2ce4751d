/*
 * Counts message 5 events in a row. When the count reaches the threshold held in a type-0 config
 * value, it shows the configured notice and starts counting again from zero. Message 4 or message
 * 13 resets the count.
 */
package com.nd.ele.android.exp.core.ai.handler;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.data.model.PluginConfigItem;
import com.nd.ele.android.exp.data.model.PluginConfigItemConfig;
import com.nd.ele.android.exp.data.util.NumberUtil;

/**
 * 连错处理器
 */
public class ContinuousWrongHandler extends AbsAIHandler {
    private static final String TAG = ContinuousWrongHandler.class.getSimpleName();

    /**
     * Number of message 5 events since the last reset or the last notice.
     */
    private int mWrongCount;

    public ContinuousWrongHandler(PluginConfigItem config) {
        super(config);
    }

    @Override
    public boolean onReceiveEvent(int msgId, Object data) {
        switch (msgId) {
            case 5:
                // The count goes up before the config is checked, so it keeps rising even when the
                // config is missing or not type 0.
                mWrongCount++;
                PluginConfigItemConfig itemConfig = mConfig.getConfig();
                if (itemConfig != null && itemConfig.getType() == 0) {
                    // 判断连错次数
                    int wrongCount;

                    Object value = itemConfig.getValue();
                    try {
                        // If the value cannot be read as an int, the error is logged and handling
                        // stops, with the count already raised.
                        wrongCount = NumberUtil.toInt(value);
                    } catch (NumberFormatException e) {
                        ExpLog.e(TAG, e.toString());
                        break;
                    }

                    // Exact match: with a threshold of 2, the first event only counts; the second
                    // shows the notice and sets the count to 0, so the next notice needs two more.
                    if (wrongCount == mWrongCount) {
                        mWrongCount = 0;
                        showTalk();
                    }
                }
                break;
            case 4:
            case 13:
                mWrongCount = 0;
                break;
            default:
                break;
        }
        return false;
    }
}
