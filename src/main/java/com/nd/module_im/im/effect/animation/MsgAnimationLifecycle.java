package com.nd.module_im.im.effect.animation;

import android.graphics.Canvas;

/**
 * An animation played over a chat row (a message flying in), drawn by the row.
 */
public interface MsgAnimationLifecycle {

    /** Draws the animation's current frame over the row. */
    void draw(Canvas canvas);

    /** The row leaves the list: the animation stops. */
    void release();
}
