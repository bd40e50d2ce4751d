package com.nd.component;

import android.app.Activity;
import android.view.KeyEvent;

/**
 * Handles the back key on the main tab page (see the implementations in
 * {@code com.nd.component.defaultBusiness}).
 */
public interface ICallForKeyCodeBack {
    /**
     * @param activity the main container activity
     * @param event    the key event
     * @return true when the event was consumed
     */
    boolean callForKeyCodeBack(Activity activity, KeyEvent event);
}
