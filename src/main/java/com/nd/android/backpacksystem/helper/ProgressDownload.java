/*
 * Downloads a URL into a local file on a background thread and reports start, progress, success or
 * failure to an IProgressListener. startDownload checks its arguments and calls onStart on the
 * caller's thread, then download runs on a new thread. The worker never calls the listener
 * directly: it posts messages to the shared handler, which turns them back into listener calls on
 * the handler's thread. The message codes are 256 for success with the absolute path, 257 for
 * failure with a cause string, and 258 for progress with sizes in a Bundle.
 */
package com.nd.android.backpacksystem.helper;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.nd.sdp.networkmonitor.urlconnection.UrlConnectionDelegate;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.FileLock;

public class ProgressDownload {

    private boolean cancelled = false;

    public ProgressDownload(IProgressListener listener) {
        this.listener = listener;
    }


    /**
     * 下载进度监听，这个是在调用者线程
     */
    public static interface IProgressListener {

        void onStart();

        void onSuccess(String filePath);

        void onFail(String cause);

        void onProgress(long currentSize, long totalSize);
    }

    private IProgressListener listener;

    /**
     * Invalid input fails at once, on the caller's thread, before onStart is called. A valid call
     * always starts a new thread, so several calls on one instance download at the same time and
     * share one listener.
     */
    public void startDownload(final String url, final File file) {
        if (TextUtils.isEmpty(url) || file == null) {
            listener.onFail("null url or file");
            return;
        }

        listener.onStart();
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                download(url, file);
            }
        });
        thread.start();

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so all
     * listener callbacks except the early ones in startDownload run on that thread, and that
     * thread needs a Looper.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (listener == null) {
                return;
            }

            switch (msg.what) {
                case 256:
                    listener.onSuccess((String) msg.obj);
                    break;
                case 257:
                    listener.onFail((String) msg.obj);
                    break;
                case 258:
                    // The Bundle keys must match the ones download writes when it reports
                    // progress.
                    Bundle data = msg.getData();
                    long curSize = data.getLong("CUR_SIZE");
                    long totalSz = data.getLong("TOTAL_SIZE");
                    listener.onProgress(curSize, totalSz);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Failures go through the handler rather than to the listener, so the callback lands on the
     * same thread as the other callbacks.
     */
    private void notifyFail(String cause) {
        Message message = handler.obtainMessage();
        message.obj = cause;
        message.what = 257;
        handler.sendMessage(message);
    }


    protected void debug(String msg) {
    }

    private void download(String uri, File file) {
        if (file == null || cancelled) {
            return;
        }
        StringBuilder errorMsg = new StringBuilder();
        HttpURLConnection httpConnection = null;
        BufferedInputStream bis = null;
        FileOutputStream fos = null;
        try {
            //创建本地文件
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();

            URL url = new URL(uri);
            URLConnection urlConnection = url.openConnection();
            httpConnection = (HttpURLConnection) UrlConnectionDelegate.openConnection(urlConnection);
            bis = new BufferedInputStream(httpConnection.getInputStream(), 8192);

            long curSize = 0;
            long lastScheduled = 0;

            // getContentLength returns -1 when the server sends no length. If the FileUtils
            // fallback also gives no positive value, the file is still written but no progress is
            // ever reported.
            long httpLength = httpConnection.getContentLength();
            if (httpLength <= 0) {
                httpLength = FileUtils.getContentLength(httpConnection);
            }

            fos = new FileOutputStream(file.getPath());
            // tryLock returns null if another process holds the lock. In that case no bytes are
            // written, but success is still posted with the empty file's path.
            FileLock fileLock = fos.getChannel().tryLock();

            if (fileLock != null && fileLock.isValid()) {
                byte[] buf = new byte[4096];
                int len;
                while ((len = bis.read(buf)) > 0) {
                    if (cancelled) {
                        fos.close();
                        notifyFail("network disconnected");
                        break;
                    }

                    fos.write(buf, 0, len);
                    if (httpLength > 0) {
                        curSize += len;
                        // 每新下载约总大小的1/16时通知一次进度
                        if (((curSize - lastScheduled) << 4) > httpLength) {
                            lastScheduled = curSize;
                            Bundle extra = new Bundle();
                            extra.putLong("CUR_SIZE", curSize);
                            extra.putLong("TOTAL_SIZE", httpLength);

                            Message message = handler.obtainMessage();
                            message.what = 258;
                            message.setData(extra);
                            handler.sendMessage(message);
                        }
                    }
                }
                if (fileLock != null) {
                    fileLock.release();
                }
                fos.close();
            } else {
                fos.close();
            }

            Message message = handler.obtainMessage();
            message.obj = file.getAbsolutePath();
            message.what = 256;

            handler.sendMessage(message);
        } catch (FileNotFoundException e) {
            errorMsg.append("server file not found:").append(uri);
            if (file != null && file.exists()) {
                file.delete();
            }
            notifyFail(errorMsg.toString());
        } catch (Exception e) {
            errorMsg.append("Exception:").append(e.getMessage());
            if (file != null && file.exists()) {
                file.delete();
            }
            notifyFail(errorMsg.toString());
        } finally {
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                debug(e.getMessage());
            }
            try {
                if (bis != null) {
                    bis.close();
                }
            } catch (IOException e) {
                debug(e.getMessage());
                notifyFail(errorMsg.toString());
            }
        }
    }

}
