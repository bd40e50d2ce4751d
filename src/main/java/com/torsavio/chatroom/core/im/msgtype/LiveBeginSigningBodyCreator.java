/*
 * Service-loaded creator that maps the LIVE_BEGIN_SIGNING control type to
 * LiveBeginSigningControlBody. It writes a debug log entry each time an instance is constructed,
 * which shows when the service loader creates it.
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

@Keep
@Service(IControlBodyCreator.class)
public class LiveBeginSigningBodyCreator implements IControlBodyCreator {
    /**
     * The simple class name is 27 characters, longer than the 23-character tag limit of older
     * Android versions, hence the LongLogTag suppression on the constructor.
     */
    private final String TAG = LiveBeginSigningBodyCreator.class.getSimpleName();

    @SuppressLint("LongLogTag")
    public LiveBeginSigningBodyCreator() {
        Log.d(TAG,"LiveBeginSigningBodyCreator: " );
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    @Override
    public String getControlType() {
        // Taken from the body class constant, so the type string and body class cannot drift
        // apart.
        return LiveBeginSigningControlBody.CMD;
    }

    @NonNull
    @Override
    public Class<? extends ControlBody> getControlBodyClass() {
        return LiveBeginSigningControlBody.class;
    }
}
