package com.nd.module_im.plugin.context;

import android.support.annotation.Keep;

/**
 * What a plugin may use of a video message row (the row's message, progress and read tip).
 */
@Keep
public interface IVideoItemContext extends IChatItemContext {
}
