package com.nd.smartcan.coreimp.restful;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.nd.smartcan.core.restful.IClientResourceUtils;

import java.util.Locale;

/**
 * Default {@link IClientResourceUtils}: language from the default locale, user agent and app name
 * from the package.
 */
public class ClientResourceUtilsImp implements IClientResourceUtils {

    @Override
    public String getAppMafAcceptLanguage() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        return country == null || country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + country;
    }

    @Override
    public String getMafUserAgent(Context context) {
        String version = "";
        String packageName = "";
        if (context != null) {
            packageName = context.getPackageName();
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
                version = info.versionName == null ? "" : info.versionName;
            } catch (Exception e) {
                version = "";
            }
        }
        return "Android/" + Build.VERSION.RELEASE + " MAF/1.0 " + packageName + "/" + version;
    }

    @Override
    public String getAppName(Context context) {
        if (context == null) {
            return "";
        }
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info == null ? null : context.getPackageManager().getApplicationLabel(info);
        return label == null ? context.getPackageName() : label.toString();
    }
}
