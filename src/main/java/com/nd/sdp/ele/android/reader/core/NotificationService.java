package com.nd.sdp.ele.android.reader.core;

import android.view.MotionEvent;

import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginServices;
import com.nd.sdp.ele.android.reader.core.listener.OnScrollListener;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Hands the events of one reader (by its app id) to its plugins, in the order they were loaded. */
public class NotificationService {

    private static final Map<String, NotificationService> sServices = new HashMap<>();

    private final String mAppId;

    private NotificationService(String appId) {
        mAppId = appId;
    }

    public static synchronized NotificationService get(String appId) {
        NotificationService service = sServices.get(appId);
        if (service == null) {
            service = new NotificationService(appId);
            sServices.put(appId, service);
        }
        return service;
    }

    public static synchronized void remove(String appId) {
        sServices.remove(appId);
    }

    private List<ReaderPlugin> plugins() {
        List<ReaderPlugin> list = new ArrayList<>();
        PluginApplication app = PluginServices.getInstance().getPluginApplication(mAppId);
        if (app != null) {
            for (Plugin plugin : app.getPluginManager().getPluginList()) {
                if (plugin instanceof ReaderPlugin) {
                    list.add((ReaderPlugin) plugin);
                }
            }
        }
        return list;
    }

    public void onDocLoadingStart() {
        for (ReaderPlugin plugin : plugins()) {
            plugin.onDocLoadingStart();
        }
    }

    public void onDocLoadingComplete(Document document) {
        for (ReaderPlugin plugin : plugins()) {
            plugin.onDocLoadingComplete(document);
        }
    }

    public void onDocLoadingFailed(Exception e) {
        for (ReaderPlugin plugin : plugins()) {
            plugin.onDocLoadingFailed(e);
        }
    }

    /** A page change is asked for: true when a plugin keeps the page. */
    public boolean onBeforePageChanged(int from, int to) {
        boolean intercept = false;
        for (ReaderPlugin plugin : plugins()) {
            intercept |= plugin.onBeforePageChanged(from, to);
        }
        return intercept;
    }

    public void onAfterPageChanged(int pageNumber) {
        for (ReaderPlugin plugin : plugins()) {
            plugin.onAfterPageChanged(pageNumber);
        }
    }

    public void onGestureSingleTapUp(MotionEvent e) {
        for (ReaderPlugin plugin : plugins()) {
            plugin.onGestureSingleTapUp(e);
        }
    }
    /** A render shows the opened document. */
    public void onAfterDocOpen(Document document) {
        for (ReaderPlugin plugin : plugins()) {
            plugin.onAfterDocOpen(document);
        }
    }

    /** The pages are being scrolled (the renders that listen are told). */
    public void onScroll() {
        for (ReaderPlugin plugin : plugins()) {
            if (plugin instanceof OnScrollListener) {
                ((OnScrollListener) plugin).onScroll();
            }
        }
    }

    public void onScrollEnd() {
        for (ReaderPlugin plugin : plugins()) {
            if (plugin instanceof OnScrollListener) {
                ((OnScrollListener) plugin).onScrollEnd();
            }
        }
    }
}
