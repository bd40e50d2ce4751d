package com.nd.hy.android.elearning.mystudy.store;

import com.nd.hy.android.elearning.mystudy.module.SettingSwitch;
import com.nd.hy.android.elearning.mystudy.store.base.BaseMyStudyStore;

import java.util.List;

import rx.Observable;

/**
 * The project's setting switches (such as whether live courses show) from the live gateway.
 */
public class SettingSwitchStore extends BaseMyStudyStore {

    public static SettingSwitchStore get() {
        return new SettingSwitchStore();
    }

    public Observable<List<SettingSwitch>> getProjectSettings(String projectId) {
        return getLiveGatewayClientApi().getProjectSetting(projectId);
    }
}
