/*
 * Static helpers for the backpack screens. They cover a one-second tap throttle, analytics session
 * and event calls, user name and code lookups that fall back to the numeric ID, a digit and
 * language check, and a network availability test. The throttle keeps its last accepted time in a
 * static field, so all callers in the process share it.
 */
package com.nd.android.backpacksystem.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social3.org.UserInfo;

import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;

import utils.EventAspect;

public final class CommUtil {
    /** The least time between two accepted taps (ms). */
    private static final long FREQUENCY_LIMIT_MS = 1000;

    /**
     * elapsedRealtime of the last accepted tap; 0 means none yet, which lets the first tap
     * through.
     */
    private static long sLastAccepted;

    /**
     * Guards a tap that opens a page: true (ignore the tap) when the last accepted tap was less
     * than a second ago, else the tap is accepted and false returned.
     */
    public static synchronized boolean reachedFrequencyLimit() {
        // Example: after a tap accepted at 5000 ms, a tap at 5600 ms is rejected and does not move
        // the window, so a tap at 6000 ms is accepted.
        long now = android.os.SystemClock.elapsedRealtime();
        if (sLastAccepted != 0 && now - sLastAccepted < FREQUENCY_LIMIT_MS) {
            return true;
        }
        sLastAccepted = now;
        return false;
    }

    /**
     * Starts the analytics session before the page; page names get a prefix, so "detail" is
     * reported as social_backpack_detail.
     */
    public static void beginSession(Context pContext, String pagePath) {
        EventAspect.beginSession(pContext);

        EventAspect.startPage(pContext, "social_backpack_" + pagePath);
    }

    /**
     * Ends in the reverse kind of order from beginSession: the session first, then the page.
     */
    public static void endSession(Context pContext, String pagePath) {
        EventAspect.endSession(pContext);
        EventAspect.endPage(pContext, "social_backpack_" + pagePath);
    }

    /**
     * Falls back to the ID as text when the user is not found, e.g. 42 gives "42".
     */
    public static String getDisplayName(long pUserId) {
        UserInfo userInfo = UserAdapterHelper.getUser(pUserId);
        if (userInfo != null) {
            return UserAdapterHelper.getDisplayName(userInfo);
        }
        return String.valueOf(pUserId);
    }

    public static String getUserCode(long pUserId) {
        UserInfo userInfo = UserAdapterHelper.getUser(pUserId);
        if (userInfo != null) {
            return userInfo.getOrgUserCode();
        }

        return String.valueOf(pUserId);
    }

    public static Observable<String> getUserNameAndOrgObservable(final long pUserId) {
        // Runs both lookups on each subscription, on the subscribing thread, and emits one string
        // such as "Name(code)", or "42(42)" for an unknown user 42. Any exception is passed to
        // onError.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> pSubscriber) {
                try {
                    StringBuilder userNameAndOrg = new StringBuilder(getDisplayName(pUserId));
                    String userCode = getUserCode(pUserId);
                    userNameAndOrg.append("(").append(userCode).append(")");
                    pSubscriber.onNext(userNameAndOrg.toString());
                    pSubscriber.onCompleted();
                } catch (Exception e) {
                    pSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Trimming only decides the blank case. "12" is true, while " 12", "-1" and "1.5" are false,
     * because the whole untrimmed string must be ASCII digits.
     */
    public static boolean isNumeric(String str) {
        if (str == null || "".equals(str.trim()))
            return false;

        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    public static boolean isRtlLanguage(Context pContext) {
        // The language "default" defers to the system locale and also needs API 17 or later. An
        // explicit app language is tested alone. Both tests use contains, not equals.
        String lang = AppFactory.instance().getAppLanguageType();
        if (lang.equals("default")) {
            lang = Locale.getDefault().getLanguage();
            return lang.contains("ar") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
        }
        return lang.contains("ar");
    }

    /**
     * @param pContext 上下文,为空时返回false
     */
    public static boolean judgeNetWorkStatus(Context pContext) {
        boolean isNetWorkAvaliable = false;
        if (pContext != null) {
            ConnectivityManager connManager = (ConnectivityManager) pContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // No active network gives false.
            NetworkInfo info = connManager.getActiveNetworkInfo();

            if (info != null) {
                isNetWorkAvaliable = info.isAvailable();
            }
        }
        return isNetWorkAvaliable;
    }

    /**
     * 发送自定义事件
     */
    public static void sendCustomEvent(Context pContext, String id) {
        sendCustomEvent(pContext, id, null);
    }

    /**
     * 发送自定义事件（包含参数）
     */
    public static void sendCustomEvent(Context pContext, String id, Map pamrams) {
        EventAspect.statisticsEvent(pContext, id, pamrams);
        // The log tag is read from the context's class, so pContext must not be null here.
        Logger.i(pContext.getClass().getSimpleName(), "发送自定义事件id：" + id);
    }
}
