/*
 * Binds the user to the device by posting a BindUserIdDao request with the configured push server,
 * app ID and current device ID. The request runs inside an RxJava Observable using RxJavaUtils'
 * default schedulers. Its outcome is only logged, so callers of bind and bindByDeviceID never
 * learn whether it succeeded.
 */
package com.nd.sdp.android.im.push.binder;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.android.im.push.SdpPushCompatSDK;
import com.nd.sdp.android.im.push.dao.BindResult;
import com.nd.sdp.android.im.push.dao.BindUserIdDao;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class SdpBinder extends BaseBinder<Object, Object> {
    public SdpBinder(String deviceID) {
        super(deviceID);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Object bindByDeviceID(String device) throws Throwable {
        // The bind is started through an Observable, and its result is not available here, hence
        // the null return.
        bindUserId(device);
        return null;
    }

    @Override
    public Object bind(String... args) throws Throwable {
        // Uses the device ID from construction or the last bind. args are ignored, and the
        // returned object carries no result.
        bindUserId(getCurrentDeviceID());
        return new Object();
    }

    @Override
    public Object unbind() throws Throwable {
        return new Object();
    }

    @Override
    public String name() {
        return "sdp-binder";
    }

    private void bindUserId(String device) {
        // When checkConfig reports a problem, such as an empty device, nothing is sent and no
        // error reaches the caller.
        String errMsg = checkConfig(device);
        if(TextUtils.isEmpty(errMsg)){
            Observable
                    .create(new Observable.OnSubscribe<BindResult>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(Subscriber<? super BindResult> subscriber) {
                            try {
                                // getCurrentDeviceID here reads the value checkConfig just stored
                                // from device, so the request targets that device unless another
                                // call changes it before this runs.
                                BindResult result = new BindUserIdDao(
                                        SdpPushCompatSDK.getConfig().getPushServer(),
                                        SdpPushCompatSDK.getConfig().getAppid(),
                                        getCurrentDeviceID()).post(null);
                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            } catch (DaoException e) {
                                subscriber.onError(e);
                            }
                        }
                    })
                    .compose(RxJavaUtils.<BindResult>applyDefaultSchedulers())
                    .subscribe(new Action1<BindResult>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(BindResult bindResult) {
                            // A response with success false is logged but not retried.
                            if (bindResult.success) {
                                Log.d(TAG, "bind userId return true");
                            } else {
                                Log.d(TAG, "bind userId failed");
                            }
                        }
                    }, new Action1<Throwable>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(Throwable throwable) {
                            Log.w(TAG, "bindUserId exception", throwable);
                        }
                    });

        }
    }
}
