/*
 * Android service that hands out a shared notification binder and, on older Android versions,
 * raises itself to the foreground. Static helpers start, bind, unbind and stop it, and each
 * ignores a null context. On creation it builds the binder once per process and installs
 * IMLoggerStrategyImp while the default logger is still in place. It then chooses a foreground
 * strategy by SDK level. From API 18 through 24 it enters the foreground with a blank notification
 * under id 888 and starts InnerService, which takes the same id and stops itself. InnerService is
 * started again two seconds later.
 */
package com.nd.sdp.im.imcore.connect;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.IMLoggerStrategyImp;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator;
import com.nd.sdp.imapp.fix.ImAppFix;

public class NotifyService extends Service {

    /**
     * Static, so every instance and every bind in the process gets the same binder; it is created
     * lazily in initialize.
     */
    private static ICoreLayerNotificationOperator.Stub binder = null;

    public NotifyService() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Any Throwable from startService is logged and swallowed, so callers never see a start
     * failure.
     */
    public static void start(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, NotifyService.class);
            try {
                context.startService(intent);
            } catch (Throwable ex) {
                ex.printStackTrace();
                IMLogger.e("NotifyService","start error "+ex.getMessage());
            }
        }
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running, so binding alone triggers
     * onCreate.
     */
    public static void bind(Context context, ServiceConnection connect) {
        if (context != null) {
            context.bindService(new Intent(context, NotifyService.class), connect, Context.BIND_AUTO_CREATE);
        }
    }

    public static void unBind(Context context, ServiceConnection connect) {
        // Unlike bind, a null connection is also ignored here.
        if (context != null && connect != null) {
            context.unbindService(connect);
        }
    }

    public static void stop(Context context) {
        if (context != null) {
            context.stopService(new Intent(context, NotifyService.class));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IMLogger.i("NotifyService", "onCreate");
        // Must run before onBind, which returns the binder created here; for a newly created
        // service Android calls onCreate before onBind.
        initialize();
        startForegroundService();
    }

    private void initialize() {
        // Because the field is static, the binder survives service re-creation within the same
        // process.
        if (binder == null) {
            binder = new NotifyServiceBinder();
        }

        if (IMLogger.isDefaultLogger()) {
            IMLogger.setStrategy(new IMLoggerStrategyImp(getApplicationContext()));
        }
    }

    private void startForegroundService() {
        // API 25 and above: returns without entering the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {  //更高版本不设置前台Service
            IMLogger.i("NotifyService", "Not Set Service Foreground in " + Build.VERSION.SDK_INT);
            return;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Enters the foreground with an empty Notification under id 888, the same id
            // InnerService uses.
            this.startForeground(888, new Notification());
            InnerService.actionStart(this);
            // Starts InnerService a second time after a 2 s delay.
            startDelayedInnerService();
        } else {
            this.startForeground(888, new Notification());
        }
    }


    private void startDelayedInnerService(){
        TransportLogUtils.UploadLogE("NotifyService", "startDelayedInnerService");

        // Handler() binds to the calling thread's looper; onCreate runs on the main thread, which
        // has one.
        new Handler().postDelayed(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                InnerService.actionStart(NotifyService.this);
            }
        }, 2*1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IMLogger.i("NotifyService", "onDestroy");
    }

    @Override
    public IBinder onBind(Intent intent) {
        IMLogger.i("NotifyService", "onBind");

        // Every client receives the same static binder.
        return binder;
    }

    /**
     * 以相同的通知ID进入前台后立即停止自身的内部服务
     */
    public static class InnerService extends Service {


        /**
         * Exceptions from startService are logged, not thrown.
         */
        public static void actionStart(Context context) {
            Intent intent = new Intent(context, InnerService.class);
            try {
                context.startService(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
                IMLogger.w(InnerService.class, "actionStart fail msg=" + ex.getMessage());
            }
        }

        public InnerService() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // Posts a blank notification under the same id 888 that NotifyService uses, then
            // requests its own stop within the same call.
            this.startForeground(888, new Notification());
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            // TODO: Return the communication channel to the service.
            throw new UnsupportedOperationException("Not yet implemented");
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }
    }
}
