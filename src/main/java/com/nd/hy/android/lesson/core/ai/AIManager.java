/*
 * Coordinates the AI assistant for a course. init builds handlers from the plugin config,
 * postEvent offers each event to those handlers, and the show and hide methods drive a 3D
 * character through app-factory events. Handlers are kept in a SparseArray keyed by config type,
 * with a built-in no-next-resource handler under key 10000. One shared instance holds the handler
 * map and three flags. clear resets them along with PracticeTimeManager, and isEnable gates both
 * event dispatch and character actions.
 */
package com.nd.hy.android.lesson.core.ai;

import android.text.TextUtils;
import android.util.SparseArray;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.lesson.core.ai.handler.AbsAIHandler;
import com.nd.hy.android.lesson.core.ai.handler.NoNextResHandler;
import com.nd.hy.android.lesson.data.model.BusinessCoursePluginConfig;
import com.nd.hy.android.lesson.data.model.PluginConfigItem;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.List;

public class AIManager {

    /**
     * Key for the built-in handler. Being larger than every config type, it sorts last in the
     * SparseArray and so is asked last in postEvent.
     */
    private static final int TYPE_NO_NEXT_RES = 10000;
    private static final AIManager ourInstance = new AIManager();

    public static AIManager getInstance() {
        return ourInstance;
    }

    private SparseArray<List<AbsAIHandler>> mAIHandlers;
    private boolean mIsShow3DCharacter = false; // 3D形象显示开关
    private boolean mIsEnabled = false;
    private boolean mIsOrientationLandscape = false;

    private AIManager() {
        mAIHandlers = new SparseArray<>();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Rebuilds the handler map from scratch, and items with the same type share one list in config
     * order. For types [0, 2, 0], the map holds key 0 with two handlers, key 2 with one, then key
     * 10000. If config is null or has no items, the map stays empty and isEnable() returns false.
     */
    public void init(BusinessCoursePluginConfig config) {
        mAIHandlers.clear();
        // Reset before the null check, so a missing config also turns off show3dCharacter and
        // hide3dCharacter.
        mIsShow3DCharacter = false;
        if (config == null) {
            return;
        }

        mIsShow3DCharacter = config.isShowAiModel();
        mIsEnabled = config.isEnable();
        List<PluginConfigItem> items = config.getConfigItems();
        if (items == null || items.isEmpty()) {
            return;
        }

        for (PluginConfigItem item : items) {
            AbsAIHandler aiHandler = AIConfig.createHandler(item);
            if (aiHandler != null) {
                List<AbsAIHandler> handlerList = mAIHandlers.get(item.getType());
                if (handlerList == null) {
                    handlerList = new ArrayList<>();
                }
                handlerList.add(aiHandler);
                mAIHandlers.put(item.getType(), handlerList);
            }
        }

        // Reached only when at least one item was present. The no-next-resource handler is added
        // whether or not any item produced a handler, and its tip text comes from the app's string
        // resources.
        List<AbsAIHandler> handlerList = new ArrayList<>();

        PluginConfigItem noNextRes = new PluginConfigItem();
        noNextRes.setType(TYPE_NO_NEXT_RES);
        noNextRes.setNotice(AppContextUtils.getContext()
                .getString(R.string.e_lesson_core_ai_no_next_res_tip));
        handlerList.add(new NoNextResHandler(noNextRes));
        mAIHandlers.put(noNextRes.getType(), handlerList);
    }

    /**
     * 发送事件
     * @param event 事件类型
     * @return true表示事件已处理, 不需要其它处理方法处理了
     */
    public boolean postEvent(int event) {
        return postEvent(event, null);
    }

    /**
     * Walks the keys in ascending order, since SparseArray keeps its keys sorted, and within a key
     * goes in config order. The first handler that returns true ends dispatch and makes the call
     * return true. Returns false when the plugin is disabled or when no handler claims the event.
     */
    public boolean postEvent(int event, Object data) {
        if (!isEnable()) { // 插件处于停用状态
            return false;
        }

        for (int i = 0; i < mAIHandlers.size(); i ++) {
            List<AbsAIHandler> handlerList = mAIHandlers.valueAt(i);
            if (handlerList == null || handlerList.isEmpty()) {
                continue;
            }

            for (AbsAIHandler handler : handlerList) {
                if (handler.onReceiveEvent(event, data)) {
                    return true;
                }
            }
        }

        return false;
    }

    public void clear() {
        mIsShow3DCharacter = false;
        mIsEnabled = false;
        mIsOrientationLandscape = false;
        PracticeTimeManager.getInstance().clear();
        mAIHandlers.clear();
    }

    /**
     * Requires both the enable flag from the config and at least one registered handler.
     */
    public boolean isEnable() {
        return mAIHandlers != null && mAIHandlers.size() > 0 && mIsEnabled;
    }

    public void setOrientationLandscape(boolean isOrientationLandscape) {
        mIsOrientationLandscape = isOrientationLandscape;
    }

    public void show3dCharacter() {
        if (mIsShow3DCharacter) {
            AppFactory.instance().getIApfEvent().triggerEvent(AppContextUtils.getContext(), "event_3d_character_trigger_float", null);
        }
    }

    public void hide3dCharacter() {
        if (mIsShow3DCharacter) {
            AppFactory.instance().getIApfEvent().triggerEvent(AppContextUtils.getContext(), "event_3d_character_trigger_dismiss", null);
        }
    }

    private void show3dCharacterAction(MapScriptable param) {
        // Character actions are suppressed while the plugin is disabled or the screen is
        // landscape, a flag set through setOrientationLandscape.
        if (isEnable() && !mIsOrientationLandscape) {
            AppFactory.instance().getIApfEvent().triggerEvent(AppContextUtils.getContext(), "event_3d_character_show_action", param);
        }
    }

    /**
     * Sends the talk action with mask 0; show3dCharacterInspire differs only in the action name
     * and in using mask 1.
     */
    public void show3dCharacterTalk(String text, List<AIButtonItem> buttonItems) {
        MapScriptable mapScriptable = get3dParam(text, buttonItems);
        mapScriptable.put("character_action", "3DCHARACTER_TALK");
        mapScriptable.put("mask", 0);
        show3dCharacterAction(mapScriptable);
    }

    public void show3dCharacterInspire(String text, List<AIButtonItem> buttonItems) {
        MapScriptable mapScriptable = get3dParam(text, buttonItems);
        mapScriptable.put("character_action", "3DCHARACTER_TEACHER_INSPIRE");
        mapScriptable.put("mask", 1);
        show3dCharacterAction(mapScriptable);
    }

    /**
     * Omits "tips" when text is null or empty and "buttons" when the list is null, so the receiver
     * sees only keys that carry a value.
     */
    private MapScriptable get3dParam(String text, List<AIButtonItem> buttonItems) {
        MapScriptable mapScriptable = new MapScriptable();

        if (!TextUtils.isEmpty(text)) {
            mapScriptable.put("tips", text);
        }

        if (buttonItems != null) {
            mapScriptable.put("buttons", buttonItems);
        }

        return mapScriptable;
    }

    /**
     * Unlike the other show and hide calls, this one is sent regardless of the enable, landscape
     * and 3D flags.
     */
    public void hide3dCharacterAction() {
        AppFactory.instance().getIApfEvent().triggerEvent(AppContextUtils.getContext(), "event_3d_character_hide_action", null);
    }
}
