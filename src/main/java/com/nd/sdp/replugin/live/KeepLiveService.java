package com.nd.sdp.replugin.live;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import rx.functions.Action1;

/***
 * 拉活service
 */
@SuppressWarnings("ALL")
public  class KeepLiveService extends Service {
    private static final String TAG = "KeepLiveService";
    private static final String ACTION = "com.nd.sdp.replugin.live.KeepLiveService";
    private static final int CORE_NOTIFICATION_ID = 81458;
    private static final int JOB_ID = 8491;

    MessageBind mBind = new MessageBind();
    //用于绑定自身服务
    MessageServiceConnection mServiceConnection = new MessageServiceConnection();

    private BroadcastReceiver mReceiver = new KeepLiveServiceBroadcastReceiver();


    public KeepLiveService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBind;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startLiveService();
        Log.i("keep", "command");
        return Service.START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate");
        registerReceiver();
        setServiceForeground(); //设置成前台服务
        setupJobSchedule();
        //绑定服务
        bindService(new Intent(this, KeepLiveService.class), mServiceConnection, Context
                .BIND_IMPORTANT);

        // 每分钟检查一次服务
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(1000 * 60);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    startLiveService();
                }
            }
        });
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterReceiver();
        startService(getApplicationContext());
    }

    /**
     * 接收广播注册
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.intent.action.USER_PRESENT");
        this.registerReceiver(this.mReceiver, filter);
    }

    /**
     * 取消广播注册
     */
    private void unRegisterReceiver() {
        if (mReceiver != null) this.unregisterReceiver(mReceiver);
    }


    /**
     * 设置service前台显示
     */
    private void setServiceForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            Log.i(TAG, "Not Set Service Foreground in " + Build.VERSION.SDK_INT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Notification notification = new Notification();
            this.startForeground(CORE_NOTIFICATION_ID, notification);
            InnerService.actionStart(this);
            this.startDelayedInnerService();
        } else {
            Notification notification = new Notification();
            this.startForeground(CORE_NOTIFICATION_ID, notification);
        }
    }

    private void startDelayedInnerService() {
        Log.i(TAG, "startDelayedInnerService");
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InnerService.actionStart(KeepLiveService.this);
            }
        }, 2000L);
    }

    /**
     * 设置 JobScheduler
     */
    private void setupJobSchedule() {
        Log.i(TAG, "onCreate start JobScheduler");
        JobSchedulerOperator.scheduleJob(this, JOB_ID);
    }

    /**
     * 发送启动广播
     *
     * @param ctx
     */
    public static void start(Context ctx) {
        ctx.sendBroadcast(new Intent(ctx.getPackageName() + ".replugin.KEEP_LIVE_START"));
        Log.d(TAG, "send start broadcast");
    }

    /**
     * 开启服务
     *
     * @param ctx
     */
    static void startService(Context ctx) {
        if (ctx == null) Log.e("keep", "Can not get Host Context!");
        else {
            Intent intent = new Intent();
            intent.setPackage(ctx.getPackageName());
            intent.setAction(ACTION);
            ctx.startService(intent);
        }

    }


    /**
     * 加载所有IServiceChecker并检查启动对应服务
     */
    public void startLiveService() {
        AnnotationServiceLoader
                .load(IServiceChecker.class)
                .extIterator(IServiceCheckerProvider.class)
                .subscribe(new Action1<IServiceChecker>() {
                    @Override
                    public void call(IServiceChecker iServiceChecker) {
                        iServiceChecker.checkAndStartService(KeepLiveService.this);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private class MessageBind extends Binder {
    }


    private class KeepLiveServiceBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context != null && intent != null) {
                String action = intent.getAction();
                Log.i(TAG, "KeepLiveServiceBroadcastReceiver receive action " + action);
                if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)
                        || "android.intent.action.USER_PRESENT".equalsIgnoreCase(action)) {
                    startLiveService();
                }
            }
        }
    }


    /**
     * 本地服务
     */
    private class MessageServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            //断开后自动启动服务并进行绑定
            Intent intent = new Intent(KeepLiveService.this, KeepLiveService.class);
            KeepLiveService.this.startService(intent);
            KeepLiveService.this.bindService(intent, KeepLiveService.this.mServiceConnection, Context.BIND_IMPORTANT);
        }

    }


    /**
     * 以相同的通知ID进入前台后立即停止自身
     */
    public static class InnerService extends Service {

        public InnerService() {
        }

        public static void actionStart(Context mContext) {
            mContext.startService(new Intent(mContext, InnerService.class));
        }

        @Override
        public IBinder onBind(Intent intent) {
            throw new UnsupportedOperationException("Not yet implemented");
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            startForeground(CORE_NOTIFICATION_ID, new Notification());
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
    }


}
