/*
 * Checks a server for a newer app version and decides whether to announce it. asyncGetVersion
 * hands getRemoteVersion to a caller-supplied executor; getRemoteVersion runs a blocking OkHttp
 * call, converts the body through the parameter's versionConverter and reports through the
 * callback, with each path that has a callback framed by onBegin and onEnd. needUpdate ranks the
 * result against the installed version code through getAppVersionCode and getVersionStatus and,
 * for optional updates, against a code kept in shared preferences, then broadcasts the outcome
 * locally. VersionInfo2Map and Map2VersionInfo carry an IVersionInfo through a HashMap under fixed
 * keys.
 */
package com.nd.apf.update.version;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.nd.apf.update.CommonTools;
import com.nd.apf.update.Constant;
import com.nd.apf.update.builder.UpdateBuilder;
import com.nd.apf.update.version.interfaces.ICheckUpdateCallback;
import com.nd.apf.update.version.interfaces.IGetVersionParam;
import com.nd.apf.update.version.interfaces.IVersionEntity;
import com.nd.apf.update.version.interfaces.IVersionInfo;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * 版本信息相关工具类
 */
public final class VersionTools {

    private static final String TAG = VersionTools.class.getSimpleName();

    public VersionTools() {
        // Keeps ImAppFix referenced; never runs
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 异步获取服务端版本信息
     *
     * @param executor 异步执行器
     * @param param    请求服务端版本接口需要参数对象
     * @param callback 异步请求结果回调接口
     */
    public static void asyncGetVersion(
            @NonNull Executor executor, @NonNull IGetVersionParam param, @NonNull ICheckUpdateCallback callback) {
        // Despite the @NonNull annotations, nulls are checked here and only logged; nothing is
        // scheduled and the callback is never invoked.
        if (executor == null) {
            Log.e(TAG, "executor is null");
        } else if (param == null) {
            Log.e(TAG, "param is null");
        } else if (callback == null) {
            Log.e(TAG, "callback is null");
        } else {
            // The request runs on whatever thread the executor uses, so every callback method is
            // invoked there rather than on the calling thread.
            executor.execute(new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void run() {
                    getRemoteVersion(param, callback);
                }
            });
        }

    }


    /**
     * 根据传入的IGetVersionParam配置对象，请求服务端url拿到对应json数据
     *
     * @param param    请求服务端版本接口需要参数对象
     * @param callback 异步请求结果回调接口
     */
    static void getRemoteVersion(@NonNull IGetVersionParam param, @NonNull ICheckUpdateCallback callback) {
        // With no callback there is nowhere to report, so it only logs; each other failed
        // precondition still calls onBegin, onException and onEnd in that order, so listeners see
        // a complete cycle.
        if (callback == null) {
            Log.e(TAG, "callback is null");
        } else if (param == null) {
            callback.onBegin();
            Log.e(TAG, "executor is null");
            callback.onException(new Exception("IGetVersionParam is null"));
            callback.onEnd();
        } else if (param.request() == null || TextUtils.isEmpty(param.request().url().toString())) {
            callback.onBegin();
            Log.e(TAG, "request is null");
            callback.onException(new Exception("the request of IGetVersionParam is null"));
            callback.onEnd();
        } else if (param.versionConverter() == null) {
            callback.onBegin();
            Log.e(TAG, "versionConverter is null");
            callback.onException(new Exception("the versionConverter of IGetVersionParam is null"));
            callback.onEnd();
        } else {
            try {
                callback.onBegin();
                // A new OkHttpClient is built for each call, and execute() blocks until the
                // response arrives, which is why callers normally go through asyncGetVersion.
                OkHttpClient client = new OkHttpClient();
                Response response = client.newCall(param.request()).execute();
                // On a 2xx code onRequestSuccess fires before parsing, so a listener may receive
                // onRequestSuccess followed by onException when the body converts to null or
                // carries no data.
                if (response.isSuccessful()) {
                    callback.onRequestSuccess(response.code());
                    IVersionEntity versionEntity = param.versionConverter().json2pojo(response.body().string());
                    if (versionEntity == null) {
                        Log.e(TAG, "versionEntity is null");
                        callback.onException(new Exception("versionEntity is null"));
                    } else {
                        // A parsed entity without data is treated as a service-level error, and
                        // its code and message are put into the exception text.
                        IVersionInfo versionInfo = versionEntity.getData();
                        if (versionInfo == null) {
                            Log.e(TAG, "versionInfo is null");
                            callback.onException(new Exception("service return code = "
                                    + versionEntity.getCode() + ", message = " + versionEntity.getMsg()));
                        } else {
                            callback.onSuccess(versionInfo);
                        }
                    }

                } else {
                    // Non-2xx responses are closed and reported through onRequestFailure with the
                    // HTTP code and message; onException is not called for them.
                    response.close();
                    callback.onRequestFailure(response.code(), response.message());
                }

            } catch (IOException e) {
                Log.e(TAG, "getRemoteVersion catch IOException : " + e.getMessage());
                callback.onException(e);
            } catch (Exception e) {
                Log.e(TAG, "getRemoteVersion catch Exception : " + e.getMessage());
                callback.onException(e);
            } finally {
                callback.onEnd();
            }
        }
    }


    /**
     * 查询是否有新版本查询
     *
     * @param context   上下文
     * @param newVersionInfo    新安装包版本信息
     * @param updateBuilder 调用者设置属性
     * @return true: 发现一个版本需要升级，false: 没有需要升级的版本
     */
    public static boolean needUpdate(Context context, IVersionInfo newVersionInfo, UpdateBuilder updateBuilder) {

        // 必要的判断
        boolean needUpdate = false;
        String interruptReceiverClassName;
        // Without a builder there is no receiver to notify, so it returns false and sends nothing.
        if (updateBuilder == null) {
            Logger.w(TAG, "needUpdate updateBuilder is null");
            return needUpdate;
        }

        // 查询
        Constant.CheckUpdateState checkUpdateState =
                VersionTools.getVersionStatus(newVersionInfo, VersionTools.getAppVersionCode(context));
        // Only optional updates with multi-check off consult the stored code: with server code 12
        // and stored 12, it returns false without broadcasting, so the same optional version is
        // not announced again; forced updates skip this test. Integer.parseInt throws
        // NumberFormatException if either code is not a decimal integer.
        if (checkUpdateState == Constant.CheckUpdateState.NEED_UNFORCE_UPDATE
                && !updateBuilder.isMultiCheck()) {

            String local_latest_version_code = getLocalLatestVersionCode(context);
            if (Integer.parseInt(newVersionInfo.getVersionCode()) <= Integer.parseInt(local_latest_version_code)) {
                Log.i(TAG, "不重复检测版本，且服务端最新版本与本地安装包版本相同");
                return needUpdate;
            }
        }


        // 发送广播
        interruptReceiverClassName = updateBuilder.getInterruptReceiverClassName();
        // With no receiver class name nothing is broadcast and the method returns false even when
        // a newer version exists, because needUpdate is only set in the else branch.
        if (TextUtils.isEmpty(interruptReceiverClassName)) {
            Logger.w(TAG, "needUpdate ERROR 请初始化接收广播的类名");
        } else {
            // 有需要更新的版本时置为true
            if (checkUpdateState == Constant.CheckUpdateState.NEED_FORCE_UPDATE ||
                    checkUpdateState == Constant.CheckUpdateState.NEED_UNFORCE_UPDATE) {
                // LATEST and REQUEST_ERROR leave needUpdate false, and the broadcast still goes
                // out carrying that value.
                needUpdate = true;
            }
            // 发送广播
            Logger.d(TAG, "needUpdate receiverName = " + interruptReceiverClassName);
            // The intent names the receiver class explicitly and carries a fixed action;
            // LocalBroadcastManager delivers it only inside this app process.
            Intent intent = new Intent();
            intent.setClassName(context, interruptReceiverClassName);
            intent.setAction("intent.action.need.update.broadcast");
            intent.putExtra("have_new_version", needUpdate);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

        return needUpdate;


    }

    /**
     * 获取服务端最新版本状态
     *
     * @param latestVersionInfo       新安装包版本信息
     * @param appVersionCode 当前安装包版本code
     * @return 当前安装包版本与最新版本状态枚举
     */
    public static Constant.CheckUpdateState getVersionStatus(IVersionInfo latestVersionInfo, int appVersionCode) {
        Constant.CheckUpdateState ret;
        // A null version info maps to REQUEST_ERROR, which needUpdate treats as no update. For
        // example, server code "15" against installed 14 gives NEED_FORCE_UPDATE when
        // isForceUpdate() is true and NEED_UNFORCE_UPDATE otherwise, while "14" against 14 gives
        // LATEST.
        if (latestVersionInfo == null) {
            ret = Constant.CheckUpdateState.REQUEST_ERROR;
        } else {
            int newVersionCode = CommonTools.toInt(latestVersionInfo.getVersionCode());
            if (newVersionCode <= appVersionCode) {// 远端版本号小于或等于当前安装包版本
                ret = Constant.CheckUpdateState.LATEST;
            } else {// 需要更新
                if (latestVersionInfo.isForceUpdate()) {// 强制更新
                    ret = Constant.CheckUpdateState.NEED_FORCE_UPDATE;
                } else {// 非强制更新
                    ret = Constant.CheckUpdateState.NEED_UNFORCE_UPDATE;
                }
            }
        }
        return ret;
    }

    /**
     * Returns the installed package's versionCode, or 0 when the context is null or the lookup
     * throws, so any positive server code then counts as newer.
     */
    public static int getAppVersionCode(Context context) {
        int appVersionCode = 0;
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            try {
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                appVersionCode = pi.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                Log.w(TAG, "getAppVersionCode():" + e.getMessage());
            } catch (Exception e) {
                Log.w(TAG, "getAppVersionCode():" + e.getMessage());
            }
        }
        return appVersionCode;
    }


    /**
     * 版本实体{@link IVersionInfo} 转成 map
     *
     * @param versionInfo 版本实体{@link IVersionInfo} 实例
     * @return map实例
     */
    public static HashMap<String, Object> VersionInfo2Map(IVersionInfo versionInfo) {
        // A null version info yields a null map rather than an empty one.
        HashMap<String, Object> map = null;
        if (versionInfo != null) {
            map = new HashMap<String, Object>();
            // These keys are shared with Map2VersionInfo; changing one here without the matching
            // getter there makes that value read back as null.
            map.put(".KEY_VERSION_INFO_ID", versionInfo.getId());
            map.put(".KEY_VERSION_INFO_SIZE", versionInfo.getSize());
            map.put(".KEY_VERSION_INFO_NAME", versionInfo.getVersionName());
            map.put(".KEY_VERSION_INFO_CODE", versionInfo.getVersionCode());
            map.put(".KEY_VERSION_INFO_DESCRIBE", versionInfo.getVersionDescribe());
            map.put(".KEY_VERSION_INFO_IS_FORCE_UPDATE", versionInfo.isForceUpdate());
            map.put(".KEY_VERSION_INFO_DOWNLOAD_URL", versionInfo.getDownloadUrl());
            map.put(".KEY_VERSION_INFO_CHECKSUM", versionInfo.getChecksum());
            map.put(".KEY_VERSION_INFO_PATCH_DOWNLOAD_URL", versionInfo.getPatchDownloadUrl());
            map.put(".KEY_VERSION_INFO_PATCH_CHECKSUM", versionInfo.getPatchChecksum());
            map.put(".KEY_VERSION_INFO_PATCH_SIZE", versionInfo.getPatchSize());
            // The patch list is put into the map as the same list object.
            map.put(".KEY_VERSION_INFO_PATCH_LIST", versionInfo.getPatchList());
        }
        return map;
    }

    /**
     * map 转 版本实体{@link IVersionInfo}
     *
     * @param map {@link VersionTools#VersionInfo2Map(IVersionInfo)} 中转成map的实例
     * @return 版本实体{@link IVersionInfo} 实例
     */
    public static IVersionInfo Map2VersionInfo(final HashMap<String, Object> map) {
        // The returned view reads the map on every call, so later changes to the map show through;
        // a null map gives null.
        return map != null ? new IVersionInfo() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public String getId() {
                // Each String getter casts the stored value, so a non-String under its key throws
                // ClassCastException, while a missing key gives null.
                Object object = map.get(".KEY_VERSION_INFO_ID");
                return object != null ? (String) object : null;
            }

            @Override
            public String getSize() {
                Object object = map.get(".KEY_VERSION_INFO_SIZE");
                return object != null ? (String) object : null;
            }

            @Override
            public String getVersionName() {
                Object object = map.get(".KEY_VERSION_INFO_NAME");
                return object != null ? (String) object : null;
            }

            @Override
            public String getVersionCode() {
                Object object = map.get(".KEY_VERSION_INFO_CODE");
                return object != null ? (String) object : null;
            }

            @Override
            public String getVersionDescribe() {
                Object object = map.get(".KEY_VERSION_INFO_DESCRIBE");
                return object != null ? (String) object : null;
            }

            @Override
            public boolean isForceUpdate() {
                // A missing or non-Boolean value reads as false, so forced update is off unless a
                // Boolean true was stored.
                Object object = map.get(".KEY_VERSION_INFO_IS_FORCE_UPDATE");
                return object instanceof Boolean ? (Boolean) object : false;
            }

            @Override
            public String getDownloadUrl() {
                Object object = map.get(".KEY_VERSION_INFO_DOWNLOAD_URL");
                return object != null ? (String) object : null;
            }

            @Override
            public String getChecksum() {
                Object object = map.get(".KEY_VERSION_INFO_CHECKSUM");
                return object != null ? (String) object : null;
            }

            @Override
            public String getPatchDownloadUrl() {
                Object object = map.get(".KEY_VERSION_INFO_PATCH_DOWNLOAD_URL");
                return object != null ? (String) object : null;
            }

            @Override
            public String getPatchChecksum() {
                Object object = map.get(".KEY_VERSION_INFO_PATCH_CHECKSUM");
                return object != null ? (String) object : null;
            }

            @Override
            public String getPatchSize() {
                Object object = map.get(".KEY_VERSION_INFO_PATCH_SIZE");
                return object != null ? (String) object : null;
            }

            @Override
            public List<PatchInfo> getPatchList() {
                Object object = map.get(".KEY_VERSION_INFO_PATCH_LIST");
                // The cast to List<PatchInfo> is unchecked; the element types are not verified
                // here.
                return object != null ? (List<PatchInfo>) object : null;
            }
        } : null;
    }

    /**
     * 获取本地sharedperference数据
     *
     * @param context 上下文Context对象
     * @return 本地表示最新版本code的字符串；默认返回“0”
     */
    public static String getLocalLatestVersionCode(Context context) {

        // The default "0" lets callers such as needUpdate pass the result to Integer.parseInt even
        // when nothing is stored or the context is null.
        String latest_version_code = "0";

        if (context != null) {
            // Reads the key .LATEST_VERSION_CODE from the private preference file sp_apf_update,
            // and a missing key also returns "0".
            SharedPreferences spUpdate = context.getSharedPreferences(
                    "sp_apf_update", Context.MODE_PRIVATE);
            latest_version_code = spUpdate.getString(".LATEST_VERSION_CODE",
                    "0");
        }
        return latest_version_code;
    }

}
