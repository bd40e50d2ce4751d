package utils;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Collection (favourites) helpers.
 */
public final class CollectUtils {

    private CollectUtils() {
    }

    /** Asks the user center to show its login page. */
    public static void goToLogin(Context context) {
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("type", 1);
        AppFactory.instance().triggerEvent(context, "uc_start_page_login", param);
    }
}
