package com.nd.hy.android.problem.core.model;

import java.io.Serializable;
import java.util.HashMap;

/** Keyed extra data that the player attaches to a quiz or an answer (kept across save/restore). */
public class SerialExpandable implements Serializable {

    private final HashMap<String, Serializable> mSerialExpand = new HashMap<>();

    public Serializable getSerialExpand(String key) {
        synchronized (mSerialExpand) {
            return mSerialExpand.get(key);
        }
    }

    public void putSerialExpand(String key, Serializable value) {
        synchronized (mSerialExpand) {
            mSerialExpand.put(key, value);
        }
    }
}
