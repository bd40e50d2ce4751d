package com.nd.hy.android.plugin.frame.core.delegate.impl;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginServices;
import com.nd.hy.android.plugin.frame.core.indicator.AbsIndicator;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

/**
 * Holds one plugin's view: the layout its indicator gives, bound to the plugin, which is then
 * told it was created.
 */
public class PluginFragment extends Fragment {
    static final String KEY_APP_ID = "com.nd.hy.android.plugin.frame.core.delegate.impl.appId";

    protected Plugin mPlugin;

    public static PluginFragment newInstance(PluginEntry pluginEntry, String appId) {
        PluginFragment fragment = new PluginFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PluginEntry.class.getSimpleName(), pluginEntry);
        bundle.putSerializable(KEY_APP_ID, appId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public PluginEntry getPluginEntry() {
        Bundle args = getArguments();
        return args == null ? null : (PluginEntry) args.getSerializable(PluginEntry.class.getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PluginEntry entry = getPluginEntry();
        Bundle args = getArguments();
        String appId = args == null ? null : (String) args.getSerializable(KEY_APP_ID);
        PluginApplication application = PluginServices.getInstance().getPluginApplication(appId);
        if (application != null && entry != null) {
            mPlugin = application.getPluginManager().getPlugin(entry.id);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AbsIndicator indicator = mPlugin == null ? null : PluginApplication.newIndicator(mPlugin.getPluginEntry());
        if (indicator == null) {
            return new FrameLayout(inflater.getContext());
        }
        return inflater.inflate(indicator.genLayoutId(mPlugin), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mPlugin != null) {
            mPlugin.onBindView(view);
            mPlugin.onCreated();
        }
        onViewCreated();
    }

    /**
     * Called once the plugin has its view.
     */
    public void onViewCreated() {
    }
}
