package com.nd.sdp.module.bridge.utils;

import android.os.AsyncTask;

import com.nd.sdp.module.bridge.Constants;

import org.json.JSONArray;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Copies the files a module page names (local paths, "file://" or not) into the bridge's cache
 * folder in the background and hands back where they went; a file that cannot be copied is left
 * out of the list.
 */
public class SaveFilesTask extends AsyncTask<Void, Void, List<String>> {

    public interface ISaveFileCallback {
        void saveFileCallback(String taskId, List<String> filesList);
    }

    private final String mTaskId;
    private final JSONArray mFiles;
    private final ISaveFileCallback mCallback;

    public SaveFilesTask(String taskId, JSONArray files, ISaveFileCallback callback) {
        mTaskId = taskId;
        mFiles = files;
        mCallback = callback;
    }

    public void execute() {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected List<String> doInBackground(Void... params) {
        List<String> saved = new ArrayList<>();
        File dir = ImageCacheUtil.getCacheDir();
        if (mFiles == null || dir == null) {
            return saved;
        }
        for (int i = 0; i < mFiles.length(); i++) {
            String path = mFiles.optString(i);
            if (path.startsWith("file://")) {
                path = path.substring("file://".length());
            }
            File source = new File(path);
            if (!source.isFile()) {
                continue;
            }
            File target = new File(dir, source.getName());
            try {
                copy(source, target);
                saved.add(target.getAbsolutePath());
            } catch (IOException e) {
                LogUtils.e(Constants.TAG, "save file " + path + " " + e.getMessage());
            }
        }
        return saved;
    }

    @Override
    protected void onPostExecute(List<String> saved) {
        if (mCallback != null) {
            mCallback.saveFileCallback(mTaskId, saved);
        }
    }

    private static void copy(File source, File target) throws IOException {
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
