/*
 * Process-wide registry that fans alarm-change notifications out to listeners. Listeners are added
 * without duplicates and removed by equality. onAlarmChanged calls each listener in the order it
 * was added, on the caller's thread, passing the alarm id and the change data.
 * ReceiveEvent_UpdateAlarm calls it on the main thread when the received-alarm list reports an
 * updated alarm.
 */
package com.nd.android.im.remind.appFactory.event;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *
 * 事件分发工厂
 */
public class AlarmDispatchFactory {
    private static AlarmDispatchFactory ourInstance = new AlarmDispatchFactory();

    private List<IAlarmChangeListener> mListener = new ArrayList<>();

    public static AlarmDispatchFactory getInstance() {
        return ourInstance;
    }

    private AlarmDispatchFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 增加事件监听
     * @param pChangeListener
     */
    public void addListener(IAlarmChangeListener pChangeListener) {
        // contains uses equals, so adding the same listener twice stores it only once and it is
        // notified once.
        if (!mListener.contains(pChangeListener)) {
            mListener.add(pChangeListener);
        }
    }

    /**
     * 移除监听
     * @param pChangeListener
     */
    public void removeListener(IAlarmChangeListener pChangeListener) {
        if (mListener.contains(pChangeListener)) {
            mListener.remove(pChangeListener);
        }
    }

    /**
     * Runs synchronously on the calling thread; each listener finishes before the next one is
     * called.
     */
    public void onAlarmChanged(String pAlarmID, DispatchAlarmChanged pChanged) {
        Iterator<IAlarmChangeListener> iter = mListener.iterator();
        while (iter.hasNext()) {
            IAlarmChangeListener listener = iter.next();
            listener.onAlarmChanged(pAlarmID, pChanged);
        }
    }

    /**
     * 清理所有监听
     */
    public void clear() {
        mListener.clear();
    }
}
