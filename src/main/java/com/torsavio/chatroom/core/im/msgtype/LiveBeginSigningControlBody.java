/*
 * Control body for the LIVE_BEGIN_SIGNING command. It adds no fields or serialization beyond
 * ControlBody and logs at debug level each time it is created.
 */
package com.torsavio.chatroom.core.im.msgtype;

import android.annotation.SuppressLint;
import android.util.Log;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.sdp.imapp.fix.ImAppFix;

public class LiveBeginSigningControlBody extends ControlBody {
    /**
     * The class name is 27 characters, over the 23-character tag limit, hence the LongLogTag
     * suppression.
     */
    private static final String TAG = LiveBeginSigningControlBody.class.getSimpleName();
    public final static String CMD = "LIVE_BEGIN_SIGNING";




    @SuppressLint("LongLogTag")
    public LiveBeginSigningControlBody() {
        Log.d(TAG,"onCreate: " );
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


}
