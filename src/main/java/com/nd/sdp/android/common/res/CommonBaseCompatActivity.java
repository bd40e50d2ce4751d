package com.nd.sdp.android.common.res;

import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.nd.android.skin.ISkinDelegate;

/**
 * The base of the app's common pages. A page shown inside a tab of the main page gets its key
 * events from the main page through {@link #ndDispatchKeyEvent}.
 */
public class CommonBaseCompatActivity extends AppCompatActivity implements ISkinDelegate {

    /**
     * Handles a key event that the main page passes on. The back key is left to the main page
     * (returns false); other keys go through the page's own dispatching.
     *
     * @return true when the event was consumed
     */
    public boolean ndDispatchKeyEvent(KeyEvent event) {
        if (event == null || event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.dispatchKeyEvent(event);
    }
}
