/*
 * Lazily created singleton that reads the app's configuration through an IJsonFactory and turns it
 * into per-language lists of ComponentEntry. The constructor runs init, which reads the
 * language_enable list from /app/app.json. It then builds the component-id to Android entry-class
 * map from app/components.json, or from app/announce.json when that yields nothing, and only then
 * records the enabled languages. getComponentEntryList and getAnyFirstComponentEntryList parse
 * <language>/components/build.json on demand. Each component, its events and its providers are
 * parsed and joined with the entry class from that map. Only the most recently parsed language is
 * kept cached.
 */
package com.nd.smartcan.appfactory;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.businessInterface.IJsonFactory;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.component.HandlerEventInfo;
import com.nd.smartcan.appfactory.component.ProviderInfo;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.appfactory.utils.EasyMapVisitor;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 负责管理业务App中的各个component入口类name
 */
public class ComponentEntryMgr {

    private static final String TAG = "ComponentEntryMgr";
    public static final String LANG_ZH_CH = "zh-CN";
    public static final String LANG_EN = "en";
    private static final String TAG_LANG_ENABLE = "language_enable";
    /**
     * Shared by both factory methods; whichever runs first fixes the IJsonFactory, and volatile is
     * what makes the double-checked locking below publish a fully built instance.
     */
    private static volatile ComponentEntryMgr mManager;
    /**
     * Keyed by language; every parse nulls the other values, so at most one language holds a list
     * at a time, and a null value means the next request parses again.
     */
    private HashMap<String, List<ComponentEntry>> componentEntryMap = new HashMap<String, List<ComponentEntry>>();
    /**
     * key is component id (namespace.name), value is entry class name.
     */
    private Map<String, String> mClassEntryMap = null;
    /**
     * Enabled languages in app.json order; stays empty when init returns early, and then both
     * getters return null.
     */
    private ArrayList<String> mLangs = new ArrayList<String>(5);
    IJsonFactory mConfigFactory = null;

    private ComponentEntryMgr(IJsonFactory configFactory) {
        mConfigFactory = configFactory;

        init();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static ComponentEntryMgr instance() {
        if (mManager == null) {
            synchronized (ComponentEntryMgr.class) {
                if (mManager == null) {
                    // The constructor runs init, so the first call reads the config files
                    // synchronously on the calling thread.
                    mManager = new ComponentEntryMgr(AppFactory.instance().getJsonFactory());
                }
            }
        }
        return mManager;
    }

    /**
     * If an instance already exists, the configFactory argument is ignored and the existing
     * instance is returned.
     */
    public static ComponentEntryMgr instanceWithConfigFactory(@NonNull IJsonFactory configFactory) {
        if (mManager == null) {
            synchronized (ComponentEntryMgr.class) {
                if (mManager == null) {
                    mManager = new ComponentEntryMgr(configFactory);
                }
            }
        }
        return mManager;
    }

    /**
     * 获取指定语言的组件信息
     *
     * @param language 语言
     * @return List<ComponentEntry>
     */
    public List<ComponentEntry> getComponentEntryList(String language) {
        List<ComponentEntry> componentEntryList = null;

        // language不能为空,且language必须在language_enable的列表中.
        if (language == null || language.trim().length() <= 0) {
            myLog(TAG, "invalide argument. language:" + language);
            return null;
        }

        // Matching uses equals, so for a config listing "zh-CN" a request for "zh-cn" returns
        // null.
        if (mLangs.indexOf(language) == -1) {
            myLog(TAG, "no config with language:" + language);
            return null;
        }

        componentEntryList = componentEntryMap.get(language);

        // Null covers both a language never parsed and one whose list was cleared when another
        // language was loaded.
        if (null == componentEntryList) {
            //清除其它语言的元数据
            componentEntryList = parseBuildJsonByLang(language);

            // Replacing the value of an existing key is not a structural change to a HashMap, so
            // this loop does not throw ConcurrentModificationException; e.g. after loading "zh-CN"
            // then "en" the map is {zh-CN: null, en: list}.
            Set<String> keys = componentEntryMap.keySet();
            for (String key : keys) {
                if (componentEntryMap.get(key) != null) {
                    componentEntryMap.put(key, null);
                }
            }

            // This may store null when build.json is missing, so the next call for this language
            // retries the parse.
            componentEntryMap.put(language, componentEntryList);
        }

        return componentEntryList;
    }

    /*
     * for component compile List.
     */
    public List<ComponentEntry> getAnyFirstComponentEntryList() {
        List<ComponentEntry> componentEntryList = null;

        //check not empty
        if (mLangs.isEmpty()) {
            return null;
        }

        String firstLang = mLangs.get(0);

        // No cache lookup here: the first language is always re-parsed and replaces whatever was
        // cached.
        componentEntryList = parseBuildJsonByLang(firstLang);

        //清除其它语言的元数据
        Set<String> keys = componentEntryMap.keySet();
        for (String key : keys) {
            if (componentEntryMap.get(key) != null) {
                componentEntryMap.put(key, null);
            }
        }

        componentEntryMap.put(firstLang, componentEntryList);

        return componentEntryList;
    }

    private void myLog(String tag, String msg) {
        Logger.d(tag, msg);
    }

    /**
     * 初始化
     */
    private void init() {

        Map<String, Object> map = mConfigFactory.getMapByPath("/app/app.json");
        if (map == null) {
            myLog(TAG, "app.json is null");
            return;
        }

        // The cast throws ClassCastException if language_enable is present but not a JSON array
        // list.
        ArrayList<Object> jList = (ArrayList<Object>) map.get(TAG_LANG_ENABLE);
        if (jList == null || jList.isEmpty()) {
            myLog(TAG, "language_enable list is null or empty");
            return;
        }

        // 获取各语言版本组件入口类
        parseComponentJson();

        //old version. deprecated
        if (null == mClassEntryMap || mClassEntryMap.size() <= 0) {
            // Fallback when components.json is missing or produced no usable entry;
            // parseAnnounceJson always assigns a map, so mClassEntryMap is non-null whenever any
            // language gets recorded.
            parseAnnounceJson();
        }

        // 保存配置的语言列表
        String item = null;
        // Languages are recorded last, so any early return above leaves mLangs empty; a non-String
        // element makes the cast below throw ClassCastException.
        for (Object tmpString : jList) {
            item = (String) tmpString;
            if (null == item) {
                myLog(TAG, "language:null. Skip");
                continue;
            }

            mLangs.add(item);
        }
    }


    /**
     * 解析app/components.json文件
     */
    private void parseComponentJson() {

        if (mConfigFactory == null) {
            return;
        }

        List<Object> jList = mConfigFactory.getListByPath("app/components.json");

        if (jList == null) {
            myLog(TAG, "components.json not found!!!");
            return;
        }

        // The map is created only when the file exists; otherwise mClassEntryMap stays null and
        // init falls back to announce.json.
        mClassEntryMap = new HashMap<String, String>();

        Map<String, Object> tmpMap = null;
        for (Object tmpObj : jList) {
            tmpMap = (Map<String, Object>) tmpObj;
            if (null == tmpMap) {
                continue;
            }

            EasyMapVisitor mapVisitor = new EasyMapVisitor(tmpMap);
            String namespace = mapVisitor.begin().path("component").path("namespace").getString();
            String componentName = mapVisitor.begin().path("component").path("name").getString();
            if (TextUtils.isEmpty(namespace) || TextUtils.isEmpty(componentName)) {
                myLog(TAG, "[parseComponentJson] namespace or name is empty. Skip");
                continue;
            }

            String entryClass = mapVisitor.begin().path("native-android").path("class").getString();
            if (TextUtils.isEmpty(entryClass)) {
                myLog(TAG, "parseComponentJson native-android is empty. Skip");
                continue;
            }

            String comId = ProtocolUtils.getComId(namespace, componentName);
            // A later entry with the same id overwrites the earlier class name.
            mClassEntryMap.put(comId, entryClass);
        }
    }

    /**
     * 解析announce文件,已过期
     */
    @Deprecated
    private void parseAnnounceJson() {
        // Assigned before any check, so after this call the map is never null even when
        // announce.json is absent.
        mClassEntryMap = new HashMap<String, String>();
        if (mConfigFactory == null) {
            return;
        }

        Map<String, Object> rootMap = mConfigFactory.getMapByPath("app/announce.json");
        if (rootMap == null) {
            myLog(TAG, "announce.json not found!!!");
            return;
        }

        ArrayList<Object> nativeObjList = (ArrayList<Object>)rootMap.get("native");

        if(nativeObjList==null){
            return;
        }

        Map<String, Object> dataMap = null;
        Map<String, Object> componentMap = null;
        String android = null;
        String namespace = null;
        String name = null;
        String comId = null;
        for (Object item : nativeObjList) {

            if (item == null) {
                continue;
            }

            dataMap = (Map<String, Object>) item;
            android = (String) dataMap.get("android");

            // Entries without an "android" class are skipped and get no mapping.
            if (android == null) {
                continue;
            }

            componentMap = (Map<String, Object>) dataMap.get("component");
            name = (String) componentMap.get("name");
            namespace = (String) componentMap.get("namespace");
            comId = ProtocolUtils.getComId(namespace, name);
            mClassEntryMap.put(comId, android);
        }
    }


    private List<ComponentEntry> parseBuildJsonByLang(String language) {

        Logger.i(TAG, "parseBuildJsonByLang: language:" + language);

        // Relative path per language, e.g. "en" gives "en/components/build.json".
        String filePath = language + "/components/build.json";
        ArrayList<Object> jList = (ArrayList<Object>) mConfigFactory.getListByPath(filePath);

        if (jList == null) {
            myLog(TAG, "mConfigFactory[" + filePath + "] return null");
            return null;
        }

        // An empty list, not null, is returned when the file exists but holds no valid component;
        // null only means the file was not found.
        List<ComponentEntry> componentEntryList = new ArrayList<>();
        for (Object object : jList) {
            if (object == null) {
                myLog(TAG, "[parseBuildJsonByLang] object is null");
                continue;
            }

            if (!(object instanceof Map)) {
                myLog(TAG, "[parseBuildJsonByLang] object is not a map");
                continue;
            }

            ComponentEntry entry = parseComponent((Map<String, Object>) object);

            if (entry == null) {
                myLog(TAG, "null componentEntry");
                continue;
            }

            componentEntryList.add(entry);
        }

        return componentEntryList;
    }

    private ComponentEntry parseComponent(Map<String, Object> map) {
        if (null == map) {
            myLog(TAG, "[parseComponent] input arg(map) is null");
            return null;
        }

        EasyMapVisitor mapVisitor = new EasyMapVisitor(map);
        String name = mapVisitor.begin().path("component").path("name").getString();
        if (TextUtils.isEmpty(name)) {
            myLog(TAG, "[parseComponent] name is invalide");
            return null;
        }

        String namespace = mapVisitor.begin().path("component").path("namespace").getString();
        if (TextUtils.isEmpty(namespace)) {
            myLog(TAG, "[parseComponent] namespace is invalide");
            return null;
        }

        List<HandlerEventInfo> handlerEventList = new ArrayList<>();
        // Each key is an event name whose value is a list of listener maps; each listener becomes
        // a HandlerEventInfo via parseEvent.
        Map<String, Object> eventMap = mapVisitor.begin().path("event").getMap();
        if (eventMap != null) {
            Iterator<String> it = eventMap.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                ArrayList<Object> tmpList = (ArrayList<Object>) eventMap.get(key);
                if (tmpList == null) {
                    continue;
                }

                for (Object object : tmpList) {
                    if (object == null || !(object instanceof Map)) {
                        continue;
                    }

                    Map<String, Object> listenerProp = (Map<String, Object>) object;
                    HandlerEventInfo handlerEventInfo = parseEvent(key, listenerProp);

                    if (handlerEventInfo != null) {
                        handlerEventList.add(handlerEventInfo);
                    }
                }
            }
        }

        // Null, not an empty list, when there is no valid provider.
        List<ProviderInfo> providerInfoList = parseProvider(map.get("providers"));

        Map<String, Object> propMap = (Map<String, Object>) map.get("properties");
        // The lookup key is namespace + "." + name; the class is found only if
        // ProtocolUtils.getComId produced the same string, else classEntry becomes "".
        String comId = namespace + "." + name;
        String classEntry = mClassEntryMap.get(comId);
        if (classEntry == null) {
            classEntry = "";
        }

        long create_time = 0;
        try {
            // A value Long.parseLong rejects, including null, is logged and leaves create_time at
            // 0.
            create_time = Long.parseLong(mapVisitor.begin().path("create").getString());
        } catch (NumberFormatException e) {
            Log.w(TAG, e.getMessage());
        }

        return new ComponentEntry(namespace, name, classEntry, handlerEventList, providerInfoList, propMap, create_time);
    }

    private List<ProviderInfo> parseProvider(Object providers) {
        List<ProviderInfo> providerInfoList = null;

        // A missing or non-list value yields null rather than an empty list.
        if (providers == null || !(providers instanceof ArrayList)) {
            return providerInfoList;
        }

        for (Object providerObject : (ArrayList<Object>) providers) {
            if (providerObject == null || !(providerObject instanceof Map)) {
                continue;
            }

            Map<String, Object> providerMap = (Map<String, Object>) providerObject;
            ProviderInfo providerInfo = new ProviderInfo();
            String name = (String) providerMap.get("name");
            providerInfo.setProviderName(name);

            if (null != providerMap.get("anClass")) {
                String anClass = (String) providerMap.get("anClass");
                providerInfo.setProviderClass(anClass);
            }

            Object filter = providerMap.get("filter");

            // A present filter that is not a list throws ClassCastException here; an empty list
            // leaves the filter unset.
            ArrayList<String> filterList = (ArrayList<String>) filter;
            if (null != filterList && filterList.size() > 0) {
                providerInfo.setFilterList(filterList);
            }

            if (providerInfoList == null) {
                providerInfoList = new ArrayList<ProviderInfo>();
            }

            providerInfoList.add(providerInfo);
        }

        return providerInfoList;
    }

    private HandlerEventInfo parseEvent(String mWantReristerEventName, Map<String, Object> map) {
        HandlerEventInfo mHandlerEventInfo = null;

        EasyMapVisitor mapVisitor = new EasyMapVisitor(map);

        if (null == mapVisitor.begin() || null == mapVisitor.begin().path("handler")) {
            Logger.w(TAG, " null == mapVisitor.begin() || null ==  mapVisitor.begin().path(handler)");
            return null;
        }

        String handlerEventDealWithMethod = mapVisitor.begin().path("handler").getString();
        // Handlers ConfigUtils does not accept on Android produce null, and parseComponent drops
        // them.
        if (!ConfigUtils.isSupportAndroidHandlerEvent(handlerEventDealWithMethod)) {
            return mHandlerEventInfo;
        }

        mHandlerEventInfo = new HandlerEventInfo();
        mHandlerEventInfo.setmWantReristerEventName(mWantReristerEventName);
        mHandlerEventInfo.setHandlerEventDealWithMethod(handlerEventDealWithMethod);

        // Registration defaults to synchronous; only a sync value whose toString is exactly "1"
        // keeps it true, e.g. "0" gives false.
        String isSyncRegister = "1";
        if (null != map.get("sync")) {
            isSyncRegister = map.get("sync").toString();
        }

        mHandlerEventInfo.setIsSyncRegister(isSyncRegister.equals("1"));

        String classPath = mapVisitor.begin().path("anClass").getString();
        mHandlerEventInfo.setClassPath(classPath);

        String namespace = mapVisitor.begin().path("component").path("namespace").getString();
        String name = mapVisitor.begin().path("component").path("name").getString();
        // The id comes from the listener's own component block, not from the enclosing component
        // being parsed.
        String wantReristerId = namespace + "." + name;
        mHandlerEventInfo.setWantReristerId(wantReristerId);

        return mHandlerEventInfo;
    }

}
