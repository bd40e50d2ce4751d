/*
 * Fetches the note component's switches from the configuration centre and hands them to a callback
 * as a map of three booleans. getConfig runs the fetch on an RxJava IO thread and delivers the
 * result on the Android main thread. getConfigFromConfigCentral requests the component's config
 * for the current business type. formatConfig copies any string values for note_viable,
 * user_note_limit and note_degradation_switch into the shared ConfigData singleton, and
 * buildPropertiesMap reads the three flags back from it. Success, server error and stream error
 * all end with the callback receiving a map built from ConfigData, so after a failure it reflects
 * whatever ConfigData already held.
 */
package com.nd.ele.android.note.cfgCenter;

import android.text.TextUtils;

import com.nd.ele.android.note.config.ConfigData;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.sdp.android.centralsdk.ConfigCentralManager;
import com.nd.sdp.android.centralsdk.dao.IConfigCentralResultListener;
import com.nd.sdp.android.centralsdk.model.ConfigFormatCode;
import com.nd.sdp.android.centralsdk.model.ConfigResponse;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 配置中心读取配置
 */
public class ConfigCenterHelper {

    public interface Callback {
        void onConfigObtain(Map<String, Boolean> config);
    }

    public static final boolean DEBUG = false;
    private static final String TAG = "ConfigCenterHelper";

    private static ConfigCenterHelper sInstance;


    public static boolean sDebugNoteViable = true;
    public static boolean sDebugNoteLimit = false;
    public static boolean sDebugDegradationPlan = false;

    public ConfigCenterHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static final ConfigCenterHelper INSTANCE() {
        if (sInstance == null) {
            sInstance = new ConfigCenterHelper();
        }
        return sInstance;
    }

    /**
     * A null callback is accepted: the fetch still runs and updates ConfigData, but nothing is
     * reported.
     */
    public void getConfig(final Callback callback) {
        Observable
                .create(new Observable.OnSubscribe<Map<String, Boolean>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super Map<String, Boolean>> subscriber) {
                        getConfigFromConfigCentral(subscriber);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Boolean>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    // The source shown only ever calls onNext, so there is nothing to finish here.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure anywhere in the chain still gives the callback the current
                        // ConfigData flags, so callers get a result rather than an error.
                        if (callback != null) {
                            Map<String, Boolean> resultMap = buildPropertiesMap();
                            callback.onConfigObtain(resultMap);
                        }
                    }

                    @Override
                    public void onNext(Map<String, Boolean> booleanMapTypeEntry) {
                        // The emitted map is not used; a fresh map is built from ConfigData, which
                        // formatConfig has already updated on success.
                        if (callback != null) {
                            Map<String, Boolean> resultMap = buildPropertiesMap();
                            callback.onConfigObtain(resultMap);
                        }
                    }
                });


    }


    /**
     * Called inside Observable.create on the IO thread. Both listener outcomes report back through
     * subscriber.onNext, so an error response still produces a map, one for each listener
     * callback.
     */
    private static void getConfigFromConfigCentral(final Subscriber<? super Map<String, Boolean>> subscriber) {
        List<ConfigFormatCode> list = new ArrayList<>();
        list.add(new ConfigFormatCode("com.nd.sdp.component:ele-note"));
        String bizType = ElearningConfigs.getBizType();

        // A null or empty business type is turned into an empty string before it is passed to the
        // request.
        if (TextUtils.isEmpty(bizType)) {
            bizType = "";
        }

        ConfigCentralManager.instance().getConfigCentral().getConfigListByBizType(new IConfigCentralResultListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onSuccess(List<ConfigResponse> configResponse) {
                formatConfig(configResponse);
                if (subscriber != null) {
                    Map<String, Boolean> resultMap = buildPropertiesMap();
                    subscriber.onNext(resultMap);
                }
            }

            @Override
            public void onError(String errCode) {
                if (subscriber != null) {
                    Map<String, Boolean> resultMap = buildPropertiesMap();
                    subscriber.onNext(resultMap);
                }
            }
        }, list, bizType, false);
    }

    /**
     * Only the first response in the list is read. A null or empty list, a null first entry, or
     * properties holding none of the three keys leave ConfigData unchanged. Values that are not
     * Strings are skipped, so a key present with a Boolean value does not update its setting.
     */
    private static void formatConfig(List<ConfigResponse> configResponse) {
        if (configResponse == null || configResponse.isEmpty()) {
            return;
        }
        ConfigResponse configResponse1 = configResponse.get(0);
        if (configResponse1 != null) {
            Map<String, Object> properties = configResponse1.getProperties();

            if (isPropertiesContainsKey(properties)) {
                Object viable = properties.get("note_viable");
                if (viable instanceof String) {
                    ConfigData.getInstance().setNoteViable((String) viable);
                }

                Object limit = properties.get("user_note_limit");
                if (limit instanceof String) {
                    ConfigData.getInstance().setUserNoteLimit((String) limit);
                }

                Object dowgrade = properties.get("note_degradation_switch");
                if (dowgrade instanceof String) {
                    ConfigData.getInstance().setNoteDegradationSwitch((String) dowgrade);
                }
            }
        }
    }

    /**
     * True when the map is non-empty and holds at least one of the three keys. A map holding only
     * note_viable passes, and formatConfig then updates just that setting, because the other
     * lookups return null and fail the instanceof check.
     */
    private static final boolean isPropertiesContainsKey(Map<String, Object> properties) {
        return !(properties == null || properties.isEmpty()) &&
                (properties.containsKey("note_viable")
                        || properties.containsKey("user_note_limit")
                        || properties.containsKey("note_degradation_switch"));
    }

    /**
     * 构建配置Map
     */
    private static final Map<String, Boolean> buildPropertiesMap() {
        // A new map is built on every call. The note_degradation_switch entry is read from
        // isDowngradeLimit.
        Map<String, Boolean> resultMap = new HashMap<>();
        resultMap.put("note_viable", ConfigData.getInstance().isNoteViable());
        resultMap.put("user_note_limit", ConfigData.getInstance().isUserNoteLimit());
        resultMap.put("note_degradation_switch", ConfigData.getInstance().isDowngradeLimit());
        return resultMap;
    }


}
