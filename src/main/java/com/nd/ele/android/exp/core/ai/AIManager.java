/*
 * Holds one process-wide set of AI tip handlers for an exam session and drives a 3D character
 * through app-factory events. init turns a PluginConfig into handlers grouped by type code.
 * postEvent offers an event to those handlers until one accepts it. The show3dCharacter methods
 * pack text, buttons and flags into a MapScriptable and trigger the character event. Most of this
 * is gated by isEnable, which needs init to have produced a handler and both setBizNeed(true) and
 * setIsAiTipEnabled(true); clear resets all of that state.
 */
package com.nd.ele.android.exp.core.ai;

import android.text.TextUtils;
import android.util.SparseArray;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.ai.handler.AbsAIHandler;
import com.nd.ele.android.exp.core.ai.model.AIButtonItem;
import com.nd.ele.android.exp.core.ai.model.AIEventParam;
import com.nd.ele.android.exp.data.model.PluginConfig;
import com.nd.ele.android.exp.data.model.PluginConfigItem;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AIManager {

    /**
     * Created eagerly when the class loads, so every caller shares the flags and handler map
     * below.
     */
    private static final AIManager ourInstance = new AIManager();

    /**
     * isBizNeed and mIsAiTipEnabled both feed isEnable, while mIsShow3DCharacter only gates
     * showing and dismissing the floating character. All three start false, and clear sets them
     * back to false.
     */
    private boolean isBizNeed = false;
    private boolean mIsShow3DCharacter = false;
    private boolean mIsAiTipEnabled = false;

    /**
     * Keyed by handler type code, each value listing the handlers of that type in config order.
     * SparseArray keeps its keys sorted, so index-based iteration in postEvent visits types in
     * ascending numeric order.
     */
    private SparseArray<List<AbsAIHandler>> mAIHandlers = new SparseArray<>();

    public static AIManager getInstance() {
        return ourInstance;
    }

    private AIManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setIsShow3DCharacter(boolean isShow3DCharacter) {
        this.mIsShow3DCharacter = isShow3DCharacter;
    }

    public void setIsAiTipEnabled(boolean isAiTipEnabled) {
        this.mIsAiTipEnabled = isAiTipEnabled;
    }

    public boolean isAiTipEnabled() {
        return mIsAiTipEnabled;
    }

    /**
     * Clears the map first, so a second call replaces the earlier handlers instead of merging with
     * them. A null config or an empty item list leaves the map empty, which makes isEnable return
     * false.
     */
    public void init(PluginConfig pluginConfig) {
        mAIHandlers.clear();
        if (pluginConfig == null) {
            return;
        }
        List<PluginConfigItem> aiConfigs = pluginConfig.getConfigItems();
        if (aiConfigs == null || aiConfigs.isEmpty()) {
            return;
        }

        for (PluginConfigItem configItem : aiConfigs) {
            // createHandler returns null for unknown types; such items are skipped without error.
            AbsAIHandler aiHandler = AIConfig.createHandler(configItem);
            if (aiHandler != null) {
                List<AbsAIHandler> list = mAIHandlers.get(configItem.getType());
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(aiHandler);
                // For the first handler of a type this stores the new list; for later handlers it
                // stores the same list again.
                mAIHandlers.put(configItem.getType(), list);
            }
        }
    }

    public boolean postEvent(int eventId) {
        return postEvent(eventId, null);
    }

    /**
     * Stops at the first handler whose onReceiveEvent returns true and returns true. False means
     * the manager is disabled or no handler accepted the event. Example: if handlers of types 1
     * and 107 would both return true for an event, only the type 1 handler sees it, and the type
     * 107 handler is never called.
     */
    public boolean postEvent(int eventId, Object dispatchData) {
        boolean result = false;
        if (!isEnable()) {
            return false;
        }
        for (int i = 0; i < mAIHandlers.size(); i++) {
            List<AbsAIHandler> list = mAIHandlers.valueAt(i);
            if (list == null || list.isEmpty()) {
                continue;
            }

            /*按类型顺序找第一个处理该事件的AI*/
            for (AbsAIHandler aiHandler : list) {
                result = aiHandler.onReceiveEvent(eventId, dispatchData);
                if (result) {
                    break;
                }
            }

            // The inner break only leaves the current type's list; this check is what stops the
            // walk over the remaining types.
            if (result) {
                break;
            }
        }
        return result;
    }

    public void clear() {
        mIsShow3DCharacter = false;
        mIsAiTipEnabled = false;
        isBizNeed = false;
        mAIHandlers.clear();
    }

    /**
     * Show and dismiss ignore isEnable and depend only on mIsShow3DCharacter.
     */
    public void show3dCharacter() {
        if (mIsShow3DCharacter) {
            AppFactory.instance().getIApfEvent()
                    .triggerEvent(AppContextUtils.getContext(), "event_3d_character_trigger_float", null);
        }
    }

    public void hide3dCharacter() {
        if (mIsShow3DCharacter) {
            AppFactory.instance().getIApfEvent()
                    .triggerEvent(AppContextUtils.getContext(), "event_3d_character_trigger_dismiss", null);
        }
    }

    /**
     * Every talk, inspire, incorrect and score call goes through here. When isEnable is false the
     * event is dropped without any signal to the caller.
     */
    private void show3dCharacterAction(MapScriptable param) {
        if (isEnable()) {
            AppFactory.instance().getIApfEvent()
                    .triggerEvent(AppContextUtils.getContext(), "event_3d_character_show_action", param);
        }
    }

    /**
     * AI说话
     *
     * @param message 展示的文字
     */
    public void show3dCharacterTalk(String message, List<AIButtonItem> buttons) {
        MapScriptable param = get3dParam(message, buttons);
        param.put("character_action", "3DCHARACTER_TALK");
        param.put("mask", 0);
        show3dCharacterAction(param);
    }

    /**
     * Talk variants send mask 0, while inspire variants send mask 1. duration is passed through as
     * given, and canceledOnTouchMask is sent as 1 or 0 rather than as a boolean.
     */
    public void show3dCharacterTalk(String message, List<AIButtonItem> buttons, int duration, boolean canceledOnTouchMask) {
        MapScriptable param = get3dParam(message, buttons);
        param.put("character_action", "3DCHARACTER_TALK");
        param.put("mask", 0);
        param.put("duration", duration);
        param.put("canceledOnTouchMask", canceledOnTouchMask ? 1 : 0);
        show3dCharacterAction(param);
    }

    /**
     * AI鼓励
     *
     * @param message 展示的文字
     */
    public void show3dCharacterInspire(String message, List<AIButtonItem> buttons) {
        MapScriptable param = get3dParam(message, buttons);
        param.put("character_action", "3DCHARACTER_TEACHER_INSPIRE");
        param.put("mask", 1);
        show3dCharacterAction(param);
    }

    public void show3dCharacterInspire(String message, List<AIButtonItem> buttons, int duration, boolean canceledOnTouchMask) {
        MapScriptable param = get3dParam(message, buttons);
        param.put("character_action", "3DCHARACTER_TEACHER_INSPIRE");
        param.put("mask", 1);
        param.put("duration", duration);
        param.put("canceledOnTouchMask", canceledOnTouchMask ? 1 : 0);
        show3dCharacterAction(param);
    }

    /**
     * AI赞赏
     *
     * @param message 展示的文字
     */
    public void show3dCharacterInspireLike(String message, List<AIButtonItem> buttons) {
        MapScriptable param = get3dParam(message, buttons);
        param.put("character_action", "3DCHARACTER_INSPIRE_LIKE");
        param.put("mask", 1);
        show3dCharacterAction(param);
    }

    public void show3dCharacterInspireLike(String message, List<AIButtonItem> buttons, int duration, boolean canceledOnTouchMask) {
        MapScriptable param = get3dParam(message, buttons);
        param.put("character_action", "3DCHARACTER_INSPIRE_LIKE");
        param.put("mask", 1);
        param.put("duration", duration);
        param.put("canceledOnTouchMask", canceledOnTouchMask ? 1 : 0);
        show3dCharacterAction(param);
    }

    /**
     * AI答错
     */
    public void show3dCharacterIncorrect() {
        MapScriptable param = new MapScriptable();
        param.put("character_action", "3DCHARACTER_INCORRECT");
        show3dCharacterAction(param);
    }

    public void show3dCharacterHitScored(int score) {
        MapScriptable param = new MapScriptable();
        param.put("character_action", "3DCHARACTER_HIT_SCORED");
        param.put("score", score);
        show3dCharacterAction(param);
    }

    /**
     * Adds keys only when they have values: a null or empty message leaves out tips, and null
     * buttons leaves out buttons, though an empty list is still sent.
     */
    private MapScriptable get3dParam(String message, List<AIButtonItem> buttons) {
        MapScriptable param = new MapScriptable();
        if (!TextUtils.isEmpty(message)) {
            param.put("tips", message);
        }
        if (buttons != null) {
            param.put("buttons", buttons);
        }
        return param;
    }

    /**
     * Has no isEnable check, so the hide event fires even when the manager is disabled.
     */
    public void hide3dCharacterAction() {
        AppFactory.instance().getIApfEvent()
                .triggerEvent(AppContextUtils.getContext(), "event_3d_character_hide_action", null);
    }

    public boolean isEnable() {
        return isBizNeed && mAIHandlers != null && mAIHandlers.size() > 0 && mIsAiTipEnabled;
    }

    /**
     * 静默操作的AI
     */
    public void showSilenceAI(String apfView, String params) {
        if (!isEnable()) {
            return;
        }
        AIEventParam param = null;
        // params is parsed as JSON into AIEventParam. A parse failure only prints the stack trace
        // and leaves param null, so the method returns below without showing anything.
        try {
            param = ObjectMapperUtils.getMapperInstance().readValue(params, AIEventParam.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (null == param) {
            return;
        }
        String notice;
        // A non-empty apfView replaces the configured notice with a localized prefix string
        // followed by apfView.
        if (TextUtils.isEmpty(apfView)) {
            notice = param.notice;
        } else {
            notice = AppContextUtil.getString(R.string.ele_exp_core_suf_difficult) + apfView;
        }
        // Objective items get plain talk with no buttons. Other items get two buttons: the first
        // opens the examples component with the item's position formatted into its link, and the
        // second is a cancel button with style 1 and no link.
        if (param.isObjective) {
            show3dCharacterTalk(notice, null);
        } else {
            List<AIButtonItem> buttons = new ArrayList<>();
            AIButtonItem analyse = new AIButtonItem();
            analyse.text = AppContextUtils.getContext().getString(R.string.ele_exp_core_view_examples);
            analyse.cmpLink = String.format(Locale.getDefault(),
                    "cmp://com.nd.sdp.component.elearning-exam-player/assist_example?position=%d",
                    param.position);
            buttons.add(analyse);
            AIButtonItem cancel = new AIButtonItem();
            cancel.text = AppContextUtils.getContext().getString(R.string.ele_exp_core_no_cancel);
            cancel.style = 1;
            buttons.add(cancel);
            show3dCharacterTalk(notice, buttons);
        }
    }

    /**
     * Must be set to true, alongside the tip flag and a successful init, before postEvent or any
     * character action has an effect.
     */
    public void setBizNeed(boolean bizNeed) {
        isBizNeed = bizNeed;
    }
}
