package com.nd.sdp.android.common.ui.mediacompress.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Compresses a picture for upload: it is scaled down until its longer side is at most
 * {@link #MAX_SIDE} pixels and written as JPEG. A picture not larger than the ignore size is
 * copied unchanged. Usage: {@code Thor.with(context).load(uri).targetPath(path).get()}.
 */
public final class Thor {

    /** The longest side, in pixels, a compressed picture keeps. */
    static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private final Context mContext;
    private Uri mUri;
    private String mPath;
    private int mIgnoreKb;
    private String mTargetPath;
    private String mTargetDir;

    private Thor(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Thor with(Context context) {
        return new Thor(context);
    }

    /** The picture to compress, by file path. */
    public Thor load(String path) {
        mPath = path;
        mUri = null;
        return this;
    }

    /** The picture to compress, by file or content uri. */
    public Thor load(Uri uri) {
        mUri = uri;
        mPath = null;
        return this;
    }

    /** Pictures of at most this many kilobytes are copied unchanged. */
    public Thor ignoreBy(int kilobytes) {
        mIgnoreKb = kilobytes;
        return this;
    }

    /** The file to write. */
    public Thor targetPath(String path) {
        mTargetPath = path;
        return this;
    }

    /** The folder to write into (a new file name is chosen); used when no target path is set. */
    public Thor targetDir(String dir) {
        mTargetDir = dir;
        return this;
    }

    /**
     * Compresses now, on the calling thread.
     *
     * @return the written file
     */
    public File get() throws IOException {
        byte[] source = read();
        File target = target();
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs() && !parent.exists()) {
            throw new IOException("cannot create " + parent);
        }
        byte[] out = source;
        if (source.length > mIgnoreKb * 1024L) {
            out = compress(source);
        }
        FileOutputStream fos = new FileOutputStream(target);
        try {
            fos.write(out);
        } finally {
            fos.close();
        }
        return target;
    }

    private byte[] compress(byte[] source) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(source, 0, source.length, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not a picture");
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE * 2) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(source, 0, source.length, options);
        if (bitmap == null) {
            throw new IOException("not a picture");
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > MAX_SIDE) {
            float scale = MAX_SIDE / (float) longer;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, bos);
        bitmap.recycle();
        return bos.toByteArray();
    }

    private byte[] read() throws IOException {
        InputStream in;
        if (mUri != null) {
            in = mContext.getContentResolver().openInputStream(mUri);
        } else if (mPath != null) {
            in = new java.io.FileInputStream(mPath);
        } else {
            throw new FileNotFoundException("nothing to compress");
        }
        if (in == null) {
            throw new FileNotFoundException(String.valueOf(mUri));
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bos.write(buffer, 0, n);
            }
            return bos.toByteArray();
        } finally {
            in.close();
        }
    }

    private File target() {
        if (mTargetPath != null) {
            return new File(mTargetPath);
        }
        File dir = mTargetDir != null ? new File(mTargetDir) : mContext.getCacheDir();
        return new File(dir, "thor_" + System.currentTimeMillis() + ".jpg");
    }
}
