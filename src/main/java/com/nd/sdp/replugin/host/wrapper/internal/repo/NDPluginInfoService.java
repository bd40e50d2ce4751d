/*
 * Plugin info repository: merges plugins announced by the NDRePlugin info provider with rows
 * stored in the local DBFlow database, and stores new lists. The constructor must run first: it
 * initialises DBFlow and this module's database, then publishes a PluginInfoRegister global binder
 * so other processes can register plugin lists through this service. Every read rebuilds the
 * merged map from scratch, querying the provider and the whole table. Writes are passed to
 * DBUpdataObservable and run asynchronously, without waiting for them.
 */
package com.nd.sdp.replugin.host.wrapper.internal.repo;

import android.content.Context;
import android.support.annotation.WorkerThread;

import com.nd.sdp.android.plugin.NDRePlugin;
import com.nd.sdp.android.plugin.pinfo.IPluginInfoProvider;
import com.nd.sdp.android.plugin.pinfo.NDPluginInfo;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.common.DoNothingSubscriber;
import com.nd.sdp.replugin.host.wrapper.internal.repo.bean.PluginExtendInfo;
import com.nd.sdp.replugin.host.wrapper.utils.LogX;
import com.nd.sdp.replugin.host.wrapper.utils.PluginVersionUtil;
import com.nd.sdp.replugin.host.wrapper.utils.RxUtils;
import com.qihoo360.replugin.RePlugin;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.RepluginWrapperGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

import rx.Observable;

public class NDPluginInfoService implements IPluginInfoService {
    private final DatabaseDefinition mDatabaseDefinition;

    @Inject
    public NDPluginInfoService(final Context context) {
        LogX.logInfo("TAG_REPLUGIN_WRAPPER", "init repoService");
        // dbflow orm init
        FlowManager.init(new FlowConfig.Builder(context).build());
        // Registers the generated database holder for this module; mDatabaseDefinition below can
        // only be looked up after this call.
        FlowManager.initModule(RepluginWrapperGeneratedDatabaseHolder.class);

        mDatabaseDefinition = FlowManager.getDatabase(NDRepluginDatabase.class);

        // set up service globalBinder
        final boolean result = RePlugin.registerGlobalBinder("GLOBAL_BINDER_PLUGIN_INFO_REGISTER", new PluginInfoRegister(this));
        // A failed binder registration is only logged; the service is still built and works
        // locally.
        if (!result) {
            LogX.logError("TAG_REPLUGIN_WRAPPER", "GLOBAL_BINDER_PLUGIN_INFO_REGISTER init register failed");
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @WorkerThread
    @Override
    public List<NDPluginInfo> getAllList() {
        List<NDPluginInfo> res = new ArrayList<>(getAllPluginInfo().values());
        LogX.logInfo("TAG_REPLUGIN_WRAPPER", "getAllList size is " + res.size());
        return res;
    }

    /**
     * Adds provider entries first and database rows second, so for a name present in both the
     * provider's object is kept, and only its updateTime can be raised by the database row.
     */
    private ConcurrentHashMap<String, NDPluginInfo> getAllPluginInfo() {
        ConcurrentHashMap<String, NDPluginInfo> map = new ConcurrentHashMap<>();

        Collection<NDPluginInfo> list = getPluginSettingRegisterPluginList();
        map = addToMemoryMap(map, list);

        list = getAllNDPluginInfoFromDB();
        return addToMemoryMap(map, list);
    }

    @WorkerThread
    @Override
    public void registerPluginListInfo(List<NDPluginInfo> list) {
        storeNDPluginList(list);
    }


    @WorkerThread
    @Override
    public NDPluginInfo getNDPluinInfoByName(String pkg) {
        ConcurrentHashMap<String, NDPluginInfo> map = getAllPluginInfo();
        if (map.containsKey(pkg)) {
            return map.get(pkg);
        }
        return null;
    }

    /**
     * Merges list into the map keyed by plugin name, keeping the first instance seen for each
     * name. A later duplicate changes only updateTime, and only upward: with a kept updateTime
     * that compares below the duplicate's, the kept instance takes the duplicate's value,
     * otherwise nothing changes. A null or empty list, or a null map, returns the map untouched.
     * ConcurrentHashMap rejects null keys, so a plugin whose name is null makes containsKey throw
     * NullPointerException.
     */
    private ConcurrentHashMap addToMemoryMap(ConcurrentHashMap<String, NDPluginInfo> pluginInfoMap, Collection<NDPluginInfo> list) {
        if (list == null || list.size() == 0 || pluginInfoMap == null) {
            return pluginInfoMap;
        }
        for (NDPluginInfo pluginInfo : list) {
            String name = pluginInfo.getName();
            if (pluginInfoMap.containsKey(name)) {
                NDPluginInfo oldInfo = pluginInfoMap.get(name);
                if (oldInfo.getUpdateTime().compareTo(pluginInfo.getUpdateTime()) < 0) {
                    oldInfo.setUpdateTime(pluginInfo.getUpdateTime());
                }
            } else {
                pluginInfoMap.put(name, pluginInfo);
            }
        }
        return pluginInfoMap;
    }

    private Set<NDPluginInfo> getPluginSettingRegisterPluginList() {
        IPluginInfoProvider p = NDRePlugin.getPluginInfoProvider();
        if (p == null) {
            // No provider yields null, which addToMemoryMap treats as an empty list.
            return null;
        }
        return p.getAllNdPluginInfos();
    }

    private void storeNDPluginList(final List<NDPluginInfo> list) {

        // A null or empty list returns at once, without building an Observable.
        if (list == null || list.size() == 0) {
            return;
        }

        // The outcome of the save is not reported to the caller: the subscriber ignores completion
        // and errors, and thread scheduling comes from RxUtils.io_main().
        Observable.create(new DBUpdataObservable(list, mDatabaseDefinition)).compose(RxUtils.<Void>io_main()).subscribe(new DoNothingSubscriber<Void>());

    }

    private Collection<NDPluginInfo> getAllNDPluginInfoFromDB() {
        // Loads every row in the table; each row is converted to an NDPluginInfo by
        // PluginVersionUtil, so the result has one entry per stored row.
        List<PluginExtendInfo> info = SQLite.select().from(PluginExtendInfo.class).queryList();
        ArrayList<NDPluginInfo> res = new ArrayList<>();
        for (PluginExtendInfo p : info) {
            NDPluginInfo pl = PluginVersionUtil.generateNDPluginInfoFromDB(p);
            res.add(pl);
        }
        LogX.logDebug("TAG_REPLUGIN_WRAPPER", "getAllNDPluginInfoFromDB db size is " + res.size());
        return res;
    }
}
