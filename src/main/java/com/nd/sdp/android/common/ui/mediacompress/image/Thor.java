package com.nd.sdp.android.common.ui.mediacompress.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image compressor built through {@link Builder}: the image is scaled so its longer side is at
 * most 1280 and written as JPEG; an image smaller than {@link Builder#ignoreBy(int)} KiB is
 * written unchanged.
 */
public class Thor {

    private static final int MAX_SIDE = 1280;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /**
     * What to compress and where to.
     */
    public static class Builder {
        private final Context mContext;
        private Uri mUri;
        private int mIgnoreKb;
        private String mTargetPath;
        private String mTargetDir;

        Builder(Context context) {
            mContext = context;
        }

        public Builder load(Uri uri) {
            mUri = uri;
            return this;
        }

        public Builder load(String path) {
            Uri uri = Uri.parse(path);
            mUri = uri.getScheme() == null ? Uri.fromFile(new File(path)) : uri;
            return this;
        }

        public Builder load(File file) {
            mUri = Uri.fromFile(file);
            return this;
        }

        public Builder ignoreBy(int kb) {
            mIgnoreKb = kb;
            return this;
        }

        public Builder targetPath(String path) {
            mTargetPath = path;
            return this;
        }

        public Builder targetDir(String dir) {
            mTargetDir = dir;
            return this;
        }

        public File get() throws IOException {
            if (mUri == null) {
                throw new IOException("no image");
            }
            File target = !TextUtils.isEmpty(mTargetPath) ? new File(mTargetPath)
                    : new File(mTargetDir, System.currentTimeMillis() + ".jpg");
            byte[] data = read();
            if (data.length <= mIgnoreKb * 1024L) {
                write(target, data);
                return target;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            if (bitmap == null) {
                throw new IOException("not an image: " + mUri);
            }
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            try (OutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                bitmap.recycle();
            }
            return target;
        }

        private byte[] read() throws IOException {
            try (InputStream in = mContext.getContentResolver().openInputStream(mUri)) {
                if (in == null) {
                    throw new IOException("can't open " + mUri);
                }
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return out.toByteArray();
            }
        }

        private static void write(File target, byte[] data) throws IOException {
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            try (OutputStream out = new FileOutputStream(target)) {
                out.write(data);
            }
        }
    }
}
