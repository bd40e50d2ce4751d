/*
 * Lists the notification processor classes for service loading: the message-delivered notification
 * processor and the receipt-summary response processor. The Keep annotation stops code shrinking
 * from removing or renaming this class.
 */
package com.nd.sdp.im.imcore.processor;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.core.crossprocess.notification.processor.GetConvMsgReceiptSummaryResponseProcessor;
import nd.sdp.android.im.core.crossprocess.notification.processor.MessageDeliveredNotifyProcessor;

/**
 * 通知处理类提供者
 */
@Keep
public final class Provider_INotificationProcessor implements IServiceProvider {
    public Provider_INotificationProcessor() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Collection<Class> provide() {
        return Arrays.asList(new Class[]{MessageDeliveredNotifyProcessor.class,
                GetConvMsgReceiptSummaryResponseProcessor.class});
    }
}
