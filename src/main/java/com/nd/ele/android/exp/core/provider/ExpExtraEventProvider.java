/*
 * Static helpers that broadcast exam-session events on the shared EventBus, each under a fixed
 * string tag that a receiver has to match exactly. Most of these events carry no payload. The
 * submit-success event carries the UserPaperAnswer, and the position change carries the target
 * index.
 */
package com.nd.ele.android.exp.core.provider;

import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * local exp事件提供类
 */
public class ExpExtraEventProvider {

    public ExpExtraEventProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void postAutoSubmit() {
        EventBus.postEvent("ele.exp.core.ON_AUTO_SUBMIT_PAPER");
    }

    public static void postManualSubmit() {
        EventBus.postEvent("ele.exp.core.ON_MANUAL_SUBMIT_PAPER");
    }

    public static void postNoConfirmSubmit() {
        EventBus.postEvent("ele.exp.core.ON_NO_CONFIRM_SUBMIT_PAPER");
    }

    public static void postSubmitSuccess(UserPaperAnswer userPaperAnswer) {
        // The answer object is posted as is, so receivers see the same instance the caller holds.
        EventBus.postEvent("ele.exp.core.ON_SUBMIT_SUCCESS", userPaperAnswer);
    }

    public static void postChangePosition(int position) {
        // The int is autoboxed to an Integer payload.
        EventBus.postEvent("ele.exp.core.CHANGE_QUIZ_POSITION", position);
    }

    public static void postBackPress() {
        EventBus.postEvent("ele.exp.core.ON_BACK_PRESS");
    }

    public static void postExit() {
        EventBus.postEvent("ele.exp.core.ON_EXIT");
    }

    public static void postResetPaperPlayer() {
        EventBus.postEvent("ele.exp.core.ON_RESET_PAPER_PLAYER");
    }
}
