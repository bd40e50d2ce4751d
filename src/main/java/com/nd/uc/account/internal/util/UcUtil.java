/*
 * Builds identification strings for network requests. methodToString turns an integer method code
 * into an HTTP verb name. getUcColl assembles a user-agent style line from the app label,
 * versions, device model, SDK level, screen size, network type, device id and device name.
 * getUcVersions produces a fragment naming three SDK versions, which it reads by reflection. The
 * device name and the version fragment are computed on first use and then served from static
 * fields.
 */
package com.nd.uc.account.internal.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.system.SystemInfoUtil;

import java.lang.reflect.Field;
import java.util.Locale;

public final class UcUtil {
    private static final String TAG = UcUtil.class.getSimpleName();

    /**
     * Codes -1 through 7 map to named verbs; any other value, such as 42, falls to the default and
     * yields "GET", the same result as code 0.
     */
    public static String methodToString(int method) {
        String methodName = "GET";
        switch (method)  {
            case -1: {
                methodName = "DEPRECATED_GET_OR_POST";
                break;
            }
            case 0: {
                methodName = "GET";
                break;
            }
            case 1: {
                methodName = "POST";
                break;
            }
            case 2: {
                methodName = "PUT";
                break;
            }
            case 3: {
                methodName = "DELETE";
                break;
            }
            case 4: {
                methodName = "HEAD";
                break;
            }
            case 5: {
                methodName = "OPTIONS";
                break;
            }
            case 6: {
                methodName = "TRACE";
                break;
            }
            case 7: {
                methodName = "PATCH";
                break;
            }
            default: {
                methodName = "GET";
                break;
            }
        }

        return methodName;
    }

    public static String getUcColl(Context context) {
        String result = "";
        try {
            //获取自己的应用名
            String appname = getApplicationName(context);
            // Uri.encode percent-escapes spaces, slashes and non-ASCII label text, so the name
            // cannot break the slash-and-parenthesis layout built below.
            appname =  Uri.encode(appname);
            //获取手机型号
            String model = Uri.encode(android.os.Build.MODEL);
            //获取系统版本号
            String androidVersion = String.valueOf(android.os.Build.VERSION.SDK_INT);
            //获取应用版本号名和 版本号
            int versionCode = Tools.getVersionCode(context);
            String versionName = Tools.getVersionName(context);
            //获取屏幕宽高等
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            //获取netType网络
            String netType = SystemInfoUtil.getNetworkTypeName(context);
            //获取UCID
            String ucid = DeviceInfoUtil.getUcDeviceId();

            // Gives "app/versionName versionCode (model;Android sdk;HxW;net;ucid;deviceName)". For
            // example, a 1920-high, 1080-wide screen becomes "1920x1080", because height is
            // written before width. Only the app name, model and device name are URI-encoded;
            // versionName, netType and ucid are inserted as returned.
            result = String.format(Locale.ENGLISH, "%s/%s %s (%s;Android %s;%sx%s;%s;%s;%s)", appname,versionName,versionCode+"",model,androidVersion,dm.heightPixels+"",dm.widthPixels+"",netType,ucid,Uri.encode(getDeviceName(context)));

            }
        catch(Exception e) {
            // Any exception while gathering the parts leaves result at the "" it started with, so
            // callers get an empty string and never a partial one.
            com.nd.smartcan.commons.util.logger.Logger.w(TAG, "getUcColl:" + e.getMessage());
            }
        return result;

    }
    public static String getApplicationName(Context contxt) {
        ApplicationInfo applicationInfo = null;
        applicationInfo = contxt.getApplicationInfo();
        String applicationName = "";
        // A labelRes of 0 means there is no label string resource, so "" is returned instead of
        // calling getString with an invalid id.
        if(applicationInfo.labelRes==0){
            return applicationName;
        }else {
            applicationName = contxt.getString(applicationInfo.labelRes);
            return applicationName;
        }
    }
    /**
     * {@link #getDeviceName(Context)} 的字符串缓存 。此字符串不会变化。
     */
    private static String sDeviceName = null;

    /**
     * <pre>
     * 给予用户易懂的设备名来识别设备。
     * 取不到时使用 Build.MODEL
     * {@link android.os.Build#MODEL}
     * </pre>
     *
     * @param currentContext Context
     */
    private static String getDeviceName(Context currentContext) {

        // The setting is read only on the first call. Later calls return the stored value even if
        // the user renames the device.
        if (sDeviceName == null) {
            sDeviceName = Settings.System.getString(currentContext
                            .getContentResolver(),
                    "device_name");
            // Covers both a missing setting (null) and an empty one by falling back to the model
            // name.
            if (TextUtils.isEmpty(sDeviceName)) {
                sDeviceName = android.os.Build.MODEL;
            }
        }
        return sDeviceName;
    }

    private static String sUcVersionCache = null;

    public static String getUcVersions() {
        // Computed once per process, since the versions it reads cannot change while running.
        if (sUcVersionCache == null) {
            // The result starts with a space and quotes each version, for example
            // NdUcSdk="0.0.8.5.nducsdk" followed by the two reflected values.
            String formatSdkVersions = " UC-Versions NdUcSdk=\"%s\", UcSdk=\"%s\", OrgSdk=\"%s\"";
            String versionNdUcSdk = "0.0.8.5.nducsdk";
            String versionUcSdk = getVersion("com.nd.smartcan.accountclient.BuildConfig");
            String versionOrgSdk = getVersion("com.nd.social3.org.BuildConfig");
            sUcVersionCache = String.format(
                    formatSdkVersions,
                    versionNdUcSdk, versionUcSdk, versionOrgSdk
            );
        }

        return sUcVersionCache;
    }

    private static String getVersion(String classPath) {
        String version = "";
        try {
            // The class is looked up by name at run time. If the class or its field is absent or
            // inaccessible, the stack trace is printed and "" is returned, so a missing SDK shows
            // up as an empty quoted version.
            Class className = Class.forName(classPath);
            Field field = className.getField("VERSION_NAME");
            // VERSION_NAME is read as a static field, so the object argument to get is ignored.
            version = (String) field.get(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return version;
    }

    private UcUtil() {
        super();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
