/*
 * Callback that receives each recorded behavior line as one string.
 */
package com.nd.apm.bridge;

import android.support.annotation.Keep;

/**
 * @Description 用户行为变更监听
 */
@Keep
public interface OnBehaviorChangeListener {
    void onChange(String behavior);
}
