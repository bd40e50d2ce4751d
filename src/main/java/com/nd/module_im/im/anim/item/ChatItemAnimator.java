package com.nd.module_im.im.anim.item;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Animates the chat's message list: rows come and go as usual, but a row whose message only
 * changes (its sending state, a read mark) is redrawn in place instead of cross-fading.
 */
public class ChatItemAnimator extends DefaultItemAnimator {

    public ChatItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
