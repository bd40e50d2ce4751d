/*
 * Routes notifications to processors by operation code. A lazily built singleton loads each
 * INotificationProcessor found through ServiceLoaderUtils at construction. It stores each one
 * under its getCode value, and getProcessor looks them up by that code.
 */
package com.nd.sdp.im.imcore.processor;

import android.util.SparseArray;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Iterator;

/**
 * 通知处理类工厂
 */
public class NotifyProcessorFactory {
    private static NotifyProcessorFactory instance;
    private SparseArray<INotificationProcessor> processors = new SparseArray<INotificationProcessor>();

    //使用SPI进行初始化
    private NotifyProcessorFactory() {
        for (Iterator iterator = ServiceLoaderUtils.getFromServiceLoader(INotificationProcessor.class).iterator(); iterator.hasNext(); ) {
            INotificationProcessor processor = (INotificationProcessor) iterator.next();
            registerProcessor(processor);
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Synchronized so concurrent first calls build a single instance and run the provider loading
     * once.
     */
    public static synchronized NotifyProcessorFactory getInstance() {
        if (instance == null) {
            instance = new NotifyProcessorFactory();
        }
        return instance;
    }

    public INotificationProcessor getProcessor(int opCode) {
        // Codes of zero or less return null without a lookup, and a code with no registered
        // processor also returns null.
        if (opCode <= 0) {
            return null;
        }
        return processors.get(opCode);
    }

    @Deprecated
    public void registerProcessor(INotificationProcessor processor) {

        if (processor == null) {
            return;
        }

        // SparseArray.indexOfValue compares by identity, so only the same instance is skipped with
        // a warning. A different processor with the same code replaces the stored one through put.
        if (processors.indexOfValue(processor) >= 0) {
            IMLogger.w("NotifyProcessorFactory",
                    "processor code=" + processor.getCode()
                            + " class=" + processor.getClass().getSimpleName() + " already registered");
            return;
        }

        processors.put(processor.getCode(), processor);
    }

}
