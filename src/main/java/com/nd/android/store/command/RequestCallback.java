package com.nd.android.store.command;

import android.app.Activity;
import android.content.Context;

import com.nd.smartcan.frame.command.CommandCallback;

/**
 * The outcome of a store request, on the main thread; dropped when the page that asked has
 * gone.
 *
 * @param <T> the result type
 */
public abstract class RequestCallback<T> implements CommandCallback<T> {

    private final Context mContext;

    public RequestCallback(Context context) {
        mContext = context;
    }

    /** Whether the page that asked is still there to hear the outcome. */
    public boolean isAlive() {
        return !(mContext instanceof Activity) || !((Activity) mContext).isFinishing();
    }
}
