package nd.com.handwrite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Where the hand-writing board keeps its images, and how it writes them.
 */
public final class HandwriteFileUtils {

    private static final String TAG = "HandwriteFileUtils";
    private static final String DIR = "handwrite";

    private HandwriteFileUtils() {
    }

    /**
     * The app's picture folder for hand-writing images (external when there is one, else the
     * cache), created when missing; null when it cannot be created.
     */
    public static File getImageDir(Context context) {
        File base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    public static boolean saveBitmap(File file, Bitmap bitmap, Bitmap.CompressFormat format) {
        if (file == null || bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            Log.w(TAG, "saveBitmap " + file, e);
            return false;
        }
    }

    /**
     * Decodes the picture at path, sampled down so that it is not much larger than maxWidth x
     * maxHeight; null when it cannot be read.
     */
    public static Bitmap decodeScaled(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (maxWidth > 0 && maxHeight > 0
                && (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
