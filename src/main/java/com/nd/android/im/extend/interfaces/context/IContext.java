package com.nd.android.im.extend.interfaces.context;

import android.content.Context;

/**
 * The context an extension is handed by an IM screen (chat list, chat): the screen's Android
 * context.
 */
public interface IContext {
    Context getContext();
}
