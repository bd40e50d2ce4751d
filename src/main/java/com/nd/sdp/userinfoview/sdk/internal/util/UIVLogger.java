package com.nd.sdp.userinfoview.sdk.internal.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the log lines of one (template, uid) pair and writes them out as one error entry when
 * something goes wrong, so a failed view can be traced through its earlier steps.
 */
public final class UIVLogger {

    private static final String TAG = "UIVLogger";
    private static final int MAX_KEYS = 200;
    private static final int MAX_LINES = 20;
    private static final UIVLogger INSTANCE = new UIVLogger();

    private final Map<String, List<String>> mLogs = new HashMap<>();

    private UIVLogger() {
    }

    public static UIVLogger instance() {
        return INSTANCE;
    }

    private static String key(String templateId, long uid) {
        return templateId + "#" + uid;
    }

    /**
     * Keeps a line for the pair (the last 20 lines are kept).
     */
    public synchronized void putLog(String templateId, long uid, String log) {
        if (mLogs.size() > MAX_KEYS) {
            mLogs.clear();
        }
        String key = key(templateId, uid);
        List<String> lines = mLogs.get(key);
        if (lines == null) {
            lines = new ArrayList<>();
            mLogs.put(key, lines);
        }
        if (lines.size() >= MAX_LINES) {
            lines.remove(0);
        }
        lines.add(log);
    }

    /**
     * Writes the pair's lines as an error and forgets them.
     */
    public synchronized void eLogger(String templateId, long uid) {
        List<String> lines = mLogs.remove(key(templateId, uid));
        if (lines == null || lines.isEmpty()) {
            return;
        }
        StringBuilder sb = new StringBuilder("template=").append(templateId).append(",uid=").append(uid);
        for (String line : lines) {
            sb.append('\n').append(line);
        }
        Log.e(TAG, sb.toString());
    }
}
