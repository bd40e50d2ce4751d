package com.nd.hy.android.plugin.frame.core.model;

import android.view.Gravity;
import android.view.ViewGroup;

import java.io.Serializable;

/**
 * One plugin of a plugin application, as its configuration declares it: the plugin class, the
 * container view it is shown in and that container's size and place.
 */
public class PluginEntry implements Serializable {
    private static final long serialVersionUID = 1L;

    /** the plugin's id within its application, e.g. "@+id/video_lock" */
    public String id;
    /** class name of the plugin (a {@link com.nd.hy.android.plugin.frame.core.Plugin}) */
    public String plugin;
    /** class name of its {@link com.nd.hy.android.plugin.frame.core.indicator.AbsIndicator}, if it has a view */
    public String indicator;
    public boolean enable = true;
    /** whether the plugin's view is shown as soon as the application starts */
    public boolean autoStart = true;
    /** a modal dialog plugin hides when the user touches outside it */
    public boolean modal;
    /** view id of the container the plugin's view goes into */
    public int layout;
    public int width = ViewGroup.LayoutParams.MATCH_PARENT;
    public int height = ViewGroup.LayoutParams.MATCH_PARENT;
    public int gravity = Gravity.NO_GRAVITY;
    public int left;
    public int top;
    public int right;
    public int bottom;

    @Override
    public String toString() {
        return "PluginEntry{id=" + id + ", plugin=" + plugin + ", layout=" + layout + "}";
    }
}
