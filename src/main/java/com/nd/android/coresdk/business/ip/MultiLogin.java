package com.nd.android.coresdk.business.ip;

import com.nd.android.coresdk.business.IBusiness;
import com.nd.android.coresdk.common.enumConst.Platform;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The user's logins on other devices.
 */
public interface MultiLogin extends IBusiness {

    /**
     * The devices the user is logged in on, once, when the server answers.
     */
    Observable<List<LoginDetailInfo>> getLoginDetailObservable();

    /**
     * Logs the user out on another device.
     *
     * @param pointId the device's login point
     */
    void forceOffline(Platform platform, long pointId);

    /**
     * Where the addresses are located.
     */
    Observable<ArrayList<IpLocationInfo>> queryLocationByIp(ArrayList<String> ipList);
}
