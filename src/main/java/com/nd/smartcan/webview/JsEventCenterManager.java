package com.nd.smartcan.webview;

import com.nd.smartcan.frame.event.IComponentContext;
import com.nd.smartcan.frame.event.IEventCenterManager;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * All pages' js event centers: an event raised by native code or by one page reaches the other
 * pages that listen for it.
 */
public final class JsEventCenterManager implements IEventCenterManager {
    private static final JsEventCenterManager INSTANCE = new JsEventCenterManager();

    private final List<WeakReference<JsEventCenter>> mCenters = new ArrayList<WeakReference<JsEventCenter>>();

    private JsEventCenterManager() {
    }

    public static JsEventCenterManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerEventeCenter(JsEventCenter center) {
        if (center == null) {
            return;
        }
        for (WeakReference<JsEventCenter> ref : mCenters) {
            if (ref.get() == center) {
                return;
            }
        }
        mCenters.add(new WeakReference<JsEventCenter>(center));
    }

    public synchronized void unRegisterEventCenter(JsEventCenter center) {
        Iterator<WeakReference<JsEventCenter>> it = mCenters.iterator();
        while (it.hasNext()) {
            JsEventCenter c = it.next().get();
            if (c == null || c == center) {
                it.remove();
            }
        }
    }

    /**
     * Triggers the event in every registered page except the one whose center has the hash code
     * billId (the page that raised it).
     */
    public void triggerEvent(String eventName, int billId, String param) {
        for (JsEventCenter center : centers()) {
            if (center.hashCode() != billId) {
                center.triggerEvent(eventName, param);
            }
        }
    }

    /**
     * A native event: triggered in every registered page, the map sent as a json object.
     */
    @Override
    public void triggerEvent(IComponentContext context, String eventName, Map param) {
        String json = param == null ? "{}" : new JSONObject(param).toString();
        triggerEvent(eventName, 0, json);
    }

    @Override
    public String getType() {
        return IComponentContext.ComponentType.Http.toString();
    }

    private synchronized List<JsEventCenter> centers() {
        List<JsEventCenter> list = new ArrayList<JsEventCenter>();
        Iterator<WeakReference<JsEventCenter>> it = mCenters.iterator();
        while (it.hasNext()) {
            JsEventCenter c = it.next().get();
            if (c == null) {
                it.remove();
            } else {
                list.add(c);
            }
        }
        return list;
    }
}
