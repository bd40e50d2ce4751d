/*
 * Host activity context that lets extensions insert their own child views through addView.
 */
package com.nd.android.im.extend.interfaces.context;

import android.view.View;

/**
 * <pre>
 * 概述: 提供背景activity的上下文环境，比如添加title等功能。
 * </pre>
 */
public interface IResultContext extends IContext {

    void addView(View childView);
}
