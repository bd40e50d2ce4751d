/*
 * Lets a chat component intercept the back key through one boolean-returning method.
 */
package com.nd.android.im.extend.interfaces;

import com.nd.android.im.extend.interfaces.context.IChatContext;

/**
 * <pre>
 * 概述:
 *    设置这个的时候，通常需要表示后续的处理不要再处理了
 *    对于某个Fragment用到了InputPanel，我们需要在Fragment的生命周期里面先把InputPanel重置掉
 *    然后就能够给返回的按键留给activity处理了
 * </pre>
 */
public interface IOnBackpressListener<T extends IChatContext> {
    /**
     * Takes the plain IChatContext rather than T, so an implementation must cast to reach a
     * narrower context type.
     */
    public boolean onBackpress(IChatContext chatContext);
}
