package com.nd.sdp.android.module.mutual.common;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * A channel of the e-learning tab (my study, certificates, collections, ...): a module that the
 * mutual component starts with itself and to which it passes its pages and events.
 */
public interface IChannelHelper {

    void onInitChannel(Context context, ComponentBase component);

    void afterInitChannel(Context context, ComponentBase component);

    void onDestroyChannel();

    void dispatchChannelEvent(Context context, String methodName, MapScriptable param);

    /**
     * The channel's fragment for the tab page, or null.
     */
    Fragment getChannelFragment(String channel);

    /**
     * Opens the page if the channel serves it.
     *
     * @return true when the channel opened it
     */
    boolean goPage(Context context, PageUri pageUri);

    PageWrapper getPage(Context context, PageUri pageUri);
}
