package com.nd.smartcan.appfactory.lazyInit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Records which components were created on first use and from where, for the developer tools:
 * the record (component id to the list of callers) is kept in a file of the app's files folder.
 */
public final class LazyComTrackMgr {
    private static final String TAG = "LazyComTrackMgr";
    private static final String FILE_NAME = "lazy_com_track.json";
    private static final LazyComTrackMgr INSTANCE = new LazyComTrackMgr();

    private final Map<String, List<String>> mRecords = new HashMap<>();
    private boolean mShutDown;

    private LazyComTrackMgr() {
    }

    public static LazyComTrackMgr getInstance() {
        return INSTANCE;
    }

    /**
     * Records that componentId was created on first use by caller.
     */
    public synchronized void track(String componentId, String caller) {
        if (mShutDown || componentId == null) {
            return;
        }
        List<String> callers = mRecords.get(componentId);
        if (callers == null) {
            callers = new ArrayList<>();
            mRecords.put(componentId, callers);
        }
        if (!callers.contains(caller)) {
            callers.add(caller);
        }
    }

    /**
     * Stops recording and writes the record to its file.
     */
    public synchronized void shutDown() {
        if (mShutDown) {
            return;
        }
        mShutDown = true;
        File file = getFile();
        if (file == null || mRecords.isEmpty()) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, List<String>> entry : mRecords.entrySet()) {
                json.put(entry.getKey(), new JSONArray(entry.getValue()));
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(json.toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (Exception e) {
            Logger.w(TAG, "cannot write the track file: " + e.getMessage());
        }
    }

    /**
     * @return the stored record: component id to its list of callers (a List of String)
     */
    public synchronized Map<String, Object> readData() {
        Map<String, Object> result = new HashMap<>();
        File file = getFile();
        if (file == null || !file.isFile()) {
            return result;
        }
        try {
            byte[] data = new byte[(int) file.length()];
            FileInputStream in = new FileInputStream(file);
            try {
                int read = 0;
                while (read < data.length) {
                    int n = in.read(data, read, data.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
            } finally {
                in.close();
            }
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONArray array = json.optJSONArray(key);
                List<String> callers = new ArrayList<>();
                for (int i = 0; array != null && i < array.length(); i++) {
                    callers.add(array.optString(i));
                }
                result.put(key, callers);
            }
        } catch (Exception e) {
            Logger.w(TAG, "cannot read the track file: " + e.getMessage());
        }
        return result;
    }

    /**
     * Deletes the stored record.
     */
    public synchronized void rmResult() {
        File file = getFile();
        if (file != null && file.exists() && !file.delete()) {
            Logger.w(TAG, "cannot delete " + file);
        }
    }

    /**
     * Shares the stored record (for example to the developer's own chat) through the system.
     */
    public void send2Self() {
        Context context = AppFactory.instance().getApplicationContext();
        File file = getFile();
        if (context == null || file == null || !file.isFile()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        try {
            intent.putExtra(Intent.EXTRA_TEXT, readData().toString());
        } catch (Exception e) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    private static File getFile() {
        Context context = AppFactory.instance().getApplicationContext();
        return context == null ? null : new File(context.getFilesDir(), FILE_NAME);
    }
}
