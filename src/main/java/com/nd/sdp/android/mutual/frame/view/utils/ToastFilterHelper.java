/*
 * Shows queued toast messages one after another and drops any whose text is already waiting or on
 * screen. toast() adds an entry to an insertion-ordered map keyed by message text and, if nothing
 * is showing, posts the runnable. The runnable takes the oldest entry out of the map, shows it
 * with SuperToast, and reposts itself after that entry's duration, so the chain ends only when it
 * finds the map empty and resets mToastInfo to null. ToastBuilder turns a string resource or
 * literal text into a ToastInfo and feeds it to the single INSTANCE.
 */
package com.nd.sdp.android.mutual.frame.view.utils;

import android.os.Handler;
import android.text.TextUtils;

import com.github.johnpersano.supertoasts.SuperToast;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Toast 过滤助手，用于在同一时间内多次相同的 Toast，只会显示一次
 */
public enum ToastFilterHelper {
    INSTANCE;

    /**
     * Insertion order makes values().iterator() return the oldest pending toast first, and keying
     * by text lets a repeated message collapse into the entry already waiting.
     */
    private Map<String, ToastInfo> mToastInfoMap = new LinkedHashMap<>();
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that first
     * touches INSTANCE.
     */
    private Handler mHandler = new Handler();
    /**
     * Toast currently on screen, or null when the chain is idle; toast() checks it to skip
     * duplicates and to decide whether to start the chain.
     */
    private ToastInfo mToastInfo;

    private Runnable mToastRunnable = new Runnable() {
        @Override
        public void run() {
            ToastInfo toastInfo = null;
            Iterator<ToastInfo> iterator = mToastInfoMap.values().iterator();
            if (iterator.hasNext()) {
                toastInfo = iterator.next();
            }

            // Assigned even when null, which marks the chain idle so the next toast() call posts
            // the runnable again.
            mToastInfo = toastInfo;

            if (toastInfo != null) {
                mToastInfoMap.remove(toastInfo.getToastMsg());

                SuperToast.create(AppContextUtil.getContext(),
                        toastInfo.getToastMsg(), toastInfo.getToastTime()).show();
                // The next entry runs once this one's duration has passed, e.g. 2000 ms for a
                // builder default, so toasts never overlap.
                mHandler.postDelayed(mToastRunnable, toastInfo.getToastTime());
            }
        }
    };

    public void toast(ToastInfo toastInfo) {
        // Example: while "A" is showing, toast("A") is ignored, but toast("B") is queued.
        if (!mToastInfoMap.containsKey(toastInfo.getToastMsg()) &&
                !(mToastInfo != null && mToastInfo.getToastMsg().equals(toastInfo.getToastMsg()))) {
            mToastInfoMap.put(toastInfo.getToastMsg(), toastInfo);
            // When a toast is already showing, its pending reposted runnable will pick up the new
            // entry, so posting again would start a second chain.
            if (mToastInfo == null) {
                mHandler.post(mToastRunnable);
            }
        }
    }

    public static class ToastInfo {
        private String mToastMsg;
        private int mToastTime;

        public ToastInfo(String toastMsg, int toastTime) {
            mToastMsg = toastMsg;
            mToastTime = toastTime;
        }

        public String getToastMsg() {
            return mToastMsg;
        }

        public int getToastTime() {
            return mToastTime;
        }

    }

    public static class ToastBuilder {
        private int mToastTime = 2000;
        private String mToastMsg = null;
        private int mToastMsgId = 0;

        public ToastBuilder setToastTime(int toastTime) {
            mToastTime = toastTime;
            return this;
        }

        public ToastBuilder setToastMsg(String toastMsg) {
            mToastMsg = toastMsg;
            return this;
        }

        public ToastBuilder setToastMsg(int toastMsgId) {
            mToastMsgId = toastMsgId;
            return this;
        }

        public void show() {
            // A nonzero resource id replaces any literal text set with setToastMsg(String).
            if (mToastMsgId != 0) {
                mToastMsg = AppContextUtil.getString(mToastMsgId);
            }

            // Null or empty text, including an unset builder, shows nothing.
            if (!TextUtils.isEmpty(mToastMsg)) {
                INSTANCE.toast(new ToastInfo(mToastMsg, mToastTime));
            }
        }
    }
}
