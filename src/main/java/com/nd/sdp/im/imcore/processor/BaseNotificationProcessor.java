/*
 * Base for notification processors that holds the context and a fixed code. getCode returns that
 * code, which NotifyProcessorFactory uses as the key when it registers the processor.
 */
package com.nd.sdp.im.imcore.processor;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 基类Processor
 */
public abstract class BaseNotificationProcessor implements INotificationProcessor {
    protected Context mContext;
    private int code;

    /**
     * 构造函数
     *
     * @param context
     */
    public BaseNotificationProcessor(Context context, int code) {
        // A null context fails fast at construction instead of surfacing later in a subclass.
        if (context == null) {
            throw new IllegalArgumentException("Param context can not be null.");
        }
        this.mContext = context;
        this.code = code;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getCode() {
        return code;
    }
}
