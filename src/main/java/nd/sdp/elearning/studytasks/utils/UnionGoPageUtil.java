package nd.sdp.elearning.studytasks.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Opens a sub task's link (a component page URI such as cmp://...) through the app factory.
 */
public final class UnionGoPageUtil {

    private UnionGoPageUtil() {
    }

    public static void goPage(Context context, String link) {
        if (context == null || TextUtils.isEmpty(link)) {
            return;
        }
        AppFactory.instance().goPage(context, link);
    }
}
