package com.nd.module_im.appFactoryComponent.receiveevent;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * An app factory event the IM component handles: the event it listens to, the method name the
 * event is delivered under, and the handling.
 */
public interface IReceiveEvent {

    String getEventName();

    String getMethodName();

    /**
     * @return true when the event is delivered synchronously
     */
    boolean isSyn();

    MapScriptable onRecieveEvent(Context context, MapScriptable param);
}
