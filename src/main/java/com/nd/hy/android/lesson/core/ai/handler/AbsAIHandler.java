package com.nd.hy.android.lesson.core.ai.handler;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.lesson.core.ai.AIButtonItem;
import com.nd.hy.android.lesson.core.ai.AIManager;
import com.nd.hy.android.lesson.data.model.PluginConfigItem;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.List;
import java.util.Map;

/**
 * A handler of the lesson's AI companion events (AIManager.postEvent): one kind of tip, its text
 * from the course's plugin config item.
 */
public abstract class AbsAIHandler {

    protected PluginConfigItem mConfig;

    public AbsAIHandler(PluginConfigItem config) {
        mConfig = config;
    }

    /**
     * @param event the event (AIConfig.EVENT_*)
     * @param data  its data, a map with "course_id" and so on where the poster gives one
     * @return true when the event is handled and no other handler is to see it
     */
    public abstract boolean onReceiveEvent(int event, Object data);

    protected void showTalk(String msg, List<AIButtonItem> buttonList) {
        AIManager.getInstance().show3dCharacterTalk(msg, buttonList);
    }

    protected void showInspire(String msg, List<AIButtonItem> buttonList) {
        AIManager.getInstance().show3dCharacterInspire(msg, buttonList);
    }

    /** A button that fires the component event {@code eventName} with the given query. */
    protected static AIButtonItem eventButton(int textRes, String eventName, String query) {
        AIButtonItem button = new AIButtonItem();
        button.text = AppContextUtils.getContext().getString(textRes);
        button.style = 0;
        button.onclick = AIButtonItem.TYPE_CLICK_EVENT + eventName + (query == null ? "" : "?" + query);
        return button;
    }

    /** "course_id=..&user_id=.." of an event's map, for the "do not remind me again" buttons. */
    protected static String courseUserQuery(Object data) {
        Map map = (Map) data;
        return "course_id=" + map.get("course_id") + "&user_id=" + map.get("user_id");
    }

    protected static String courseQuery(Object data) {
        return data instanceof Map ? "course_id=" + ((Map) data).get("course_id") : null;
    }

    static int notShowText() {
        return R.string.e_lesson_core_ai_not_show_anymore;
    }
}
