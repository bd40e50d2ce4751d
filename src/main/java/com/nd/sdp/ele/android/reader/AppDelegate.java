package com.nd.sdp.ele.android.reader;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import java.lang.ref.WeakReference;

/**
 * The host of a {@link ReaderPlayer} (an activity or fragment), held weakly: its context, the
 * fragment manager the plugins go in, and full screen.
 */
public abstract class AppDelegate<T> {

    protected WeakReference<T> appDelegate;

    public AppDelegate(T appDelegate) {
        this.appDelegate = new WeakReference<>(appDelegate);
    }

    public abstract Context getContext();

    public abstract FragmentManager getFragmentManager();

    public abstract boolean isFullScreen();

    public abstract void setFullScreen(boolean fullScreen);

    /** Ends the reader: by default it stops. */
    public void finish(ReaderPlayer readerPlayer) {
        readerPlayer.stop();
    }
}
