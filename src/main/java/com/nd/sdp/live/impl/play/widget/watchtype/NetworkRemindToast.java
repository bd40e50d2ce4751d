package com.nd.sdp.live.impl.play.widget.watchtype;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;

/**
 * The reminder that the anchor's network is poor, shown while the live stalls because of it;
 * shown once until it is dismissed.
 */
public class NetworkRemindToast {

    private final Context mContext;
    private Toast mToast;

    public NetworkRemindToast(Context context) {
        mContext = context.getApplicationContext();
    }

    public void showRemind(Activity activity) {
        if (mToast != null || activity == null || activity.isFinishing()) {
            return;
        }
        mToast = Toast.makeText(mContext, R.string.live_remind_anchor_network_poor, Toast.LENGTH_LONG);
        mToast.show();
    }

    public void dismissRemind() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }

    public void destroy() {
        dismissRemind();
    }
}
