/*
 * IControlBodyCreator service that maps the command icr_classroom to LiveExamsMessagesControlBody
 * and logs a debug line each time it is constructed; @Keep keeps the class through code shrinking
 * so its @Service registration still resolves.
 */
package com.torsavio.chatroom.core.im.msgtype;

import android.annotation.SuppressLint;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.util.Log;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.android.coresdk.message.body.interfaces.IControlBodyCreator;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Classroom message class creator
 */

@Keep
@Service(IControlBodyCreator.class)
public class LiveExamsMessagesBodyCreator implements IControlBodyCreator {
    /**
     * Instance field rather than static, so every creator holds its own copy of the tag.
     */
    private final String TAG = "LiveExamsMessagesBodyCreator";

    /**
     * Suppresses lint's tag-length warning, which this tag triggers because it is longer than 23
     * characters.
     */
    @SuppressLint("LongLogTag")
    public LiveExamsMessagesBodyCreator() {
        Log.d(TAG, "LiveExamsMessagesBodyCreator: ");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    @NonNull
    public String getControlType() {
        // Same constant the body defines, so the type matches the body's command.
        return LiveExamsMessagesControlBody.CMD;
    }

    @Override
    @NonNull
    public Class<? extends ControlBody> getControlBodyClass() {
        return LiveExamsMessagesControlBody.class;
    }
}
