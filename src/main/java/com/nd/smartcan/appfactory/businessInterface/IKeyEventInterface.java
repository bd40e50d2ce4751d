package com.nd.smartcan.appfactory.businessInterface;

import android.view.KeyEvent;

/**
 * A page hosted in a container that handles the container's key events itself.
 */
public interface IKeyEventInterface {
    boolean ndDispatchKeyEvent(KeyEvent event);
}
