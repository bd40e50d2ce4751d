/*
 * Bridges the app's event center and the React event system. The constructor registers a
 * dispatcher with ReactEventCenterManager and adds an interceptor keyed on the event protocol.
 * That dispatcher maps an event raised in React to the component context of its activity or cached
 * fragment and passes it to the given IEventDispatcher. triggerEvent goes the other way,
 * serialising parameters to JSON and sending events from non-React components into React. getType
 * reports this manager as the React type.
 */
package com.nd.smartcan.appfactory.script.react.event;

import android.app.Activity;
import android.text.TextUtils;

import com.nd.android.react.wrapper.NdReactContext;
import com.nd.android.react.wrapper.core.event.INdReactEventDispatch;
import com.nd.android.react.wrapper.core.event.ReactEventCenterManager;
import com.nd.android.react.wrapper.core.event.ReactEventInterceptor;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.script.react.ReactContainerFragment;
import com.nd.smartcan.commons.util.Protocol.CommonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.event.IComponentContext;
import com.nd.smartcan.frame.event.IEventCenterManager;
import com.nd.smartcan.frame.event.IEventDispatcher;

import java.util.Map;

import org.json.JSONObject;

public class AppFactoryReactEventManager implements IEventCenterManager {

    public AppFactoryReactEventManager(IEventDispatcher dispatcher) {
        ReactEventCenterManager.init(new INdReactEventDispatch() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void triggerEvent(NdReactContext reactContext, String eventName, Map<String, Object> eventParam) {
                // The current activity serves as the context when it implements IComponentContext;
                // otherwise the fragment cache is searched by the React context id, for React
                // pages hosted in a ReactContainerFragment.
                Activity activity = reactContext.getReactApplicationContext().getCurrentActivity();
                IComponentContext componentContext = null;
                if (activity instanceof IComponentContext) {
                    componentContext = (IComponentContext) activity;
                } else {
                    componentContext = ReactContainerFragment.sComponentContextCache.get(reactContext.getId());
                }
                // If neither lookup finds a context, the event is only logged and dropped.
                if (componentContext == null) {
                    Logger.w(AppFactoryReactEventManager.class, "Can't triiger event ——" +
                            " name:" + eventName
                            + "param: " + (eventParam == null ? "null" : eventParam.toString())
                            + ", as activity or fragment have not initialized or have finished !");
                } else {
                    // This manager is passed along as the source manager of the event.
                    dispatcher.triggerEvent(componentContext, eventName, eventParam, AppFactoryReactEventManager.this);
                }
            }
        });
        ReactEventCenterManager.getInstance().addInterceptor(new ReactEventInterceptor() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public boolean triggerEvent(String s, Map<String, Object> map) {
                // The interceptor's result is the negation of CommonUtils.isEventSendReact for the
                // protocol extracted from the event name.
                String eventProtocol = CommonUtils.getEventProtocol(s);
                return !CommonUtils.isEventSendReact(eventProtocol);
            }
        });
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    @Override
    public void triggerEvent(IComponentContext iComponentContext, String s, Map map) {
        if (iComponentContext == null || TextUtils.isEmpty(s)) {
            Logger.e(getClass(), "triggerEvent param is illegal: "
                    + (iComponentContext == null ? "componentContext is null" : (TextUtils.isEmpty(s) ? "event is empty" : "OK")));
            return;
        }
        // Only events from non-React components are forwarded, so an event raised by a React
        // component is not sent back into React through this method.
        if (iComponentContext.getComponentType() != IComponentContext.ComponentType.React) {
            String params = "{}";
            if (map != null) {
                try {
                    // A null map is sent as {}, and a map that JSONObject cannot serialise also
                    // falls back to {} after its stack trace is logged.
                    params = new JSONObject(map).toString();
                } catch (Exception e) {
                    params = "{}";
                    Logger.e(getClass(), "Catch error:" + e.getClass());
                    StackTraceElement[] stackTraceElements = e.getStackTrace();
                    if (stackTraceElements != null) {
                        for (StackTraceElement stackTraceElement : stackTraceElements) {
                            Logger.e(getClass(), "" + stackTraceElement);
                        }
                    }
                }
            }
            ReactEventCenterManager.getInstance().sendEventToReact(s, params);
        }
    }

    @Override
    public String getType() {
        return IComponentContext.ComponentType.React.toString();
    }
}
