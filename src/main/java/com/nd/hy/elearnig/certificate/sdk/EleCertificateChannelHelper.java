/*
 * Adapts the certificate SDK to the IELComponent channel interface by forwarding lifecycle, event
 * and navigation calls to EleCertificateComponent and EleCertificationInitHelper. onInitChannel
 * starts lazy initialisation with the host component, which stores it for the later calls. The
 * fragments this channel supplies are the certificate list from
 * AllCertificateFragment.newInstance(false).
 */
package com.nd.hy.elearnig.certificate.sdk;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.elearnig.certificate.sdk.utils.StringUtil;
import com.nd.hy.elearnig.certificate.sdk.view.certificate.AllCertificateFragment;
import com.nd.sdp.android.module.mutual.common.EleComponentInfo;
import com.nd.sdp.android.module.mutual.common.IELComponent;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class EleCertificateChannelHelper implements IELComponent{
    public EleCertificateChannelHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onInitChannel(Context context, ComponentBase component) {
        // initLazy stores the component statically and subscribes to ready(), which runs init on
        // the IO scheduler. That means init can still be running when afterInitChannel is called.
        EleCertificateComponent.initLazy(component);
    }

    @Override
    public void afterInitChannel(Context context, ComponentBase component) {
        EleCertificationInitHelper.afterInit(component);
    }

    @Override
    public void onDestroyChannel() {
        EleCertificationInitHelper.componentDestory();
    }

    @Override
    public void dispatchChannelEvent(Context context, String id, MapScriptable mapScriptable) {
        // The helper's result is discarded here, unlike EleCertificateComponent.receiveEvent,
        // which falls back to the base class.
        EleCertificationInitHelper.receiveEvent(context, id, mapScriptable);
    }

    @Override
    public Fragment getChannelFragment(String channelName) {
        Ln.d("channel");
        return AllCertificateFragment.newInstance(false);
    }

    @Override
    public boolean goPage(Context context, PageUri pageUri) {
        // The helper's boolean is passed back unchanged as this method's result.
        return EleCertificationInitHelper.goPageReturn(context, pageUri);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Null means this channel supplies no PageWrapper of its own.
        return null;
    }

    @Override
    public Fragment getChannelPage(String pageName, String params) {
        // Only blank params yield the list fragment; any other value returns null. For example,
        // params "" gives the list, while "id=5" gives null. pageName is not consulted.
        return StringUtil.isBlank(params) ? AllCertificateFragment.newInstance(false) : null;

    }

    @Override
    public EleComponentInfo getComponentInfo() {
        // Identifies this channel by the key "certificate", with an empty second field.
        return new EleComponentInfo("certificate", "");
    }
}
