package nd.sdp.elearning.feedback.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * The app's identity as feedback about the product names it: the app id of the app factory's
 * environment and the app's label.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static String getAppId() {
        return AppFactory.instance().getEnvironment("appid", "");
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info.loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }
}
