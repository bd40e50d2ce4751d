package com.nd.hy.android.ele.evaluation.cfgCenter;

import android.text.TextUtils;

import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.sdp.android.centralsdk.ConfigCentralManager;
import com.nd.sdp.android.centralsdk.dao.IConfigCentralResultListener;
import com.nd.sdp.android.centralsdk.model.ConfigFormatCode;
import com.nd.sdp.android.centralsdk.model.ConfigResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Reads the evaluation's switch from the config centre (as the note and feedback components read
 * theirs) and hands the caller the config data with the payload it gave; on an error the value read
 * before stands.
 */
public class ConfigCenterHelper {

    public interface Callback {
        void onConfigObtain(ConfigData configData, Map<String, Object> payload);
    }

    private static final String COMPONENT_ID = "com.nd.sdp.component:ele-evaluation";

    private static ConfigCenterHelper sInstance;

    public static ConfigCenterHelper INSTANCE() {
        if (sInstance == null) {
            sInstance = new ConfigCenterHelper();
        }
        return sInstance;
    }

    /** The callback (may be null) runs on the main thread. */
    public void getConfig(final Map<String, Object> payload, final Callback callback) {
        Observable.create(new Observable.OnSubscribe<ConfigData>() {
            @Override
            public void call(Subscriber<? super ConfigData> subscriber) {
                readConfigCentral(subscriber);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ConfigData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        onNext(ConfigData.getInstance());
                    }

                    @Override
                    public void onNext(ConfigData configData) {
                        if (callback != null) {
                            callback.onConfigObtain(configData, payload);
                        }
                    }
                });
    }

    private static void readConfigCentral(final Subscriber<? super ConfigData> subscriber) {
        List<ConfigFormatCode> componentIds = new ArrayList<>();
        componentIds.add(new ConfigFormatCode(COMPONENT_ID));
        String bizType = ElearningConfigs.getBizType();
        if (TextUtils.isEmpty(bizType)) {
            bizType = "";
        }
        ConfigCentralManager.instance().getConfigCentral().getConfigListByBizType(new IConfigCentralResultListener() {
            @Override
            public void onSuccess(List<ConfigResponse> list) {
                if (list != null && !list.isEmpty() && list.get(0) != null && list.get(0).getProperties() != null) {
                    Object viable = list.get(0).getProperties().get(ConfigData.KEY_ASSESSMENT_VIABLE);
                    if (viable instanceof String) {
                        ConfigData.getInstance().setAssessmentViable((String) viable);
                    }
                }
                subscriber.onNext(ConfigData.getInstance());
            }

            @Override
            public void onError(String errCode) {
                subscriber.onNext(ConfigData.getInstance());
            }
        }, componentIds, bizType, false);
    }
}
