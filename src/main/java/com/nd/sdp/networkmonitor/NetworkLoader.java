/*
 * Network-quality loader driven through its lifecycle by the host APM framework. onCreate finds
 * each INetworkMonitorPlugin through the service loader, registers it with the context and bridge,
 * and starts a NetworkChangePresenter. The presenter calls back onIpChange, which forwards the IP
 * to each plugin's sync. onUpload sends the collected DataBundle only for background strategies.
 * onDestroy unregisters the presenter and plugins and drops the list, so a later onCreate finds
 * them again.
 */
package com.nd.sdp.networkmonitor;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.apm.IQCLoader;
import com.nd.apm.MafLog;
import com.nd.apm.QCType;
import com.nd.apm.Strategy;
import com.nd.apm.bridge.ILoaderBridge;
import com.nd.apm.utils.ServiceLoaderUtils;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.networkmonitor.base.INetworkMonitorPlugin;
import com.nd.sdp.networkmonitor.net.DataBundle;
import com.nd.sdp.networkmonitor.networkchange.NetworkChangePresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 网络质量加载器
 *
 */
@Keep
@Service(IQCLoader.class)
public class NetworkLoader implements IQCLoader, NetworkChangePresenter.IIPChangeListener {

    private ILoaderBridge                loaderBridge; // 加载器桥
    private Context                      context;
    private List<INetworkMonitorPlugin>  netMonitorPlugins;     // 所有网络监控模块
    /**
     * Created with the loader and recreated in onUpload if null, so the upload never runs on a
     * null bundle.
     */
    private DataBundle                   dataBundle = new DataBundle(); // 网络监测上传的数据包
    private NetworkChangePresenter       networkChangePresenter;

    public NetworkLoader() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreate(Context context, ILoaderBridge bridge) {

        // The bridge must be non-null, since the presenter setup below reads its config.
        this.loaderBridge = bridge;
        this.context = context;

        // 初始化数据
        if (ListUtils.isEmpty(netMonitorPlugins)) {
            // 获取所有网络监控模块
            netMonitorPlugins = getNetMonitorPlugins();
        }

        // 初始化网络监测
        if (!ListUtils.isEmpty(netMonitorPlugins)) {
            // Runs on every onCreate, so a second call without onDestroy registers the same
            // plugins again.
            for (INetworkMonitorPlugin netMonitorPlugin : netMonitorPlugins) {
                netMonitorPlugin.register(this.context, loaderBridge);
            }
        }

        // The null check keeps one presenter across repeated onCreate calls; the loader itself is
        // the listener for IP changes.
        if (networkChangePresenter == null) {
            networkChangePresenter = new NetworkChangePresenter();
            networkChangePresenter.register(context, loaderBridge.getPlutoApmConfig(), this);
        }
    }

    @Override
    public void onUpload(Context context, Strategy strategy) {
        if (strategy == null) {
            return;
        }

        // Only the BACKGROUND opportunity triggers an upload; other states return without sending.
        // isFullQuantity is passed through to upload2Server.
        if (strategy.getState() == Strategy.Opportunity.BACKGROUND) {
            if (dataBundle == null) {
                dataBundle = new DataBundle();
            }
            // 上传数据
            dataBundle.upload2Server(context, loaderBridge.getPlutoApmConfig(), strategy.isFullQuantity());
        }
    }

    @Override
    public void onRecycle(Context context) {

    }

    @Override
    public void onDestroy(Context context) {
        // 注销其他模块
        if (networkChangePresenter != null) {
            networkChangePresenter.unregister();
            networkChangePresenter = null;
        }
        if (!ListUtils.isEmpty(netMonitorPlugins)) {
            for (INetworkMonitorPlugin netMonitorPlugin : netMonitorPlugins) {
                if (netMonitorPlugin != null) {
                    netMonitorPlugin.unregister(context);
                }
            }
            // Clearing and nulling the list makes onIpChange do nothing afterwards and makes the
            // next onCreate find the plugins again.
            netMonitorPlugins.clear();
            netMonitorPlugins = null;
        }
    }

    // 获取加载器的类型
    @Override
    public QCType getType() {
        return QCType.NETWORK;
    }

    @NonNull
    private List<INetworkMonitorPlugin> getNetMonitorPlugins() {
        List<INetworkMonitorPlugin> netMonitorPlugins = new ArrayList<>();
        // A null iterator gives an empty list, so the caller gets a non-null list even when no
        // plugin is found.
        Iterator<INetworkMonitorPlugin> iterator = ServiceLoaderUtils.getFromServiceLoader(INetworkMonitorPlugin.class).iterator();
        if (iterator != null) {
            while (iterator.hasNext()) {
                netMonitorPlugins.add(iterator.next());
            }
        }
        return netMonitorPlugins;
    }

    @Override
    public void onIpChange(String currentIP) {
        MafLog.log("current ip is " + currentIP);
        // Plugins receive the loader's stored context, which is null before onCreate.
        if (!ListUtils.isEmpty(netMonitorPlugins)) {
            for (INetworkMonitorPlugin netMonitorPlugin : netMonitorPlugins) {
                if (netMonitorPlugin != null) {
                    netMonitorPlugin.sync(context, currentIP);
                }
            }
        }
    }
}
