package com.nd.hy.android.plugin.frame.core.indicator;

import com.nd.hy.android.plugin.frame.core.Plugin;

/**
 * Decides a plugin's view: which layout it shows and whether it shows after a mode change.
 */
public abstract class AbsIndicator {

    public AbsIndicator() {
    }

    /**
     * @return the layout resource of the plugin's view in the application's current state
     */
    public abstract int genLayoutId(Plugin plugin);

    /**
     * @return whether the plugin is shown after the application's mode changed
     */
    protected boolean getVisibleOnModeChanged(Plugin plugin) {
        return false;
    }

    /**
     * @return whether the plugin stays shown whenever it may be
     */
    public boolean isVisibleAlwaysIfNeed() {
        return false;
    }

    public final boolean isVisibleOnModeChanged(Plugin plugin) {
        return getVisibleOnModeChanged(plugin);
    }
}
