package com.nd.setting.module.log.model;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Collects the app's log files (the "log" folders of the files and external files folders) into
 * one zip in the cache folder, for the user or a server push ("com.nd.log_collect") to send.
 */
public final class UploadLogService {
    private static final String TAG = "UploadLogService";
    private static final UploadLogService INSTANCE = new UploadLogService();

    /** Told when the zip is ready (null when there was nothing to pack). */
    public interface OnCollectListener {
        void onCollected(File zip);
    }

    private UploadLogService() {
    }

    public static UploadLogService getInstance() {
        return INSTANCE;
    }

    /**
     * Packs the logs in the background.
     *
     * @param listener told when done, may be null
     * @param content  the push content (kept in the log)
     */
    public void upLoadingFileFromPush(final OnCollectListener listener, final String content) {
        Logger.i(TAG, "log collect requested: " + content);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File zip = collect(AppFactory.instance().getApplicationContext());
                if (listener != null) {
                    listener.onCollected(zip);
                }
            }
        }, TAG).start();
    }

    /**
     * @return the zip of the log files, or null when there are none
     */
    public synchronized File collect(Context context) {
        File zip = new File(context.getCacheDir(), "logs.zip");
        int count = 0;
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            count += add(out, new File(context.getFilesDir(), "log"), "files");
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                count += add(out, new File(external, "log"), "external");
            }
        } catch (IOException e) {
            Logger.w(TAG, "collect logs failed: " + e.getMessage());
            return null;
        }
        return count == 0 ? null : zip;
    }

    private static int add(ZipOutputStream out, File file, String name) throws IOException {
        if (!file.exists()) {
            return 0;
        }
        if (file.isDirectory()) {
            int count = 0;
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    count += add(out, child, name + "/" + child.getName());
                }
            }
            return count;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        out.closeEntry();
        return 1;
    }
}
