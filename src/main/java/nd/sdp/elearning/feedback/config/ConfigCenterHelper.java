/*
 * Reads whether the feedback feature is on from the config center and hands the answer to a
 * callback on the Android main thread. getConfig wraps getConfigFromConfigCentral in an Observable
 * run on the io scheduler. A successful fetch goes through formatConfig, which stores the first
 * response's feedback_viable string in the ConfigData singleton, and then a one-entry map carrying
 * ConfigData's boolean is emitted. On fetch errors or Rx errors, the value already cached in
 * ConfigData is reported instead.
 */
package nd.sdp.elearning.feedback.config;

import android.text.TextUtils;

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

public class ConfigCenterHelper {
    private static final String TAG = ConfigCenterHelper.class.getSimpleName();

    /**
     * 配置中心获取配置结果的回调
     */
    public interface Callback {
        /**
         * @param open true 开启反馈功能 false 关闭反馈功能
         */
        void onFeedbackViable(boolean open);
    }

    private static ConfigCenterHelper sInstance;

    public ConfigCenterHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static final ConfigCenterHelper INSTANCE() {
        if(sInstance == null) {
            sInstance = new ConfigCenterHelper();
        }

        return sInstance;
    }

    /**
     * 获取配置中心的配置
     */
    public void getConfig(final Callback callback) {
        // The fetch runs on the io scheduler and the callback on the main thread, so
        // onFeedbackViable may touch views directly.
        Observable.create(new Observable.OnSubscribe<Map<String, Boolean>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Map<String, Boolean>> subscriber) {
                getConfigFromConfigCentral(subscriber);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Boolean>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null callback just drops the result. The cached value is true unless
                        // "0" was stored earlier.
                        if(callback != null) {
                            // 如果配置中心失败, 使用本地缓存的数据
                            callback.onFeedbackViable(ConfigData.getInstance().isFeedbackViable());
                        }
                    }

                    @Override
                    public void onNext(Map<String, Boolean> map) {
                        // Both emitting paths in getConfigFromConfigCentral put
                        // KEY_FEEDBACK_VIABLE, so this lookup always finds a value.
                        if(callback != null) {
                            callback.onFeedbackViable(map.get(ConfigData.KEY_FEEDBACK_VIABLE).booleanValue());
                        }
                    }
                });
    }

    private void getConfigFromConfigCentral(final Subscriber<? super Map<String, Boolean>> subscriber) {
        List<ConfigFormatCode> componentIds = new ArrayList<>();
        componentIds.add(new ConfigFormatCode("com.nd.sdp.component:elearning-feedback-comp"));

        String bizType = ElearningConfigs.getBizType();
        // A null or empty biz type becomes "", so the config center is never handed null.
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
            public void onSuccess(List<ConfigResponse> list) {
                // The cache is written before the map is built, so the emitted value already
                // reflects this response. A response without a usable value emits the previously
                // cached one.
                formatConfig(list);

                if(subscriber != null) {
                    Map<String, Boolean> map = new HashMap<>();
                    map.put(ConfigData.KEY_FEEDBACK_VIABLE, ConfigData.getInstance().isFeedbackViable());
                    subscriber.onNext(map);
                }
            }

            @Override
            public void onError(String errmsg) {
                // Nothing is cached on failure. The stored value (true if none was stored) is
                // emitted as an ordinary onNext, so getConfig's onError is not reached this way.
                if(subscriber != null) {
                    Map<String, Boolean> map = new HashMap<>();
                    map.put(ConfigData.KEY_FEEDBACK_VIABLE, ConfigData.getInstance().isFeedbackViable());
                    subscriber.onNext(map);
                }
            }
        }, componentIds, bizType, false);
    }

    private void formatConfig(List<ConfigResponse> configResponseList) {
        // Each guard returns without touching ConfigData. For example, properties
        // {feedback_viable: "0"} store "0" and later yield false, while a missing key or a
        // non-String value such as a Boolean leaves the cache unchanged.
        if(configResponseList == null || configResponseList.isEmpty()) {
            return;
        }
        ConfigResponse configResponse = configResponseList.get(0);
        if(configResponse == null) {
            return;
        }
        Map<String, Object> configMap = configResponse.getProperties();
        if(configMap == null || configMap.isEmpty()) {
            return;
        }

        if(!configMap.containsKey(ConfigData.KEY_FEEDBACK_VIABLE)) {
            return;
        }

        Object object = configMap.get(ConfigData.KEY_FEEDBACK_VIABLE);
        if(object instanceof String) {
            ConfigData.getInstance().setFeedbackViable((String) object);
        }
    }
}
