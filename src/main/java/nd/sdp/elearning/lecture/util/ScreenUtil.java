package nd.sdp.elearning.lecture.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Screen helpers of the lecture pages: whether the device is a pad (a large screen, which gets the
 * pad layouts and the pad web page) and dp to pixels.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    public static boolean isPad(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
