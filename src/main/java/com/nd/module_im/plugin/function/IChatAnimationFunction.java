package com.nd.module_im.plugin.function;

import android.view.ViewGroup;

import java.util.List;

/**
 * The chat animation plugin's function: animations played over the chat's message list.
 */
public interface IChatAnimationFunction {

    /** Gives the plugin the view that its animations are drawn in. */
    void attachView(ViewGroup container);

    /** Plays the animation that a message's performance style names (a file of a service). */
    void playAnimationLottie(ViewGroup container, String serviceName, String dentryId);

    /** Plays the animations that key words of the texts start. */
    void checkAndPlayingAnimation(ViewGroup container, List<String> texts);
}
