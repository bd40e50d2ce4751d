/*
 * Holds a cancel flag that one thread sets with cancel and others poll with isCanceled; once set,
 * no method clears it.
 */
package com.nd.smartcan.frame.smtDao;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 取消标记
 * <p>记录当前任务是否已被cancel
 */
final public class Interrupt {
    //使用volatile可以保证canceled字段即使不使用锁也可以保证读取到的是新值。
    private volatile boolean canceled;

    public Interrupt() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
