/*
 * Control body for forbidding chat messages, keyed by LIVE_FORBID_WORD_MESSAGES. It overrides no
 * serialization or parsing method, so the parent handles all content, and construction logs a
 * debug line.
 */
package com.torsavio.chatroom.core.im.msgtype;

import android.annotation.SuppressLint;
import android.util.Log;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Prohibit speaking message class
 */

public class LiveForbidWordMessgesControlBody extends ControlBody {
    public static final String CMD = "LIVE_FORBID_WORD_MESSAGES";
    private static final String TAG = "LiveForbidWordMessgesControlBody";

    /**
     * Lint would flag this tag for exceeding 23 characters; the annotation silences that check.
     */
    @SuppressLint("LongLogTag")
    public LiveForbidWordMessgesControlBody() {
        Log.d(TAG,"onCreate: ");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
