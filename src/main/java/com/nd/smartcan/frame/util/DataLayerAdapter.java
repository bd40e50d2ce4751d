/*
 * Wires the data layer to the app. init hands the Application to DataLayerManager and registers a
 * NetWorkMonitor listener that calls WorkerThread.appToForeground when the network is reported
 * available. It also registers a connectivity receiver guarded by an app-scoped permission.
 * release unregisters that receiver, and setMember passes a member implementation to
 * MemberWrapper.
 */
package com.nd.smartcan.frame.util;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.datalayer.interfaces.IMember;
import com.nd.smartcan.datalayer.manager.DataLayerManager;
import com.nd.smartcan.datalayer.tools.MemberWrapper;
import com.nd.smartcan.datalayer.tools.WorkerThread;
import com.nd.smartcan.frame.receiver.NetworkChangerReceiver;

/**
 * 
 * DataLayer适配器
 * 
 */
public final class DataLayerAdapter {

    private static NetWorkChangeListener mNetWorkChangeListener;
    /**
     * Created once when the class loads, so every init registers this same instance and release
     * unregisters it.
     */
    private static NetworkChangerReceiver mNetworkChangerReceiver = new NetworkChangerReceiver();
    private static Context mContext;

    /**
     * Appended to the package name, so only broadcasters that hold the resulting permission can
     * deliver to the receiver.
     */
    private static final String APF_BROADCAST_PERMISSION = ".permission.appfactory.broadcast";

    private DataLayerAdapter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 
     * DataLayer初始化，并注册网络连接变化广播
     * 
     * @param app
     *            Application的实例对象
     */
    public static void init(Application app) {
        mContext = app.getApplicationContext();
        DataLayerManager.setApp(app);
        mNetWorkChangeListener = new NetWorkChangeListener();
        // Each init adds a new listener without removing the previous one, so calling init twice
        // makes each available-network notification call appToForeground twice.
        NetWorkMonitor.instance().registerNetWorkStatusChangeInform(mNetWorkChangeListener);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(mNetworkChangerReceiver, filter,
                mContext.getPackageName() + APF_BROADCAST_PERMISSION, null);
    }

    /**
     * 
     * 资源释放方法，比如广播的反注册
     */
    public static void release() {
        // Guarded by mContext, so release before init does nothing; the NetWorkMonitor listener
        // stays registered.
        if (mContext != null && mNetworkChangerReceiver != null) {
            mContext.unregisterReceiver(mNetworkChangerReceiver);
        }
    }

    /**
     * 
     * 设置framework层用户数据项实现
     * 
     * @param mem
     */
    public static void setMember(IMember mem) {
        MemberWrapper.instance().setImplement(mem);
    }

    public static final class NetWorkChangeListener implements NetWorkMonitor.INetWorkStatusChangeListener {
        public NetWorkChangeListener() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onNetWorkChange(boolean isAvailable) {
            if (isAvailable) {
                WorkerThread.appToForeground();
            }
        }
    }
}
