package com.nd.anroid.im.groupshare.component.event;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * An event the group share component answers: the app factory event it is registered for, the
 * method name it is called by, whether it runs synchronously.
 */
public interface IReceiveEvent {

    String getEventName();

    String getMethodName();

    boolean isSyn();

    MapScriptable onRecieveEvent(Context context, MapScriptable param);
}
