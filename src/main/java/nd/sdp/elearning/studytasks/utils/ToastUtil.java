package nd.sdp.elearning.studytasks.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.nd.smartcan.frame.util.AppContextUtils;

import java.lang.ref.WeakReference;

public class ToastUtil {
    /**
     * Held weakly so the last toast can be cancelled without this static field keeping it alive.
     */
    private static WeakReference<Toast> sWeakToast;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public ToastUtil() {

    }

    /**
     * 取消toast
     */
    public static void cancel() {
        if (sWeakToast != null) {
            Toast toast = sWeakToast.get();
            if (toast != null) {
                toast.cancel();
                sWeakToast = null;
            }
        }
    }

    /**
     * 显示短时间的Toast消息
     *
     * @param strId 字符串资源id
     */
    public static void showShort(int strId) {
        showShort(AppContextUtils.getContext().getString(strId));
    }

    /**
     * 显示短时间的Toast消息
     */
    public static void showShort(final CharSequence text) {
        // Posted to the main looper so callers on any thread can show a toast; cancelling the
        // previous one first stops toasts from queuing up.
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
