package com.nd.android.im.remind.appFactory.event.impl;

import android.content.Context;

import com.nd.android.im.remind.ui.view.dialog.AlarmDialogManager;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * The type Recieve event_ app language changed.
 *
 *
 */
public class ReceiveEvent_AppLanguageChanged extends ReceiveEvent_Base {
    /**
     * Handlers are looked up by the method name; the event name is what gets registered with the
     * event bus.
     */
    private static final String Event_App_Language_Changed = "event_app_language_changed";
    private static final String Function_Name = "onReceiveAppLanguageChanged";

    public ReceiveEvent_AppLanguageChanged() {
        super(Event_App_Language_Changed, Function_Name, true);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public MapScriptable onRecieveEvent(final Context context, final MapScriptable par) {
        return onReceiveAppLanguageChanged(context, par);
    }

    /**
     * On receive app language changed map scriptable.
     *
     * @param context the context
     * @param par     the par
     * @return the map scriptable
     */
    private MapScriptable onReceiveAppLanguageChanged(final Context context, final MapScriptable par) {
        // On a language change the alarm dialogs are released, so they are rebuilt later in the
        // new language.
        AlarmDialogManager.INSTANCE.release(context);
        return null;
    }
}
