package com.nd.smartcan.frame.util;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * Description : 用于项目内部service开启的的通知权限问题
 */
public abstract class InnerBaseIntentService extends IntentService {
    private static final String TAG = InnerBaseIntentService.class.getSimpleName();
    protected String mChannelId;
    protected String mChannelName;

    /**
     * Creates an IntentService.  Invoked by your subclass's constructor.
     *
     * @param name Used to name the worker thread, important only for debugging.
     */
    public InnerBaseIntentService(String name) {
        super(name);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @TargetApi(value = Build.VERSION_CODES.ECLAIR)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            Logger.w(TAG, "intent 不能为空！");

        } else {
            // Defaults to true, so any intent not forwarded by CommonForegroundService enters the
            // foreground here.
            boolean isStartForeground = intent.getBooleanExtra("key_is_start_foreground", true);
            if (isStartForeground && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && this.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {

                // Subclasses must set both fields before this runs, otherwise starting on API 26
                // or later throws.
                if (TextUtils.isEmpty(mChannelId) || TextUtils.isEmpty(mChannelName)) {
                    Log.e(TAG, "channelId 和 channelName 不能为空");
                    throw new IllegalArgumentException("channelId 和 channelName 不能为空");
                }

                Logger.d(TAG, "CommonDownService startForeground");
                ServiceUtils.startForeground(this, mChannelId, mChannelName);
            }
        }
        // The intent is queued only after startForeground, so the work cannot stop the service
        // before it enters the foreground.
        int result = super.onStartCommand(intent, flags, startId);
        return result;
    }

}
