/*
 * Receives local broadcasts and acts only when the broadcast's UNIQUE_ID extra equals the id given
 * at construction. A fragment-change broadcast hands its ACTIVITY_MESSAGE_FLAG extra to the
 * IActivityHandler as the target fragment. A message-change broadcast hands its ACTIVITY_MESSAGE
 * extra to the DefaultFragment held since construction. Other actions are ignored.
 */
package com.nd.smartcan.subapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.subapp.innerInterface.IActivityHandler;
import com.nd.smartcan.subapp.view.DefaultFragment;

/**
 * @brief Activity动态切换fragment接收器<br>
 * <br>负责处理切换Activity中的fragment的功能<br>
 */
public class ChangeBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = ChangeBroadcastReceiver.class.getSimpleName();
    /** 唯一id */
    private String uniqueId = null;
    /** handler */
    private IActivityHandler handler;

    /**
     * Set once at construction and never replaced in this class, so message broadcasts always go
     * to this instance. When it is null they are dropped.
     */
    private DefaultFragment mDefaultFragment;
    /**
     * 构造函数
     * @brief 构造函数
     * @param [in] uniqueId  唯一id
     * @param [in] handler handler
     */
    public ChangeBroadcastReceiver(String uniqueId, IActivityHandler handler, DefaultFragment defaultFragment) {
        this.uniqueId = uniqueId;
        this.handler = handler;
        mDefaultFragment = defaultFragment;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d(TAG,"ChangeBroadcastReceiver onReceive");
        if (intent != null) {
            // Calling equals on the constant means an intent with no action does not throw; it
            // simply matches neither branch.
            if (SubAppConstant.ACTIVITY_CHANGE_FRAGMENT_ACTION.equals(intent.getAction())) {
                String activity_id = intent.getStringExtra(SubAppConstant.UNIQUE_ID);
                String activity_flag = intent.getStringExtra(SubAppConstant.ACTIVITY_MESSAGE_FLAG);
                Logger.d(TAG,"ChangeBroadcastReceiver onReceive ACTIVITY_CHANGE_FRAGMENT_ACTION handler = "+handler);
                if (handler != null) {
                    // A null uniqueId never matches. A broadcast addressed to a different id is
                    // ignored, so a receiver for one id does not react to another id's broadcasts.
                    if (uniqueId != null && uniqueId.equals(activity_id)) {
                        // No source fragment is passed; the flag alone names the destination. For
                        // example, FLAG_DEFAULT_FRAGMENT_BUSINESS asks the handler to show the
                        // business fragment.
                        handler.changeFragment(null, activity_flag);
                    }
                }
            } else if (SubAppConstant.ACTIVITY_CHANGE_MESSAGE_ACTION.equals(intent.getAction())) {
                String activity_id = intent.getStringExtra(SubAppConstant.UNIQUE_ID);
                String message = intent.getStringExtra(SubAppConstant.ACTIVITY_MESSAGE);
                Logger.d(TAG, "ChangeBroadcastReceiver onReceive ACTIVITY_CHANGE_MESSAGE_ACTION ");
                if (uniqueId != null && uniqueId.equals(activity_id)) {
                    changeDefaultMessage(message);
                }
            }
        }
    }
    /**
     * Returns true only when a DefaultFragment was there to take the message; a null message is
     * handed on as is.
     */
    private boolean changeDefaultMessage(String message) {
        boolean bres = false;
        if (mDefaultFragment != null) {
            mDefaultFragment.changeDefaultMessage(message);
            bres = true;
        }
        return bres;
    }
}
