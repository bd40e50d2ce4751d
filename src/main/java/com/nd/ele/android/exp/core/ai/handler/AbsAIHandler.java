/*
 * Base for handlers that react to integer message ids by making a 3D character speak. Each
 * subclass decides in onReceiveEvent whether to speak, and the show helpers pass text, optional
 * buttons, a display time and an outside-touch cancel flag on to the AIManager singleton. The
 * notice text held in mConfig is the message used by the no-argument showTalk and showInspire.
 */
package com.nd.ele.android.exp.core.ai.handler;

import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.ai.model.AIButtonItem;
import com.nd.ele.android.exp.data.model.PluginConfigItem;

import java.util.List;

/**
 * 陪伴模块消息处理抽象类
 */
public abstract class AbsAIHandler {

    /**
     * Configuration given at construction; subclasses read its notice text and, through getConfig,
     * a typed value that holds thresholds or conditions.
     */
    protected PluginConfigItem mConfig;

    public AbsAIHandler(PluginConfigItem config) {
        mConfig = config;
    }

    /**
     * 处理事件的语音提示
     * @param msgId 事件标识
     * @param data 事件数据
     */
    public abstract boolean onReceiveEvent(int msgId, Object data);

    /**
     * 显示语音提示
     *
     */
    public void showTalk() {
        // When there is no config, nothing is shown rather than an empty line.
        if (mConfig != null) {
            showTalk(mConfig.getNotice());
        }
    }

    /**
     * 显示提示语音
     *
     */
    public void showTalk(String msg) {
        // Passing null for the buttons shows the talk without any buttons.
        showTalk(msg, null);
    }

    /**
     * 显示提示语音
     *
     */
    public void showTalk(String msg, List<AIButtonItem> buttonList) {
        // Display time and dismissal are left to AIManager here; use the four-argument overload to
        // set them.
        AIManager.getInstance().show3dCharacterTalk(msg, buttonList);
    }

    /**
     * 显示提示语音
     *
     */
    public void showTalk(String msg, List<AIButtonItem> buttonList, int showTime, boolean canceledOnTouchOutside) {
        AIManager.getInstance().show3dCharacterTalk(msg, buttonList, showTime, canceledOnTouchOutside);
    }

    /**
     * 显示激励语音
     *
     */
    public void showInspire() {
        // The same null guard as showTalk(): without a config nothing is shown.
        if (mConfig != null) {
            showInspire(mConfig.getNotice());
        }
    }

    /**
     * 显示激励语音
     *
     */
    public void showInspire(String msg) {
        showInspire(msg, null);
    }

    /**
     * 显示激励语音
     *
     */
    public void showInspire(String msg, List<AIButtonItem> buttonList) {
        AIManager.getInstance().show3dCharacterInspire(msg, buttonList);
    }

    /**
     * 显示激励语音
     *
     */
    public void showInspire(String msg, List<AIButtonItem> buttonList, int showTime, boolean canceledOnTouchOutside) {
        AIManager.getInstance().show3dCharacterInspire(msg, buttonList, showTime, canceledOnTouchOutside);
    }

    /**
     * 显示答错语音
     *
     */
    public void showIncorrect() {
        // Takes no text, so the words for this case come from AIManager.
        AIManager.getInstance().show3dCharacterIncorrect();
    }

    /**
     * 显示击中高分语音
     */
    public void showHitScored(int score) {
        // The score is passed through as given.
        AIManager.getInstance().show3dCharacterHitScored(score);
    }

    /**
     * 显示激励点赞语音
     */
    public void showInspireLike(String msg) {
        showInspireLike(msg, null);
    }

    /**
     * 显示激励点赞语音
     */
    public void showInspireLike(String msg, List<AIButtonItem> buttonList) {
        AIManager.getInstance().show3dCharacterInspireLike(msg, buttonList);
    }

    /**
     * 显示激励点赞语音
     */
    public void showInspireLike(String msg, List<AIButtonItem> buttonList, int showTime, boolean canceledOnTouchOutside) {
        AIManager.getInstance().show3dCharacterInspireLike(msg, buttonList, showTime, canceledOnTouchOutside);
    }
}
