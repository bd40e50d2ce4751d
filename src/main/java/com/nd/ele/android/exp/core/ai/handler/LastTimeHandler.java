/*
 * On message 14, if the notice has not been shown and the payload is a map, compares the payload's
 * "time" with a threshold read from a type-1 config value. If the time is lower, it shows the
 * configured notice with two buttons, both built from the payload's "periodic_exam_id". One is an
 * event link that also carries the current user id from UCManagerUtil; the other is a cmp link to
 * an exam player page. After showing, the handler marks itself as shown.
 */
package com.nd.ele.android.exp.core.ai.handler;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.ai.model.AIButtonItem;
import com.nd.ele.android.exp.data.model.PluginConfigItem;
import com.nd.ele.android.exp.data.model.PluginConfigItemConfig;
import com.nd.ele.android.exp.data.model.PluginConfigTypeTime;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 最后期限处理器
 */
public class LastTimeHandler extends AbsAIHandler {

    /**
     * Set only after the notice is shown, and nothing in this class clears it, so each handler
     * instance shows its notice at most once.
     */
    private boolean mIsShowed;

    public LastTimeHandler(PluginConfigItem config) {
        super(config);
    }

    @Override
    public boolean onReceiveEvent(int msgId, Object data) {
        if (14 == msgId) {
            if (!mIsShowed && data instanceof Map) {
                Map<String, Object> argMap = (Map) data;
                // Unboxing here requires the "time" entry to be a Long.
                long needTime = (Long) argMap.get("time");
                PluginConfigItemConfig config = mConfig.getConfig();
                if (config != null && config.getType() == 1) {
                    Object value = config.getValue();

                    PluginConfigTypeTime pluginConfigTypeTime = null;
                    try {
                        // Converts the config value to JSON and back into PluginConfigTypeTime; if
                        // that fails, the stack trace is printed, the object stays null and the
                        // notice is skipped.
                        pluginConfigTypeTime = ObjectMapperUtils.getMapperInstance().readValue(ObjectMapperUtils.getMapperInstance().writeValueAsString(value),
                                PluginConfigTypeTime.class);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (pluginConfigTypeTime != null) {
                        long millis = pluginConfigTypeTime.getMillis();
                        // A threshold of -1 turns the check off. The comparison is strict: with a
                        // threshold of 86400000, a time of 3600000 shows the notice, while a time
                        // equal to the threshold does not.
                        if (millis != -1 && needTime < millis) {
                            // The buttons keep the order they are added in, so the event link
                            // button comes first and the exam button second.
                            List<AIButtonItem> buttons = new ArrayList<>(2);
                            AIButtonItem button;
                            // 不再提醒
                            {
                                button = new AIButtonItem();
                                button.text = AppContextUtils.getContext().getString(R.string.ele_exp_core_ai_not_show_anymore);
                                button.style = 0;
                                button.cmpLink = "event://ele_exp_core_ai_last_time_not_show_anymore?periodic_exam_id=" + argMap.get(
                                        "periodic_exam_id") + "&user_id=" + UCManagerUtil.getUserId();
                                buttons.add(button);
                            }

                            // 去考试
                            {
                                button = new AIButtonItem();
                                button.text = AppContextUtils.getContext().getString(R.string.ele_exp_core_ai_exam);
                                button.style = 0;
                                button.cmpLink = "cmp://com.nd.sdp.component.elearning-exam-player/go_to_exam?periodic_exam_id=" + argMap.get("periodic_exam_id");
                                buttons.add(button);
                            }

                            showTalk(mConfig.getNotice(), buttons);

                            // Set only in the branch that shows the notice, so a time at or above
                            // the threshold leaves the handler ready for a later message 14.
                            mIsShowed = true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
