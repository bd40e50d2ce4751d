package com.nd.module_im.appFactoryComponent.plugin;

import android.content.Context;

/**
 * An IM UI plugin (the chat room, the social dynamic) that the IM component starts, by class
 * name, when IM has started.
 */
public interface IIMPluginUIEntry {
    void init(Context context);
}
