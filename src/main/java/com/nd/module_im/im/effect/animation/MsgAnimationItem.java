package com.nd.module_im.im.effect.animation;

import android.view.View;
import android.view.ViewGroup;

/**
 * A chat row that a message animation can be played over: its parts that the animation moves.
 */
public interface MsgAnimationItem {

    boolean msgAnimationEnabled();

    void setMsgAnimationLifecycle(MsgAnimationLifecycle lifecycle);

    View getItemView();

    /** The message's bubble. */
    View getMsgView();

    View getAvatarView();

    ViewGroup getContentParentView();
}
