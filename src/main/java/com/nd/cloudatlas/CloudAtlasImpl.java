package com.nd.cloudatlas;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.cloudatlas.data.DeviceInfo;
import com.nd.cloudatlas.data.Error;
import com.nd.cloudatlas.data.Event;
import com.nd.cloudatlas.data.LoginHis;
import com.nd.cloudatlas.data.SessionStatus;
import com.nd.cloudatlas.log.LogProxy;
import com.nd.cloudatlas.network.HttpNetworkImpl;
import com.nd.cloudatlas.network.INetwork;
import com.nd.cloudatlas.network.LogOutputNetworkImpl;
import com.nd.cloudatlas.persist.IPersist;
import com.nd.cloudatlas.persist.SharedPreferencePersist;
import com.nd.cloudatlas.persist.sqlite.CollectedDataDao;
import com.nd.cloudatlas.persist.sqlite.SqliteCollectedDataDao;
import com.nd.cloudatlas.persist.sqlite.SqliteHelper;
import com.nd.cloudatlas.utils.AppInfoResolver;
import com.nd.cloudatlas.utils.DeviceInfoResolver;
import com.nd.cloudatlas.utils.ExceptionReporter;
import com.nd.cloudatlas.utils.Key;
import com.nd.cloudatlas.utils.SystemInfoUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The cloud atlas engine behind {@link CloudAtlas}: it keeps the session and the signed-in user,
 * stores sessions, sign-ins, events, errors and device snapshots in the local database
 * ({@link SqliteCollectedDataDao}) and sends them with an {@link INetwork} to the collect service.
 * <p>
 * The collect address is the "cloud_atlas_host" property of the cloud atlas service in the app's
 * configuration (or {@link #setCollectUrl(String)}); without one, data is only logged. All
 * database and network work runs on one background thread, in call order. Data is sent when the
 * app goes to the background, on the flush timer (strategy UPLOAD_BY_INTERVAL), after each record
 * (UPLOAD_REALTIME) or once {@link #getFlushBulkSize()} records wait; sent data is deleted.
 */
public final class CloudAtlasImpl {

    /** Service id of cloud atlas in the app's configuration. */
    public static final String SERVICE_ID = "com.nd.sdp.component.cloudatlas.cloud-atlas-component-bussiness";
    public static final String PROPERTY_HOST = "cloud_atlas_host";

    private static final int SESSION_START = 0;
    private static final int SESSION_END = 1;
    private static final int LOGIN_IN = 1;
    private static final int LOGIN_OFF = 2;

    private static Context sContext;
    private static String sAppKey;
    private static String sAppId;
    private static String sComponentId;
    private static String sChannelId;
    private static String sCollectUrl;
    private static String sUserId;
    private static String sSessionId;
    private static long sLastPauseMillis;
    private static long sSessionContinueMillis = 30000L;
    private static int sFlushInterval = 120000;
    private static int sFlushBulkSize = 100;
    private static boolean sActivityDurationTrack = true;
    private static UploadStrategy sUploadStrategy = UploadStrategy.UPLOAD_ON_BACKGROUND;
    private static CollectedDataDao sDao;
    private static INetwork sNetwork;
    private static IPersist sPersist;
    private static CloudAtlasLifecycleHelper sLifecycleHelper;
    private static Application sLifecycleApp;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private CloudAtlasImpl() {
    }

    /** Sets up storage, the device snapshot, the collect address and the crash catcher. */
    public static synchronized void init(Context context, String appKey) {
        if (context == null) {
            ExceptionReporter.onSdkException(ExceptionReporter.SDK_INIT_ERROR);
            return;
        }
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sAppKey = appKey;
        try {
            if (sDao == null) {
                sDao = new SqliteCollectedDataDao(new SqliteHelper(sContext));
            }
            if (sPersist == null) {
                sPersist = new SharedPreferencePersist(sContext);
            }
            String url = sCollectUrl != null ? sCollectUrl : readCollectUrl();
            sNetwork = HttpNetworkImpl.isUsable(url) ? new HttpNetworkImpl(url) : new LogOutputNetworkImpl();
            new CloudAtlasExceptionCatcher();
            execute(new Runnable() {
                @Override
                public void run() {
                    resolveDevice();
                }
            });
        } catch (Exception e) {
            ExceptionReporter.onSdkException(ExceptionReporter.SDK_INIT_ERROR);
            LogProxy.e("init failed", e);
        }
    }

    /** Whether {@link #init(Context, String)} has run. */
    public static boolean isInited() {
        return sContext != null && sDao != null;
    }

    private static String readCollectUrl() {
        try {
            IConfigManager configManager = AppFactory.instance().getConfigManager();
            IConfigBean bean = configManager == null ? null : configManager.getServiceBean(SERVICE_ID);
            return bean == null ? null : bean.getProperty(PROPERTY_HOST, null);
        } catch (Throwable t) {
            LogProxy.w("no cloud atlas host in the app configuration: " + t);
            return null;
        }
    }

    private static void resolveDevice() {
        try {
            DeviceInfoResolver.setContext(sContext);
            DeviceInfoResolver.resolveDeviceInfo(sContext);
            if (DeviceInfoResolver.isDeviceInfoChanged()) {
                DeviceInfo info = DeviceInfoResolver.getDeviceInfo();
                info.setValidSinceFormat(format(info.getValidSince()));
                sDao.insertDeviceInfo(info);
                DeviceInfoResolver.resetDeviceInfo(sContext);
            }
        } catch (Exception e) {
            ExceptionReporter.onSdkException(ExceptionReporter.SDK_INIT_ERROR);
            LogProxy.e("device info not resolved", e);
        }
    }

    /** Registers the activity callbacks that drive sessions and uploads (once per application). */
    public static synchronized boolean registerLifecycleHelper() {
        if (sLifecycleHelper != null && sLifecycleApp == sContext) {
            return true;
        }
        if (!(sContext instanceof Application)) {
            ExceptionReporter.onSdkException(ExceptionReporter.REGISTER_LIFECYCLE_FAILED);
            return false;
        }
        if (sLifecycleHelper == null) {
            sLifecycleHelper = new CloudAtlasLifecycleHelper();
        }
        sLifecycleApp = (Application) sContext;
        sLifecycleApp.registerActivityLifecycleCallbacks(sLifecycleHelper);
        return true;
    }

    /** Points uploads at another collect address (from the next init, or now when inited). */
    public static synchronized void setCollectUrl(String url) {
        sCollectUrl = url;
        if (sContext != null) {
            sNetwork = HttpNetworkImpl.isUsable(url) ? new HttpNetworkImpl(url) : new LogOutputNetworkImpl();
        }
    }

    // ---- sessions -------------------------------------------------------------------------

    public static void onResume(Activity activity) {
        if (!isInited()) {
            return;
        }
        long now = System.currentTimeMillis();
        if (sSessionId == null || (sLastPauseMillis > 0 && now - sLastPauseMillis > sSessionContinueMillis)) {
            startSession(0);
        }
        if (sActivityDurationTrack && activity != null) {
            onEvent(Key.Event.CA_PAGEVIEW_ENTER, pageProps(activity));
        }
    }

    public static void onPause(Activity activity) {
        if (!isInited()) {
            return;
        }
        sLastPauseMillis = System.currentTimeMillis();
        if (sActivityDurationTrack && activity != null) {
            onEvent(Key.Event.CA_PAGEVIEW_LEAVE, pageProps(activity));
        }
    }

    private static Map<String, String> pageProps(Activity activity) {
        Map<String, String> props = new java.util.HashMap<>();
        props.put(Key.Prop.CA_CLASS_NAME, activity.getClass().getName());
        props.put(Key.Prop.CA_PACKAGE_NAME, activity.getPackageName());
        CharSequence title = activity.getTitle();
        if (title != null) {
            props.put(Key.Prop.CA_ACTIVITY_TITLE, title.toString());
        }
        return props;
    }

    private static synchronized void startSession(int isRegister) {
        sSessionId = UUID.randomUUID().toString();
        insertSession(SESSION_START, isRegister);
    }

    private static void insertSession(int status, int isRegister) {
        final SessionStatus session = new SessionStatus();
        long now = System.currentTimeMillis();
        session.setSessionId(sSessionId);
        session.setSessionStatus(status);
        session.setUserId(sUserId);
        session.setAppVer(AppInfoResolver.getAppVersion(sContext));
        session.setIsRegister(isRegister);
        session.setTime(now);
        session.setTimeFormat(format(now));
        session.setNetworkType(SystemInfoUtil.getNetworkTypeName(sContext));
        session.setRemainRam(com.nd.cloudatlas.utils.MemoryInfoResolver.getAvailMemory());
        execute(new Runnable() {
            @Override
            public void run() {
                sDao.insertSessionStatus(session);
                afterInsert();
            }
        });
    }

    public static void uploadData(Activity activity) {
        flush();
    }

    public static void setSessionContinueMillis(long millis) {
        if (millis > 0) {
            sSessionContinueMillis = millis;
        }
    }

    // ---- users ------------------------------------------------------------------------------

    public static void onProfileSignIn(String uid) {
        onProfileSignIn(null, uid, false);
    }

    /** A new signed-in user: records the sign-in and starts a session for the user. */
    public static void onProfileSignIn(String provider, String uid, boolean isNewGuest) {
        if (!isInited() || TextUtils.isEmpty(uid)) {
            ExceptionReporter.onSdkException(ExceptionReporter.PROFILE_SIGNIN_FAILED);
            return;
        }
        sUserId = uid;
        startSession(isNewGuest ? 1 : 0);
        insertLogin(provider, LOGIN_IN);
    }

    /** The user signed off: records it and ends the session. */
    public static void onProfileSignOff() {
        if (!isInited() || sUserId == null) {
            ExceptionReporter.onSdkException(ExceptionReporter.PROFILE_SIGNOFF_FAILED);
            return;
        }
        insertLogin(null, LOGIN_OFF);
        insertSession(SESSION_END, 0);
        sUserId = null;
        sSessionId = null;
    }

    private static void insertLogin(String provider, int type) {
        final LoginHis loginHis = new LoginHis();
        long now = System.currentTimeMillis();
        loginHis.setUserId(sUserId);
        loginHis.setProvider(provider);
        loginHis.setSessionId(sSessionId);
        loginHis.setType(type);
        loginHis.setTime(now);
        loginHis.setTimeFormat(format(now));
        execute(new Runnable() {
            @Override
            public void run() {
                sDao.insertLoginHis(loginHis);
            }
        });
    }

    // ---- events -----------------------------------------------------------------------------

    public static void openActivityDurationTrack(boolean enable) {
        sActivityDurationTrack = enable;
    }

    public static void onPageStart(String pageName) {
        onEvent(Key.Event.CA_PAGEVIEW_ENTER, singleton(Key.Prop.CA_CLASS_NAME, pageName));
    }

    public static void onPageEnd(String pageName) {
        onEvent(Key.Event.CA_PAGEVIEW_LEAVE, singleton(Key.Prop.CA_CLASS_NAME, pageName));
    }

    private static Map<String, String> singleton(String key, String value) {
        Map<String, String> map = new java.util.HashMap<>();
        map.put(key, value);
        return map;
    }

    public static void onEvent(String eventId) {
        recordEvent(null, eventId, null, null, null);
    }

    public static void onEvent(String eventId, String label) {
        recordEvent(null, eventId, label, null, null);
    }

    public static void onEvent(String eventId, Map<String, String> pairs) {
        recordEvent(null, eventId, null, pairs, null);
    }

    public static void onEvent(String eventId, Map<String, String> pairs, int num) {
        recordEvent(null, eventId, null, pairs, num);
    }

    public static void onEventByCompId(String cCompId, String cEventId) {
        recordEvent(cCompId, cEventId, null, null, null);
    }

    public static void onEventByCompId(String cCompId, String cEventId, String cLabel) {
        recordEvent(cCompId, cEventId, cLabel, null, null);
    }

    public static void onEventByCompId(String cCompId, String cEventId, Map<String, String> map) {
        recordEvent(cCompId, cEventId, null, map, null);
    }

    public static void onEventByCompId(String cCompId, String cEventId, Map<String, String> map, int cNumber) {
        recordEvent(cCompId, cEventId, null, map, cNumber);
    }

    /**
     * Stores one event. Its values (the pairs, the label as ca_label, the number as ca_int_value,
     * the component as ca_component_id and the session as session_id) travel as a JSON map.
     */
    private static void recordEvent(String compId, String eventId, String label, Map<String, String> pairs, Integer num) {
        if (!isInited() || TextUtils.isEmpty(eventId)) {
            ExceptionReporter.onSdkException(ExceptionReporter.ONEVENT_ID_FAILED);
            return;
        }
        JSONObject values = new JSONObject();
        try {
            if (pairs != null) {
                for (Map.Entry<String, String> e : pairs.entrySet()) {
                    values.put(e.getKey(), e.getValue());
                }
            }
            if (label != null) {
                values.put("ca_label", label);
            }
            if (num != null) {
                values.put("ca_int_value", num.intValue());
            }
            String component = compId != null ? compId : sComponentId;
            if (!TextUtils.isEmpty(component)) {
                values.put("ca_component_id", component);
            }
            if (sSessionId != null) {
                values.put("session_id", sSessionId);
            }
        } catch (JSONException e) {
            ExceptionReporter.onSdkException(ExceptionReporter.ONEVENT_ID_INFO_FAILED);
        }
        final Event event = new Event();
        long now = System.currentTimeMillis();
        event.setId(eventId);
        event.setUserId(sUserId);
        event.setAppVer(AppInfoResolver.getAppVersion(sContext));
        event.setTime(now);
        event.setTimeFormat(format(now));
        event.setValueMapStr(values.toString());
        execute(new Runnable() {
            @Override
            public void run() {
                sDao.insertEvent(event);
                afterInsert();
            }
        });
    }

    // ---- errors -----------------------------------------------------------------------------

    public static void reportError(String message) {
        if (TextUtils.isEmpty(message)) {
            ExceptionReporter.onSdkException(ExceptionReporter.REPORT_MSG_ERROR_FAILED);
            return;
        }
        recordError(1, message);
    }

    /**
     * Stores an error of the given type (1 reported, 2 uncaught). An uncaught error is written at
     * once on the calling thread, since the process may end right after.
     */
    public static void reportError(int type, Throwable error) {
        String msg = error == null ? "uncaught exception" : Log.getStackTraceString(error);
        if (type == 2) {
            if (isInited()) {
                sDao.insertError(buildError(type, msg));
            }
            return;
        }
        recordError(type, msg);
    }

    private static void recordError(int type, String msg) {
        if (!isInited()) {
            ExceptionReporter.onSdkException(ExceptionReporter.REPORT_THROWABLE_ERROR_FAILED);
            return;
        }
        final Error error = buildError(type, msg);
        execute(new Runnable() {
            @Override
            public void run() {
                sDao.insertError(error);
                afterInsert();
            }
        });
    }

    private static Error buildError(int type, String msg) {
        Error error = new Error();
        long now = System.currentTimeMillis();
        error.setType(type);
        error.setMsg(msg);
        error.setAppVer(AppInfoResolver.getAppVersion(sContext));
        error.setTime(now);
        error.setTimeFormat(format(now));
        return error;
    }

    public static void setErrorCallback(CloudAtlasErrorCallback callback) {
        ExceptionReporter.setCallback(callback);
    }

    // ---- upload -----------------------------------------------------------------------------

    public static void setUploadStrategy(UploadStrategy strategy) {
        if (strategy != null) {
            sUploadStrategy = strategy;
        }
    }

    public static UploadStrategy getUploadStrategy() {
        return sUploadStrategy;
    }

    private static void afterInsert() {
        if (sUploadStrategy == UploadStrategy.UPLOAD_REALTIME || sDao.count() >= sFlushBulkSize) {
            send();
        }
    }

    /** Sends what waits, on the background thread. */
    public static Future<?> flush() {
        if (!isInited()) {
            return null;
        }
        return execute(new Runnable() {
            @Override
            public void run() {
                send();
            }
        });
    }

    private static void send() {
        try {
            com.nd.cloudatlas.data.CollectedData data = sDao.query();
            if (data.isEmpty()) {
                return;
            }
            if (sNetwork.sendCollectedData(data)) {
                sDao.delete(data);
            }
        } catch (Exception e) {
            ExceptionReporter.onSdkException(ExceptionReporter.DATA_UPLOAD_FAILED);
            LogProxy.e("upload failed", e);
        }
    }

    public static int getFlushInterval() {
        return sFlushInterval;
    }

    /** Milliseconds between timer flushes. */
    public static void setFlushInterval(int flushInterval) {
        if (flushInterval > 0) {
            sFlushInterval = flushInterval;
            if (sLifecycleHelper != null) {
                CloudAtlasLifecycleHelper.setIntervalMillis(flushInterval);
            }
        }
    }

    public static int getFlushBulkSize() {
        return sFlushBulkSize;
    }

    public static void setFlushBulkSize(int flushBulkSize) {
        if (flushBulkSize > 0) {
            sFlushBulkSize = flushBulkSize;
        }
    }

    // ---- settings ---------------------------------------------------------------------------

    /** Remembers the environment for later starts. */
    public static void switchEnv(ENV_TYPE envType) {
        if (sPersist != null && envType != null) {
            sPersist.saveCurrentEnv(envType.name());
        }
    }

    public static void setChannelId(String channelId) {
        sChannelId = channelId;
    }

    /** The channel set with {@link #setChannelId(String)}, or null. */
    public static String getChannelIdSet() {
        return sChannelId;
    }

    public static String getChannelId(Context context) {
        return AppInfoResolver.getChannelId(context);
    }

    public static String getsAppId() {
        return sAppId;
    }

    public static void setsAppId(String appId) {
        sAppId = appId;
    }

    public static String getsComponentId() {
        return sComponentId;
    }

    public static void setsComponentId(String componentId) {
        sComponentId = componentId;
    }

    public static String getAppKey() {
        return sAppKey;
    }

    public static String getSessionId() {
        return sSessionId;
    }

    public static String getUserId() {
        return sUserId;
    }

    private static Future<?> execute(Runnable runnable) {
        return WORKER.submit(runnable);
    }

    private static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }
}
