/*
 * IControlBodyCreator service mapping LIVE_FORBID_WORD_MESSAGES to
 * LiveForbidWordMessgesControlBody and logging a debug line on each construction; @Keep preserves
 * the class through code shrinking so the @Service registration finds it.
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
 * Forbid speaking message class creator
 */

@Keep
@Service(IControlBodyCreator.class)
public class LiveForbidWordMessagesBodyCreator implements IControlBodyCreator {
    /**
     * Held per instance, not as a static, so each creator carries its own tag.
     */
    private final String TAG = "LiveForbidWordMessagesBodyCreator";

    /**
     * Silences lint's tag-length warning, since this tag is over 23 characters.
     */
    @SuppressLint("LongLogTag")
    public LiveForbidWordMessagesBodyCreator() {
        Log.d(TAG,"LiveForbidWordMessagesBodyCreator: ");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    @NonNull
    public String getControlType() {
        // Same constant the body defines; the body itself writes no "cmd".
        return LiveForbidWordMessgesControlBody.CMD;
    }

    @Override
    @NonNull
    public Class<? extends ControlBody> getControlBodyClass() {
        return LiveForbidWordMessgesControlBody.class;
    }
}
