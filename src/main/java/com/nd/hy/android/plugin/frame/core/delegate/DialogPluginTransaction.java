package com.nd.hy.android.plugin.frame.core.delegate;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.delegate.impl.DialogPluginFragment;

/**
 * Shows a dialog plugin's view (a {@link DialogPluginFragment} placed by its entry's gravity and
 * margins) in a dialog container.
 */
public class DialogPluginTransaction extends PluginTransaction {

    public DialogPluginTransaction(FragmentManager fragmentManager, int containerId) {
        super(fragmentManager, containerId);
    }

    @Override
    protected Fragment newFragment(Plugin plugin) {
        return DialogPluginFragment.newInstance(plugin.getPluginEntry(), plugin.getAppId());
    }
}
