/*
 * Keeps a registry of key-value and list data providers, each filed under its name and also
 * indexed by the filter strings it declares. Providers are registered explicitly through the add
 * methods, or lazily on lookup: getKvProvider, getListProvider and the filter queries first try to
 * build a declared provider class by reflection from the AppFactory provider data. If no class is
 * declared, they initialize the component that owns the provider, or open DynamicModuleActivity to
 * download it. Every lazy path ends by registering through addKvDataProvider or
 * addListDataProvider, so the name maps and filter indexes stay in step; onDestroy empties all
 * four maps.
 */
package com.nd.smartcan.appfactory.dataProvider;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ProviderInfo;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IListDataProvider;
import com.nd.smartcan.appfactory.dynamicModule.DynamicModuleActivity;
import com.nd.smartcan.appfactory.dynamicModule.DynamicModuleUtils;
import com.nd.smartcan.appfactory.lazyInit.LazyInitUtils;
import com.nd.smartcan.appfactory.utils.PluginDelegateUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 数据中心提供者的实现类
 *
 */
public class DataCenterImp implements IDataCenter {

    private static final String TAG = DataCenterImp.class.getSimpleName();

    // 第一组：key值 - provider ，第二组：key filter列表 - key值 列表
    private volatile Map<String, KvDataProviderBase> mKvMap = new ConcurrentHashMap<String, KvDataProviderBase>();
    /**
     * Maps each non-empty filter string to the names of the key-value providers that declared it,
     * in registration order, so a filter query can resolve names back through mKvMap; a name is
     * appended only when its provider is first accepted, so no name is listed twice for one
     * filter.
     */
    private volatile HashMap<String, List<String>> mkvFilterNameMap = new HashMap<String, List<String>>();
    // 第一组：key值 - provider ，第二组：key filter列表 - key值 列表
    private volatile Map<String, ListDataProviderBase> mListMap = new ConcurrentHashMap<String, ListDataProviderBase>();
    /**
     * Same filter-to-names index as mkvFilterNameMap, but resolved through mListMap for list
     * providers.
     */
    private volatile HashMap<String, List<String>> mListFilterNameMap = new HashMap<String, List<String>>();

    public DataCenterImp() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 添加 kv 类型的DataProvider
     */
    @Override
    public void addKvDataProvider(KvDataProviderBase kvDataProvider) {
        if (kvDataProvider == null) {
            throw new IllegalStateException("传入的参数是null");
        }
        String name = kvDataProvider.getProviderName();
        List<String> filterList = kvDataProvider.getProviderFilter();
        // Throws when the name is null, blank or has no dot, or when a non-null filter has no dot;
        // an empty filter "" therefore throws here, so the empty check in the loop below in
        // practice skips only null entries.
        DataProviderUtils.checkParamValid(name, filterList);
        // 防止重复的值出现
        boolean haveContain = mKvMap.containsKey(name);
        // The first provider registered under a name wins; a later one with the same name is
        // logged and ignored, and its filters are not indexed.
        if (haveContain) {
            Logger.w(TAG, "getProviderName 已经有同样的值存在（不允许重复），请重新定义一个 " + name);
            return;
        } else {
            mKvMap.put(name, kvDataProvider);
            // 添加 filter 处理
            if (filterList != null) {
                for (String filter : filterList) {
                    // 空字符舍弃
                    if (TextUtils.isEmpty(filter)) {
                        continue;
                    }

                    List<String> nameList = mkvFilterNameMap.get(filter);
                    if (nameList == null) {
                        nameList = new ArrayList<String>();
                        mkvFilterNameMap.put(filter, nameList);
                    }
                    nameList.add(name);
                }
            }
        }
    }

    /**
     * 添加 List 类型的DataProvider
     */
    @Override
    public void addListDataProvider(ListDataProviderBase listDataProvider) {
        if (listDataProvider == null) {
            throw new IllegalStateException("传入的参数是null");
        }
        String name = listDataProvider.getProviderName();
        List<String> filterList = listDataProvider.getProviderFilter();
        DataProviderUtils.checkParamValid(name, filterList);
        // 防止重复的值出现
        boolean haveContain = mListMap.containsKey(name);
        if (haveContain) {
            Logger.w(TAG, "getProviderName 已经有同样的值存在（不允许重复），请重新定义一个 " + name);
            return;
        } else {
            mListMap.put(name, listDataProvider);
            // 添加 filter 处理
            if (filterList != null) {
                for (String filter : filterList) {
                    // 空字符舍弃
                    if (TextUtils.isEmpty(filter)) {
                        continue;
                    }

                    List<String> nameList = mListFilterNameMap.get(filter);
                    if (nameList == null) {
                        nameList = new ArrayList<String>();
                        mListFilterNameMap.put(filter, nameList);
                    }
                    nameList.add(name);
                }
            }
        }
    }

    @Override
    public IKvDataProvider getKvProvider(String providerName) {
        // Resolution order: an empty name gives null; an already registered provider is returned;
        // otherwise a declared provider class is instantiated and registered; failing that, the
        // owning component is lazily initialized and mKvMap is read again, so the result is
        // whatever that initialization registered, or null.
        IKvDataProvider provider = null;
        if (TextUtils.isEmpty(providerName)) {
            provider = null;
        } else if (mKvMap.containsKey(providerName)) {
            provider = mKvMap.get(providerName);
        } else if (addStaticKVProvider(providerName) != null) {
            provider = mKvMap.get(providerName);
        } else {
            // Also reached after addStaticKVProvider has started a dynamic module download and
            // returned null; the provider is then usually still absent and null is returned.
            ProviderInfo providerInfo = AppFactory.instance().getApfPrivate().getApfData().getProvider(providerName);
            if (providerInfo != null && !TextUtils.isEmpty(providerInfo.getComId())) {
                LazyInitUtils.initLazyComponentBase(providerInfo.getComId());
            }
            provider = mKvMap.get(providerName);
        }
        return provider;
    }

    @Override
    @Deprecated
    public IKvDataProvider getKvProvider(String providerName, String packName) {
        // Initializes the component named by packName before the normal lookup, in case that
        // component registers the provider during initialization.
        LazyInitUtils.initLazyComponentBase(packName);
        return getKvProvider(providerName);
    }

    @Override
    public IListDataProvider getListProvider(String providerName) {
        // Same resolution order as getKvProvider, using mListMap and addStaticListProvider.
        IListDataProvider provider = null;
        if (TextUtils.isEmpty(providerName)) {
            provider = null;
        }
        else if (mListMap.containsKey(providerName)) {
            provider = mListMap.get(providerName);
        }
        else if (addStaticListProvider(providerName) != null) {
            provider = mListMap.get(providerName);
        }
        else {
            ProviderInfo providerInfo = AppFactory.instance().getApfPrivate().getApfData().getProvider(providerName);
            if (providerInfo != null && !TextUtils.isEmpty(providerInfo.getComId())) {
                LazyInitUtils.initLazyComponentBase(providerInfo.getComId());
            }
            provider = mListMap.get(providerName);
        }
        return provider;
    }

    @Override
    @Deprecated
    public IListDataProvider getListProvider(String providerName, String packName) {
        LazyInitUtils.initLazyComponentBase(packName);
        return getListProvider(providerName);
    }

    @Override
    public List<IKvDataProvider> queryKvProviderByFilter(String filterString) {
        List<IKvDataProvider> dataList = null;
        if (!TextUtils.isEmpty(filterString)) {
            // Loads every provider declared for this filter before the index is read, so providers
            // never looked up by name still appear in the result.
            addStaticProviderList(filterString, true);
            List<String> nameList = mkvFilterNameMap.get(filterString);
            // Returns null, not an empty list, when no registered provider declares the filter;
            // with providers "a.x" and "a.y" both declaring "f.g", the result holds those two in
            // registration order.
            if (nameList != null) {
                dataList = new ArrayList<IKvDataProvider>();
                for (String name : nameList) {
                    dataList.add(mKvMap.get(name));
                }
            }
        }
        return dataList;
    }

    @Override
    @Deprecated
    public List<IKvDataProvider> queryKvProviderByFilter(String filterString, String packName) {
        LazyInitUtils.initLazyComponentBase(packName);
        return queryKvProviderByFilter(filterString);
    }

    @Override
    public List<IListDataProvider> queryListProviderByFilter(String filterString) {
        List<IListDataProvider> dataList = null;
        if (!TextUtils.isEmpty(filterString)) {
            addStaticProviderList(filterString, false);
            List<String> nameList = mListFilterNameMap.get(filterString);
            if (nameList != null) {
                dataList = new ArrayList<IListDataProvider>();
                for (String name : nameList) {
                    dataList.add(mListMap.get(name));
                }
            }
        }
        return dataList;
    }

    @Override
    @Deprecated
    public List<IListDataProvider> queryListProviderByFilter(String filterString, String packName) {
        LazyInitUtils.initLazyComponentBase(packName);
        return queryListProviderByFilter(filterString);
    }

    /**
     * Only drops the registry's references; the providers' own onDestroy is not called here.
     */
    public void onDestroy() {
        mKvMap.clear();
        mkvFilterNameMap.clear();
        mListMap.clear();
        mListFilterNameMap.clear();
    }

    /**
     * 添加静态声明的 Provider List 到 mKvMap 或 mListMap 中
     */
    private void addStaticProviderList(String filterName, boolean isKV) {
        // For each provider declared under the filter, the map matching isKV decides whether to
        // instantiate it, and it is skipped when its name is already registered.
        if (!TextUtils.isEmpty(filterName)) {
            List<ProviderInfo> infoList
                    = AppFactory.instance().getApfPrivate().getApfData().getProviderByFilter(filterName);
            if (infoList != null && !infoList.isEmpty()) {
                for (ProviderInfo info : infoList) {
                    String providerName = info.getProviderName();
                    if (isKV) {
                        if (!mKvMap.containsKey(providerName)) {
                            addStaticKVProvider(providerName);
                        }
                    } else {
                        if (!mListMap.containsKey(providerName)) {
                            addStaticListProvider(providerName);
                        }
                    }
                    // Runs whether or not the provider was just registered, so a provider without
                    // a declared class can still register itself through its component's
                    // initialization.
                    if (TextUtils.isEmpty(info.getProviderClass())) {
                        //没有声明 provider 类的，初始化其所在组件
                        LazyInitUtils.initLazyComponentBase(info.getComId());
                    }
                }
            }
        }
    }

    /**
     * 添加静态声明的 provider 到mKvMap中
     */
    private KvDataProviderBase addStaticKVProvider(String providerName) {
        KvDataProviderBase provider = null;
        // Reflection returns null when no ProviderInfo exists or it declares no class, and the
        // instanceof check rejects an object of the wrong type.
        Object providerObj = getStaticProvider(providerName, KvDataProviderBase.class);
        if (providerObj instanceof KvDataProviderBase) {
            provider = (KvDataProviderBase) providerObj;
            addKvDataProvider(provider);
        } else if (providerObj == null && DynamicModuleUtils.isDynamicModuleByProvider(providerName)) {
            Logger.i(TAG, "addStaticKVProvider: 执行模块动态下载");
            downloadDynamicModule(providerName, KvDataProviderBase.class.getSimpleName());
        }
        return provider;
    }

    /**
     * 添加静态声明的 provider 到mListMap中
     */
    private ListDataProviderBase addStaticListProvider(String providerName) {
        ListDataProviderBase provider = null;
        Object providerObj = getStaticProvider(providerName, ListDataProviderBase.class);
        if (providerObj instanceof ListDataProviderBase) {
            provider = (ListDataProviderBase) providerObj;
            addListDataProvider(provider);
        } else if (providerObj == null && DynamicModuleUtils.isDynamicModuleByProvider(providerName)) {
            Logger.i(TAG, "addStaticListProvider: 执行模块动态下载");
            downloadDynamicModule(providerName, ListDataProviderBase.class.getSimpleName());
        }
        return provider;
    }

    /**
     * 创建provider的反射对象
     *
     * @param clazz 期望的父类
     * @return provider
     */
    private Object getStaticProvider(String providerName, Class clazz) {
        Object providerObj = null;
        // Instantiation needs both the declaring component id and a non-empty class name;
        // PluginDelegateUtils creates the object with clazz as the expected parent type.
        ProviderInfo info = AppFactory.instance().getApfPrivate().getApfData().getProvider(providerName);
        if (info != null && !TextUtils.isEmpty(info.getProviderClass())) {
            String comID = info.getComId();
            String className = info.getProviderClass();
            providerObj = PluginDelegateUtils.getClassInstance(comID, className, clazz, null);
        }
        return providerObj;
    }

    /**
     * 下载动态下载模块
     */
    private void downloadDynamicModule(String providerName, String providerType) {
        ProviderInfo info = AppFactory.instance().getApfPrivate().getApfData().getProvider(providerName);
        if (info != null) {
            // Starts DynamicModuleActivity from the application context; FLAG_ACTIVITY_NEW_TASK is
            // needed because the context is not an Activity, and the extras pass the component id,
            // provider name and provider type to the download screen.
            Intent intent = new Intent();
            Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
            intent.setClass(context, DynamicModuleActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("action_on_destroy", 3);
            intent.putExtra("component_id", info.getComId());
            intent.putExtra("provider_name", providerName);
            intent.putExtra("provider_type", providerType);
            context.startActivity(intent);
        } else {
            Logger.e(TAG, "can't find DataProvider : " + providerName);
        }
    }
}
