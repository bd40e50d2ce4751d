/*
 * Builds the request for a component update check. getGreyUpdateUrl assembles the endpoint from
 * the host, package name, client environment and version code. getGreyUpdateParams assembles the
 * JSON body from a key-value provider registered under PROVIDER_NAME. If that provider is missing,
 * it first calls addUpdateProvider to add an UpdateKvProvider to the data center and then looks it
 * up again. Extra fields come from list providers found by EXT_PROVIDER_FILTER_NAME and are
 * grouped by module. getHost and getPreUpdateUrl pick the host from configured environment values,
 * falling back by stage.
 */
package com.nd.smartcan.appfactory.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.ICursor;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IListDataProvider;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App Factory 组件灰度更新工具类
 */
public final class ApfGreyUpdateUtils {
    private final static String TAG = ApfGreyUpdateUtils.class.getSimpleName();

    /**
     * 用户画像组件更新接口调用中所需的参数
     */
    // 注册的Filter名
    public static final String PROVIDER_FILTER_NAME = "com.apf.user.portrait.provider.filter";
    // provider里用于提取用户画像信息字段的Filter名
    public static final String EXT_PROVIDER_FILTER_NAME = "com.apf.user.portrait.filter";
    /**
     * Name under which getGreyUpdateParams looks up the key-value provider that supplies the
     * request fields.
     */
    public static final String PROVIDER_NAME = "com.apf.user.portrait.provider";

    public static final String PROVIDER_KEY_NAME = "user_protrait";

    /**
     * These PROVIDER_KEY_* values are both the keys read from that provider and the field names
     * written into the JSON body, so changing one also changes the request field name.
     */
    public static final String PROVIDER_KEY_PACKAGE_NAME = "package_name";
    public static final String PROVIDER_KEY_ENV_CLIENT = "env_client";
    public static final String PROVIDER_KEY_PLATFORM = "platform";
    public static final String PROVIDER_KEY_SYSTEM_VERSION = "system_version";
    public static final String PROVIDER_KEY_LANGUAGE = "language"; // 支持语言
    public static final String PROVIDER_KEY_CHANNEL = "channel";    // 渠道
    public static final String PROVIDER_KEY_BUILD_CONFIG = "build_configuration"; // 编译配置
    public static final String PROVIDER_KEY_BUILD_CODE = "build_code";    // code值
    public static final String PROVIDER_KEY_DEVICE_MODEL_ID = "device_model_id";    // 设备型号
    public static final String PROVIDER_KEY_VERSION_NAME = "version_name";  // 当前版本号
    public static final String PROVIDER_KEY_GEOGRAPHIC = "geographic";  // 国家（地区）代码
    public static final String PROVIDER_KEY_DISK_SPACE = "disk_space";  // 磁盘空间
    public static final String PROVIDER_KEY_EXT_FIELDS = "ext_fields";  // 存放外部提供的扩展字段


    /**
     * 支持的patch算法
     */
    public static final String SUPPORT_PATCH_ALGORITHM_XDELTA3 = "xdelta3";
    public static final String SUPPORT_PATCH_ALGORITHM_ARCHIVE_PATCHER = "archive-patcher";
    /**
     * Key used both for the ext_fields entry and inside it; its value is the two algorithm names
     * joined by a semicolon.
     */
    public static final String PROVIDER_KEY_SUPPORT_PATCH_ALGORITHM = "support-patch-algorithm";


    /**
     * Adds a new UpdateKvProvider, built from the context and the app's language type, to the data
     * center. getGreyUpdateParams calls this only when no provider is found under PROVIDER_NAME.
     */
    public static void addUpdateProvider(final Context context) throws JSONException, IllegalArgumentException {
        KvDataProviderBase updateProvider = new UpdateKvProvider(context, AppFactory.instance().getmAppLanguageType());

        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(updateProvider);
    }

    /**
     * 获取组件更新URL地址
     */
    @Nullable
    public static String getGreyUpdateUrl(final Context context) {
        // Returns null when the context or any part is missing. Example: env client "E" and
        // version code 1203 give host + "/v1.0/manage/" + package + "/E/1203". Each part is
        // trimmed, and getHost has already dropped one trailing slash.
        if (null == context) {
            Logger.w(TAG, "getGrayUpdateUrl context is null");
            return null;
        }

        // getVersion returns null for a version code of 0, which ends the build below.
        String host = getHost();
        String packageName = context.getPackageName();
        String envClient = AppFactory.instance().getEnvironment("env_client");
        String version = getVersion(context);

        if (null == host) {
            Logger.w(TAG, "getGrayUpdateUrl host is null");
            return null;
        }
        if (null == packageName) {
            Logger.w(TAG, "getGrayUpdateUrl packageName is null");
            return null;
        }
        if (null == envClient) {
            Logger.w(TAG, "getGrayUpdateUrl envClient is null");
            return null;
        }
        if (null == version) {
            Logger.w(TAG, "getGrayUpdateUrl version is null");
            return null;
        }

        return host + "/v1.0/manage/" + packageName.trim() + "/" + envClient.trim() + "/" + version.trim();
    }

    @Nullable
    public static String getGreyUpdateParams(final Context context) throws JSONException, IllegalArgumentException {
        // Throws IllegalArgumentException when a required field is empty and may throw
        // JSONException while building the body. Returns the body as a JSON string.
        IKvDataProvider userProtraitProvider = AppFactory.instance().getIApfData().getDataCenter().
                getKvProvider(PROVIDER_NAME);

        // Adds the provider lazily on the first call that finds none, then looks it up again by
        // the same name.
        if (null == userProtraitProvider) {
            addUpdateProvider(context);
            userProtraitProvider = AppFactory.instance().getIApfData().getDataCenter().
                    getKvProvider(PROVIDER_NAME);
        }

        // POST接口请求体
        JSONObject postJson = new JSONObject();
        String tmpStr;

        // 获取platform，并设置到postJson里
        tmpStr = userProtraitProvider.getString(PROVIDER_KEY_PLATFORM);
        // platform, system_version, language and device_model_id are required: an empty or null
        // value throws before the body is finished.
        if (TextUtils.isEmpty(tmpStr)) {
            throw new IllegalArgumentException(PROVIDER_KEY_PLATFORM + " 不能为空!");
        }
        postJson.put(PROVIDER_KEY_PLATFORM, tmpStr);

        // 获取system_version，并设置到postJson里
        tmpStr = userProtraitProvider.getString(PROVIDER_KEY_SYSTEM_VERSION);
        if (TextUtils.isEmpty(tmpStr)) {
            throw new IllegalArgumentException(PROVIDER_KEY_SYSTEM_VERSION + " 不能为空!");
        }
        postJson.put(PROVIDER_KEY_SYSTEM_VERSION, tmpStr);

        // 获取language，并设置到postJson里
        tmpStr = userProtraitProvider.getString(PROVIDER_KEY_LANGUAGE);
        if (TextUtils.isEmpty(tmpStr)) {
            throw new IllegalArgumentException(PROVIDER_KEY_LANGUAGE + " 不能为空!");
        }
        postJson.put(PROVIDER_KEY_LANGUAGE, tmpStr);

        // 获取device_model_id，并设置到postJson里
        tmpStr = userProtraitProvider.getString(PROVIDER_KEY_DEVICE_MODEL_ID);
        if (TextUtils.isEmpty(tmpStr)) {
            throw new IllegalArgumentException(PROVIDER_KEY_DEVICE_MODEL_ID + " 不能为空!");
        }
        postJson.put(PROVIDER_KEY_DEVICE_MODEL_ID, tmpStr);

        // 获取version_name，并设置到postJson里
        tmpStr = userProtraitProvider.getString(PROVIDER_KEY_VERSION_NAME);
        // The remaining provider fields are optional and are left out of the body when empty
        // rather than sent as empty strings.
        if (!TextUtils.isEmpty(tmpStr)) {
            postJson.put(PROVIDER_KEY_VERSION_NAME, tmpStr);
        }

        // 获取channel，并设置到postJson里
        tmpStr = userProtraitProvider.getString(PROVIDER_KEY_CHANNEL);
        if (!TextUtils.isEmpty(tmpStr)) {
            postJson.put(PROVIDER_KEY_CHANNEL, tmpStr);
        }

        // 获取geographic，并设置到postJson里
        tmpStr = userProtraitProvider.getString(PROVIDER_KEY_GEOGRAPHIC);
        if (!TextUtils.isEmpty(tmpStr)) {
            postJson.put(PROVIDER_KEY_GEOGRAPHIC, tmpStr);
        }

        // 获取disk_space，并设置到postJson里
        tmpStr = userProtraitProvider.getString(PROVIDER_KEY_DISK_SPACE);
        if (!TextUtils.isEmpty(tmpStr)) {
            postJson.put(PROVIDER_KEY_DISK_SPACE, tmpStr);
        }

        // 获取build_configuration，并设置到postJson里
        tmpStr = userProtraitProvider.getString(PROVIDER_KEY_BUILD_CONFIG);
        if (!TextUtils.isEmpty(tmpStr)) {
            postJson.put(PROVIDER_KEY_BUILD_CONFIG, tmpStr);
        }

        // 扩展字段：从Filter获取的key-value中，key为 X-Apf-[module]-[locale] 形式的按module分组放入ext_fields

        // 定义Json对象
        JSONObject extFields = new JSONObject();

        // 第三方可以自己提供的其他信息
        List<IListDataProvider> extProviders = AppFactory.instance().getIApfData().getDataCenter().
                queryListProviderByFilter(EXT_PROVIDER_FILTER_NAME);
        // A null provider list means no ext_fields at all. A non-null list, even an empty one,
        // always adds the patch algorithm entry, so ext_fields is then always sent.
        if (null != extProviders) {
            JSONObject extFieldsSub;

            // 补丁算法支持情况
            JSONObject patchAlgorithmJson = new JSONObject();
            patchAlgorithmJson.put(PROVIDER_KEY_SUPPORT_PATCH_ALGORITHM, SUPPORT_PATCH_ALGORITHM_XDELTA3
                    + ";" + SUPPORT_PATCH_ALGORITHM_ARCHIVE_PATCHER);
            extFields.put(PROVIDER_KEY_SUPPORT_PATCH_ALGORITHM, patchAlgorithmJson);

            // Null providers, cursors and maps are skipped. A later provider writing the same
            // module and locale pair overwrites the earlier value.
            for (IListDataProvider extProvider : extProviders) {

                if (null == extProvider) {
                    continue;
                }

                ICursor cursor = extProvider.query();
                if (null == cursor) {
                    continue;
                }

                Map<String, String> cursorMap = cursor.toMap();

                if (null == cursorMap) {
                    continue;
                }

                // 存入扩展字段里，key值需要多处理一次
                Set<String> keySet = cursorMap.keySet();
                for (String keyTmp : keySet) {
                    if (null == keyTmp) {
                        continue;
                    }
                    // Example: "X-Apf-chat-zh" splits into four parts and stores its value at
                    // ext_fields.chat.zh. "X-Apf-chat", or a locale with its own hyphen such as
                    // "zh-CN", gives a different part count and is skipped.
                    String[] keyElements = keyTmp.split("-");
                    // 只处理 X-Apf-模块名-本地化信息 形式的key
                    if (null == keyElements || 4 != keyElements.length
                            || !keyElements[0].equals("X")
                            || !keyElements[1].equals("Apf")) {
                        continue;
                    }

                    // Reuses the module's object when an earlier key created it, so all locales of
                    // one module share one sub-object.
                    if (extFields.has(keyElements[2])) {
                        extFieldsSub = extFields.getJSONObject(keyElements[2]);
                    } else {
                        extFieldsSub = new JSONObject();
                        extFields.put(keyElements[2], extFieldsSub);
                    }

                    extFieldsSub.put(keyElements[3], cursorMap.get(keyTmp));
                }
            }

            // 有扩展字段时才放入请求体
            if (extFields.length() != 0) {
                postJson.put(PROVIDER_KEY_EXT_FIELDS, extFields);
            }
        }

        return postJson.toString();
    }

    @NonNull
    private static String getHost() {
        // An update_host value wins after trimming and dropping one trailing slash. A null or
        // blank one falls back to the stage's default host.
        String stage = AppFactory.instance().getEnvironment("stage");
        String host = AppFactory.instance().getEnvironment("update_host");
        if (null != host) {
            host = host.trim();
            if (TextUtils.isEmpty(host)) {
                host = getPreUpdateUrl(stage);
            } else {
                if (host.endsWith("/")) {
                    host = host.substring(0, host.length() - 1);
                }
            }
        } else {
            host = getPreUpdateUrl(stage);
        }
        return host;
    }

    private static String getPreUpdateUrl(final String stage) {
        final String devUpdateUrl = "http://update-dev.example";
        final String testUpdateUrl = "http://update-debug.example";
        final String releaseUpdateUrl = "http://update.example";
        final String awsUpdateUrl = "http://update-aws.example";
        String returnValue = releaseUpdateUrl;
        // The stage is trimmed and compared in lower case. "dev", "debug" and "aws" pick their own
        // hosts, while an empty, null or any other stage picks the release host.
        if (!TextUtils.isEmpty(stage)) {
            final String lowerCaseStage = stage.trim().toLowerCase();
            switch (lowerCaseStage) {
                case "dev":
                    returnValue = devUpdateUrl;
                    break;
                case "debug":
                    returnValue = testUpdateUrl;
                    break;
                case "aws":
                    returnValue = awsUpdateUrl;
                    break;
                default:
                    returnValue = releaseUpdateUrl;
            }
        }
        return returnValue;
    }

    @Nullable
    private static String getVersion(final Context context) {
        if (null == context) {
            Log.w(TAG, "getVersion: context is null");
            return null;
        }

        // A version code of 0 is treated as a failed lookup and yields null, which makes
        // getGreyUpdateUrl return null. Any other code, for example 1203, becomes "1203".
        int versionCode = Tools.getVersionCode(context);

        if (0 == versionCode) {
            Log.w(TAG, "getVersion: get version code failed");
            return null;
        }

        return String.valueOf(versionCode);
    }
}
