/*
 * Session-layer plugin that adds no behaviour of its own to VideoPlugin and only forwards its
 * context and entry.
 */
package com.nd.sdp.ele.android.video.plugins.entry;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;

/**
 * 视频会话层
 */
public class EntryPlugin extends VideoPlugin {
  public EntryPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
    super(pluginContext, pluginEntry);
  }

}
