package com.nd.smartcan.commons.util.logger.asynLog;

import com.nd.smartcan.commons.util.looperThread.IPendingPost;

import java.util.ArrayList;
import java.util.List;

/**
 * A buffer of log lines; its size is counted in characters.
 */
public class LogBuffer implements IPendingPost<String> {

    private final List<String> mLines = new ArrayList<>();
    private int mChars;

    @Override
    public synchronized void add(String line) {
        if (line != null) {
            mLines.add(line);
            mChars += line.length();
        }
    }

    @Override
    public synchronized int size() {
        return mChars;
    }

    @Override
    public synchronized List<String> drain() {
        List<String> lines = new ArrayList<>(mLines);
        mLines.clear();
        mChars = 0;
        return lines;
    }
}
