/*
 * Builds the address of a version-lookup service, fetches an expected APK checksum from it, and
 * computes the MD5 of the APK installed on the device; the class doc and log messages call this a
 * re-signing check. getMd5FromServer calls getCheckMd5Url, which joins getHost, getPackageName,
 * getEnv and getVersion. getHost uses the "update_host" setting, or falls back to a stage-based
 * default from getPreUpdataUrl. getInstalledApkMD5 finds the APK file through getInstalledApkPath.
 * All methods are static and share no state.
 */
package com.nd.component.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.security.MD5;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重签名校验工具类
 */
public final class ResignCheckUtils {

	public ResignCheckUtils() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	private static final String TAG = ResignCheckUtils.class.getSimpleName();

	/**
	 * 获取查询MD5的链接
	 *
	 * @return url
	 */
	public static String getCheckMd5Url() {
		Context ctx = AppContextUtils.getContext();
		String host = getHost();
		// A missing part is only logged and the URL is still built; string concatenation turns a
		// null part into the text "null".
		if (host == null || TextUtils.isEmpty(host.trim())) {
			Logger.w(TAG, "getCheckMd5Url:host is unavailable");
		}

		String packageName = getPackageName(ctx);
		if (packageName == null || TextUtils.isEmpty(packageName.trim())) {
			Logger.w(TAG, "getCheckMd5Url:packageName is unavailable");
		}

		String env = getEnv();
		if (env == null || TextUtils.isEmpty(env.trim())) {
			Logger.w(TAG, "getCheckMd5Url:env is unavailable");
		}

		String version = getVersion(ctx);
		if (version == null || TextUtils.isEmpty(version.trim())) {
			Logger.w(TAG, "version:host is unavailable");
		}

		String url = host + "/v1.0/versions/" + packageName + "/" + env + "/" + version;
		Logger.i(TAG, "getCheckMd5Url:url == " + url);
		return url;
	}

	public static String getVersion(Context context) {
		String versionName;
		if (context == null) {
			Log.w(TAG, "getVersion: context is null");
			versionName = null;
		} else {
			int versionCode = Tools.getVersionCode(context);
			// A version code of 0 is treated as a failure and yields null rather than "0".
			if (versionCode == 0) {
				Log.w(TAG, "getVersion: get version code failed");
				versionName = null;
			} else {
				versionName = String.valueOf(versionCode);
			}
		}
		return versionName;
	}

	/**
	 * 获取apk环境
	 */
	public static String getEnv() {
		return AppFactory.instance().getEnvironment("env_client");
	}

	/**
	 * 获取应用包名
	 */
	public static String getPackageName(Context context) {
		String packageName;
		if (context == null) {
			Log.w(TAG, "getPackageName: context is null");
			packageName = null;
		} else {
			packageName = context.getPackageName();
		}
		return packageName;
	}

	/**
	 * 根据环境配置获取更新服务的host
	 */
	public static String getHost() {
		String host;
		//判断stage环境
		String mstage = AppFactory.instance().getEnvironment("stage");

		String update_host = AppFactory.instance().getEnvironment("update_host");

		//若取得的环境配置值无效，则根据stage值取默认值
		if (update_host != null) {
			// Trimming comes first so that a value of only whitespace counts as empty and falls
			// back to the stage default. Only one trailing slash is removed, which keeps the
			// "/v1.0" join in getCheckMd5Url from producing a double slash.
			update_host = update_host.trim();
			if (!TextUtils.isEmpty(update_host)) {
				if (update_host.endsWith("/")) {
					update_host = update_host.substring(0, update_host.length() - 1);
				}
				host = update_host;
			} else {
				host = getPreUpdataUrl(mstage);
			}
		} else {
			host = getPreUpdataUrl(mstage);
		}
		return host;
	}

	/**
	 * 根据stage取得更新模块的基准路径
	 */
	public static String getPreUpdataUrl(String stage) {
		String DevUpdateUrl = "http://update-dev.example";
		String TestUpdateUrl = "http://update-debug.example";
		String ReleaseUpdateUrl = "http://update-release.example";
		String AwsUpdateUrl = "http://update-aws.example";
		String returnValue = ReleaseUpdateUrl;
		// A null or empty stage keeps the release default. Matching is on the trimmed, lower-cased
		// text, so " DEV " selects the dev URL, and any unknown stage gets the release URL.
		if (!TextUtils.isEmpty(stage)) {
			String mStage = stage.trim().toLowerCase();
			if ("dev".equals(mStage)) {
				returnValue = DevUpdateUrl;
			} else if ("debug".equals(mStage)) {
				returnValue = TestUpdateUrl;
			} else if ("aws".equals(mStage)) {
				returnValue = AwsUpdateUrl;
			} else {
				returnValue = ReleaseUpdateUrl;
			}
		}
		return returnValue;
	}

	public static String getInstalledApkMD5(Context context) {
		String installedApkPath = getInstalledApkPath(context);
		String md5;
		// An empty path covers two cases: the package was not found in the installed list, or its
		// sourceDir file does not exist. Either way the result is null.
		if (TextUtils.isEmpty(installedApkPath)) {
			Logger.w(TAG, "应用重签名检查：获取系统安装包失败！");
			md5 = null;
		} else {
			File apkFile = new File(installedApkPath);
			md5 = MD5.getFileMD5(apkFile);
		}
		return md5;
	}

	public static String getMd5FromServer() {
		String md5 = null;
		try {
			ClientResource clientResource;
            String requestUrl = getCheckMd5Url();
            if (requestUrl == null || requestUrl.trim().isEmpty()) {
				Logger.w(TAG, "应用重签名检查：获取查询md5接口地址失败");
            } else {
                String result = "";
                clientResource = new ClientResource(requestUrl);
                // The response must be a JSON object with a string "checksum". If the key is
                // missing, JSONException is thrown; if the request fails, ResourceException is
                // thrown. Both are logged below and the method returns null. Other exceptions
                // propagate to the caller.
                result = clientResource.get();
                JSONObject json = new JSONObject(result);
                md5 = json.getString("checksum");
            }

			return md5;
		} catch (ResourceException e) {
			Logger.w(TAG, e.getMessage());
		} catch (JSONException e) {
			Logger.w(TAG, e.getMessage());
		}
		return md5;
	}

	public static String getInstalledApkPath(Context ctx) {
		String path = "";
		// Unlike getPackageName, this method does not check for null, so a null context throws
		// NullPointerException here.
		String pkgName = ctx.getPackageName();

		// 使用Flag(128)获取系统安装包
		List<ApplicationInfo> installedApplicatins = ctx.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
		// An empty string, not null, means "not found"; getInstalledApkMD5 tests for this with
		// TextUtils.isEmpty.
		if (installedApplicatins == null) {
			return path;
		}
		// The loop stops at the first entry whose package name matches. It keeps sourceDir only if
		// that file exists on disk.
		for (ApplicationInfo app : installedApplicatins) {
			if (pkgName.equals(app.packageName)) {
				path = app.sourceDir;
				File file = new File(path);
				if (!file.exists()) {
					path = "";
				}
				break;
			}
		}

		return path;
	}

}
