/*
 * Reads and writes per-user notification and chat settings in a SharedPreferences file named
 * "common_config_" plus the current user URI. The file is resolved again on every access. Setters
 * hand writes to the IM IO scheduler and return at once. Observe methods return cold Observables
 * that read the file on each subscription, emit one Boolean and complete. Integer settings are
 * turned into Booleans by comparing with the ON constants. Defaults for missing keys come from
 * component page settings or fixed values.
 */
package com.nd.module_im.common.singleton;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_Chat;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_NewMsgNotifySetting;
import com.nd.sdp.im.common.executor.ImComExecutor;

import rx.Observable;
import rx.Subscriber;

public class NotifySettings {
    /**
     * Created eagerly when the class loads; getInstance returns this same object.
     */
    public static NotifySettings sInstance = new NotifySettings();
    private static int MODE_OFF = 0;
    private static int MODE_ON = 1;
    private static int REMIND_VOICE_ON = 1;
    private static int REMIND_VIBRATE_ON = 1;
    private static int REMIND_OFF = 0;
    public  static String keyNotifyMode =  "";
    public  static String keyVoiceRemind =  "";
    public  static String keyVibrateRemind =  "";
    public  static String keySpellCheck =  "";
    public static String keyFeatureEnabled = "";

    public static NotifySettings getInstance() {
        return sInstance;
    }

    private NotifySettings() {
    }

    /**
     * Requires IMGlobalVariable's context to be set. The file name uses the user URI current at
     * each call.
     */
    private SharedPreferences getPreferences() {
        return IMGlobalVariable.getContext().getSharedPreferences("common_config_"+ IMGlobalVariable.getCurrentUri(), Context.MODE_PRIVATE);
    }


    /**
     * Fire-and-forget: the write runs on the IO scheduler, apply queues the disk save, and errors
     * are only printed. Because the write happens later, an observe call subscribed right after a
     * setter may still read the old value.
     */
    private void saveBoolean(final String key, final boolean value) {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                SharedPreferences.Editor editor = getPreferences().edit();
                editor.putBoolean(key, value);
                editor.apply();
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Object o) {
            }
        });
    }

    /**
     * Same path as saveBoolean but stores an int.
     */
    private void saveInt(final String key, final int value) {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                SharedPreferences.Editor editor = getPreferences().edit();
                editor.putInt(key, value);
                editor.apply();
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Object o) {

            }
        });
    }

    /**
     * Any int is stored as given; observeNotifyMode treats only 1 as on.
     */
    public void setNotifyMode(int value) {
        saveInt(keyNotifyMode, value);
    }

    public void setVoiceRemind(int value) {
        saveInt(keyVoiceRemind, value);
    }

    public void setVibrateRemind(int value) {
        saveInt(keyVibrateRemind, value);
    }

    public Observable<Boolean> observeVoiceRemind() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // With no stored value, the default is 1 when the notification-setting page
                // enables voice reminders, else 0. Only 1 yields true. Example: a stored 0 gives
                // false even when the page default is on.
                subscriber.onNext(getPreferences().getInt(keyVoiceRemind, (CompPage_NewMsgNotifySetting.getMessageVoiceRemind() ? 1 : 0)) == REMIND_VOICE_ON);
                subscriber.onCompleted();
            }
        });
    }

    public Observable<Boolean> observeVibrateRemind() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Same rule as voice reminders, using the page's vibration default.
                subscriber.onNext(getPreferences().getInt(keyVibrateRemind, (CompPage_NewMsgNotifySetting.getMessageVibrateRemind() ? 1 : 0)) == REMIND_VIBRATE_ON);
                subscriber.onCompleted();
            }
        });
    }

    public Observable<Boolean> observeNotifyMode() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // A missing key defaults to 1, so notification mode reads as on until something
                // else is stored.
                subscriber.onNext(getPreferences().getInt(keyNotifyMode, 1) == MODE_ON);
                subscriber.onCompleted();
            }
        });
    }

    public void setSpellCheck(Boolean value) {
        saveBoolean(keySpellCheck, value);
    }

    public Observable<Boolean> observeSpellCheck() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // With no stored value, falls back to whether the chat page supports spell check.
                subscriber.onNext(getPreferences().getBoolean(keySpellCheck, CompPage_Chat.isSupportSpellCheck()));
                subscriber.onCompleted();
            }
        });
    }
    public void setFeatureEnabled(Boolean value) {
        saveBoolean(keyFeatureEnabled, value);
    }

    public Observable<Boolean> observeFeatureEnabled() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // A missing key reads as enabled.
                subscriber.onNext(getPreferences().getBoolean(keyFeatureEnabled, true));
                subscriber.onCompleted();
            }
        });
    }
}
