/*
 * Shows one short, centred toast when an activity runs this handler. A message resource id set
 * above zero takes priority over a text message, and when neither is set execute shows nothing.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;

/**
 * Toast控制
 */
public class ToastMldHandler extends MldHandler {

    /**
     * Zero means unset, so a valid resource id must be positive to be used.
     */
    private int mMsgId;

    private String mMsg;

    private ToastMldHandler() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static ToastMldHandler create() {
        return new ToastMldHandler();
    }

    public ToastMldHandler withMsg(int msgId) {
        this.mMsgId = msgId;
        return this;
    }

    public ToastMldHandler withMsg(String msg) {
        this.mMsg = msg;
        return this;
    }

    @Override
    protected void execute(NdUcBaseMvvmActivity activity) {
        // Uses the application context, so the toast does not depend on the activity's own
        // context.
        toast(activity.getApplicationContext());
    }

    private void toast(Context context) {
        Toast toast = null;
        // Example: withMsg(someId).withMsg("hi") shows the resource text, since the id is checked
        // first; an id of 0 with an empty string leaves toast null.
        if (mMsgId > 0) {
            toast = Toast.makeText(context, mMsgId, Toast.LENGTH_SHORT);
        } else if (!TextUtils.isEmpty(mMsg)) {
            toast = Toast.makeText(context, mMsg, Toast.LENGTH_SHORT);
        }
        if (toast != null) {
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
