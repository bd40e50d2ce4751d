/*
 * Default notifier that ignores event messages and opens the app's launch activity when a
 * notification is tapped.
 */
package com.nd.sdp.android.im.push.callback;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.android.im.push.sdk.callback.IMPushMessage;
import com.nd.sdp.imapp.fix.ImAppFix;

public class DefaultDispatchNotification extends BaseDispatchNotification {

    public DefaultDispatchNotification(Context mContext) {
        super(mContext);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void dispatchEvent(IMPushMessage pushMessage) {
        return;
    }



    /**
     * Only an empty uri produces an intent, and that intent is the app's launch intent. Otherwise,
     * or when the package has no launch activity, null is returned and the base class posts
     * nothing. NEW_TASK is needed because the activity starts from outside any activity, and
     * FLAG_UPDATE_CURRENT with the notification id refreshes a reused PendingIntent.
     */
    @Override
    protected PendingIntent genPendingIntent(Context context, int id, String uri) {
        Log.d(TAG, "genPendingIntent: " + uri);

        Intent intent = null;
        if (TextUtils.isEmpty(uri)) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        } else {
            //todo dispatch url.
        }
        if (intent == null) {
            return null;
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return PendingIntent
                .getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
