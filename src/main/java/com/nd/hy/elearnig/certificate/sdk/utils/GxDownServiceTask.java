package com.nd.hy.elearnig.certificate.sdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nd.hy.android.commons.util.thread.BackgroundThreadExecutor;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file (a certificate's PDF) to a local path in the background and reports start,
 * progress, end or failure to its listener on the main thread.
 */
public class GxDownServiceTask {

    private static final BackgroundThreadExecutor EXECUTOR = new BackgroundThreadExecutor(1, "certificate download");

    private final Context mContext;
    private final String mUrl;
    private final String mLocalPath;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnDownLoadListener mOnDownLoadListener;

    public GxDownServiceTask(Context context, String url, String localPath) {
        mContext = context;
        mUrl = url;
        mLocalPath = localPath;
    }

    public void setmOnDownLoadListener(OnDownLoadListener listener) {
        mOnDownLoadListener = listener;
    }

    /** @param overwrite whether a file already at the path is downloaded again */
    public void startDownFile(final boolean overwrite) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(mLocalPath);
                if (file.exists() && !overwrite) {
                    post(4, 0, 0);
                    return;
                }
                HttpURLConnection connection = null;
                InputStream in;
                try {
                    connection = (HttpURLConnection) new URL(mUrl).openConnection();
                    in = connection.getInputStream();
                } catch (Exception e) {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    post(2, 0, 0);
                    return;
                }
                post(1, 0, 0);
                OutputStream out = null;
                try {
                    long max = connection.getContentLength();
                    out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (max > 0) {
                            post(3, done, max);
                        }
                    }
                    out.close();
                    in.close();
                    post(4, 0, 0);
                } catch (Exception e) {
                    closeQuietly(out);
                    file.delete();
                    post(5, 0, 0);
                } finally {
                    closeQuietly(out);
                    closeQuietly(in);
                    connection.disconnect();
                }
            }
        });
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void post(final int what, final long value, final long max) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                OnDownLoadListener l = mOnDownLoadListener;
                if (l == null) {
                    return;
                }
                switch (what) {
                    case 1:
                        l.startDownLoad(mLocalPath);
                        break;
                    case 2:
                        l.startDownLoadFailued(mLocalPath);
                        break;
                    case 3:
                        l.downLoadProcess(mLocalPath, value, max);
                        break;
                    case 4:
                        l.downLoadFinished(mLocalPath);
                        break;
                    default:
                        l.downLoadFailed(mLocalPath);
                        break;
                }
            }
        });
    }

    public interface OnDownLoadListener {
        void startDownLoad(String localUrl);

        void manualStopDownLoad(String localUrl);

        void startDownLoadFailued(String localUrl);

        void downLoadFailed(String localUrl);

        void downLoadFinished(String localUrl);

        void autoPauseDownLoad(String localUrl);

        void manualPauseDownLoad(String localUrl);

        void downLoadProcess(String localUrl, Long value, Long max);
    }
}
