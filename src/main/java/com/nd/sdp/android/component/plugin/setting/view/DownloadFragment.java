package com.nd.sdp.android.component.plugin.setting.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.nd.sdp.android.component.plugin.setting.appfactory.component.IComponentLoader;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.IComponentLoaderDispatcher;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.LoadComponentGateWayTask;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.LoadComponentTask;
import com.nd.sdp.android.component.plugin.setting.appfactory.config.IPluginInfoFetcher;
import com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.TaskGateWayEngine;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.FakeProxyComponent;

import javax.inject.Inject;

/**
 * Shows the loading of a plugin component; when the component is loaded, the page that waited
 * for it closes.
 */
public class DownloadFragment extends Fragment {
    @Inject
    IComponentLoader mComponentLoader;
    @Inject
    IPluginInfoFetcher mPluginInfoFetcher;
    @Inject
    IComponentLoaderDispatcher mDispatcher;
    @Inject
    TaskGateWayEngine<Void, LoadComponentTask, LoadComponentGateWayTask> mGateWay;
    @Inject
    FakeProxyComponent mFakeProxyComponent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ProgressBar(inflater.getContext());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mDispatcher != null) {
            mDispatcher.registerOnComponentLoadComplete(new IComponentLoaderDispatcher.IComponentLoaderCallback() {
                @Override
                public void onComplete(ComponentBase componentBase) {
                    FragmentActivity activity = getActivity();
                    if (activity != null && !activity.isFinishing()) {
                        activity.finish();
                    }
                }
            });
        }
    }
}
