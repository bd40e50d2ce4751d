package com.nd.sdp.ele.android.download.mini;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads files in the background, one thread a file, telling each request's listener. */
public class Downloader {

    public void add(final DownloadReq req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(req);
            }
        }, "mini-download").start();
    }

    private static void download(DownloadReq req) {
        DownloadListener listener = req.getListener();
        if (listener != null) {
            listener.onStart(req);
        }
        File target = new File(req.getDestination().getPath());
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(req.getUri().toString()).openConnection();
            long total = conn.getContentLength();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buf = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    done += n;
                    if (listener != null) {
                        listener.onProgress(req, done, total, total > 0 ? (int) (done * 100 / total) : 0);
                    }
                }
            } finally {
                conn.disconnect();
            }
            if (listener != null) {
                listener.onComplete(req);
            }
        } catch (Exception e) {
            target.delete();
            if (listener != null) {
                listener.onFailed(req, e);
            }
        }
    }
}
