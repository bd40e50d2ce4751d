/*
 * Control body for classroom messages, keyed by icr_classroom. It overrides neither putValue nor
 * setContent, so the parent alone handles its content, and construction logs a debug line.
 */
package com.torsavio.chatroom.core.im.msgtype;

import android.annotation.SuppressLint;
import android.util.Log;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Classroom message class
 */

public class LiveExamsMessagesControlBody extends ControlBody {
   public static final String CMD = "icr_classroom";
   private static final String TAG = "LiveExamsMessagesControlBody";
    /**
     * Lint's tag-length check is silenced because the tag exceeds 23 characters.
     */
    @SuppressLint("LongLogTag")
    public LiveExamsMessagesControlBody() {
        Log.d(TAG, "onCreate: ");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
