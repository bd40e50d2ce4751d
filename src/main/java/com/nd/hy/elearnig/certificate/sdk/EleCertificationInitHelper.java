package com.nd.hy.elearnig.certificate.sdk;

import android.content.Context;
import android.content.Intent;

import com.nd.hy.elearnig.certificate.sdk.view.certificate.CertificateDetailActivity;
import com.nd.hy.elearnig.certificate.sdk.view.main.EleCertificateMainActivity;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * The certificate SDK's start and page opening, shared by its own component and by the e-learning
 * channel that hosts it: the certificate service host from the component's property
 * {@code ele-certificate_host}, and the pages by name.
 */
public final class EleCertificationInitHelper {

    public static final String PROPERTY_HOST = "ele-certificate_host";

    private static String sHost;

    private EleCertificationInitHelper() {
    }

    public static void onInit(ComponentBase component) {
        if (component != null && sHost == null) {
            sHost = component.getProperty(PROPERTY_HOST, null);
        }
    }

    public static void afterInit(ComponentBase component) {
        onInit(component);
    }

    public static void register(ComponentBase component) {
        onInit(component);
    }

    public static void componentDestory() {
    }

    public static String getHost() {
        return sHost;
    }

    /** Points the SDK at another certificate service (the runtime setting of its host). */
    public static void setHost(String host) {
        sHost = host;
    }

    public static void goPage(Context context, PageUri pageUri) {
        goPageReturn(context, pageUri);
    }

    /**
     * @return true when the page is one of this SDK's: the detail and shared certificate pages
     * open the certificate named by {@code certificate_id}/{@code id}, the others the main page
     */
    public static boolean goPageReturn(Context context, PageUri pageUri) {
        String name = pageUri.getPageName();
        if (name == null) {
            return false;
        }
        switch (name) {
            case EleCertificateComponent.CERTIFICATE_PAGE_MAIN:
            case EleCertificateComponent.CERTIFICATE_PAGE_MY_CERTIFICATE:
            case EleCertificateComponent.CERTIFICATE_PAGE_ALL_CERTIFICATE:
                Intent intent = new Intent(context, EleCertificateMainActivity.class);
                if (!(context instanceof android.app.Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            case EleCertificateComponent.CERTIFICATE_PAGE_DETAIL:
            case EleCertificateComponent.CERTIFICATE_PAGE_SHARE_CERTIFICATE:
                String id = pageUri.getParam() == null ? null : pageUri.getParam().get("certificate_id");
                if (id == null && pageUri.getParam() != null) {
                    id = pageUri.getParam().get("id");
                }
                CertificateDetailActivity.start(context, id, false);
                return true;
            default:
                return false;
        }
    }

    /**
     * @return null: the SDK answers none of the events itself, so the component passes them on
     */
    public static MapScriptable receiveEvent(Context context, String eventName, MapScriptable data) {
        return null;
    }
}
