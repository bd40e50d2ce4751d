/*
 * Shows short toasts from any thread by posting to the main looper. Each new toast first cancels
 * the previous one if it is still reachable, and the previous one is held only through a weak
 * reference so it can be collected.
 */
package nd.sdp.elearning.feedback.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.nd.smartcan.frame.util.AppContextUtils;

import java.lang.ref.WeakReference;

public class ToastUtil {

    private static WeakReference<Toast> sWeakToast;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public ToastUtil() {
    }

    public static void cancel() {
        if (sWeakToast == null) {
            return;
        }

        Toast toast = sWeakToast.get();

        if (toast == null) {
            return;
        }

        toast.cancel();
        sWeakToast = null;
    }

    public static void showShort(final int strId) {
        // The string is resolved on the calling thread; only the showing is posted.
        showShort(AppContextUtils.getContext().getString(strId));
    }

    public static void showShort(final CharSequence text) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                cancel();
                Toast toast = Toast.makeText(AppContextUtils.getContext(), text, Toast.LENGTH_SHORT);
                sWeakToast = new WeakReference<>(toast);
                toast.show();
            }
        });
    }

}
