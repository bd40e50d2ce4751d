package com.torsavio.chatroom.core.base;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Application context for chat-room code that has no view at hand (dialogs raised by the
 * presenters). Set by init, else taken from the app factory.
 */
public final class SmartChatRoomSDPManager {

    private static volatile Context sAppContext;

    private SmartChatRoomSDPManager() {
    }

    public static void init(Context context) {
        if (context != null) {
            sAppContext = context.getApplicationContext();
        }
    }

    public static Context getAppContext() {
        Context context = sAppContext;
        if (context == null) {
            context = AppFactory.instance().getApplicationContext();
            sAppContext = context;
        }
        return context;
    }
}
