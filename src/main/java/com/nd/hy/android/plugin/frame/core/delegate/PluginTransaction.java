package com.nd.hy.android.plugin.frame.core.delegate;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.delegate.impl.PluginFragment;

/**
 * Shows and hides a plugin's view: a {@link PluginFragment} in the container view of the
 * plugin's entry, kept under the plugin's id.
 */
public class PluginTransaction {
    protected final FragmentManager mFragmentManager;
    protected final int mContainerId;

    public PluginTransaction(FragmentManager fragmentManager, int containerId) {
        mFragmentManager = fragmentManager;
        mContainerId = containerId;
    }

    /**
     * @return a new fragment for the plugin's view
     */
    protected Fragment newFragment(Plugin plugin) {
        return PluginFragment.newInstance(plugin.getPluginEntry(), plugin.getAppId());
    }

    public void show(Plugin plugin) {
        Fragment fragment = mFragmentManager.findFragmentByTag(plugin.getId());
        if (fragment == null) {
            mFragmentManager.beginTransaction().add(mContainerId, newFragment(plugin), plugin.getId())
                    .commitAllowingStateLoss();
        } else if (fragment.isHidden()) {
            mFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        }
    }

    public void hide(Plugin plugin) {
        Fragment fragment = mFragmentManager.findFragmentByTag(plugin.getId());
        if (fragment != null && !fragment.isHidden()) {
            mFragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    public boolean isVisible(Plugin plugin) {
        Fragment fragment = mFragmentManager.findFragmentByTag(plugin.getId());
        return fragment != null && fragment.isAdded() && !fragment.isHidden();
    }
}
