/*
 * A single receiver instance for the whole process, holding a started flag and the current
 * phone-state listener through a soft reference. The plugin sets the listener and then calls
 * start. stop clears the flag and the listener, so getPhoneStateListener returns null after stop
 * until a listener is set again.
 */
package com.nd.sdp.ele.android.video.plugins.phonestate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.ref.SoftReference;

/**
 * 电话状态广播监听类型
 */
public class PhoneStateReceiver extends BroadcastReceiver{

    /**
     * 单例对象
     */
    public static final PhoneStateReceiver INSTANCE = new PhoneStateReceiver();

    /**
     * 记录注入有没启动
     */
    private boolean mHasStarted = false;
    /**
     * 监听器
     */
    private SoftReference<PhoneStateChangeListener> mListener;

    /**
     * Private, so INSTANCE is the only object of this type.
     */
    private PhoneStateReceiver(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Register phone state listener.
     *
     * @param listener the listener
     */
    public void setPhoneStateListener(PhoneStateChangeListener listener) {
        // Replaces any earlier listener. Because the reference is soft, the garbage collector may
        // reclaim the listener under memory pressure, after which getPhoneStateListener yields
        // null.
        mListener = new SoftReference<>(listener);
    }

    /**
     * Gets phone state listener.
     *
     * @return the phone state listener
     */
    public PhoneStateChangeListener getPhoneStateListener(){
        // Null covers three cases: no listener was ever set, stop cleared it, or its referent was
        // collected.
        return null != mListener && null != mListener.get() ? mListener.get() : null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /**
     * 启动广播的监听
     *
     * @param cxt the cxt
     */
    public void start(Context cxt) {
        // Once the flag is set, repeated calls change nothing.
        if (!mHasStarted) {
            mHasStarted = true;
        }
    }

    /**
     * 停止监听广播
     *
     * @param cxt the cxt
     */
    public void stop(Context cxt) {
        if (mHasStarted) {
            mHasStarted = false;
        }
        // Clearing the referent and then nulling the field detaches the listener even if another
        // holder of the old reference exists.
        if (null != mListener) {
            mListener.clear();
            mListener = null;
        }
    }
}
