package nd.com.handwrite;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import java.io.File;

/**
 * The hand-writing screen's helpers: storage check, toasts, the menu icon and the file the
 * written image is sent from.
 */
public final class BaseBottomFunction {

    private static final String TAG = "HandwriteSend";

    private BaseBottomFunction() {
    }

    public static boolean isSdcardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void setMenuIcon(MenuItem item, int iconRes) {
        if (item != null) {
            item.setIcon(iconRes);
        }
    }

    /**
     * The file to save the written image to: the path the caller asked for, else a new file in
     * the hand-writing folder; null when there is no folder.
     */
    public static File createSendFile(Context context, String specifiedPath) {
        if (!TextUtils.isEmpty(specifiedPath)) {
            File file = new File(specifiedPath);
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                return null;
            }
            return file;
        }
        File dir = HandwriteFileUtils.getImageDir(context);
        return dir == null ? null : new File(dir, "write_" + System.currentTimeMillis() + ".png");
    }

    public static boolean saveBitmap(File file, Bitmap bitmap) {
        return HandwriteFileUtils.saveBitmap(file, bitmap, Bitmap.CompressFormat.PNG);
    }

    public static void onBitmapSaved() {
        Log.d(TAG, "hand-written image saved");
    }
}
