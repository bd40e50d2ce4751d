package utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the social modules.
 */
public final class SocialCommonToastUtil {

    private SocialCommonToastUtil() {
    }

    public static void display(Context context, int resId) {
        if (context != null) {
            display(context, context.getString(resId));
        }
    }

    public static void display(Context context, CharSequence text) {
        if (context != null && text != null && text.length() > 0) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
