/*
 * Registers with the service loader as a notification processor for operation type 20001. It
 * differs from GetConvMsgReceiptSummaryResponseProcessor only in that code and shares the
 * inherited bundle parsing and group-conversation dispatch.
 */
package nd.sdp.android.im.core.crossprocess.notification.processor;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.imcore.processor.INotificationProcessor;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 群消息已送达处理
 */

@Keep
@Service (INotificationProcessor.class)
public class MessageDeliveredNotifyProcessor extends GroupReceiptSummaryProcessor {

    public MessageDeliveredNotifyProcessor() {
        super(AppFactory.instance().getApplicationContext(), 20001);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
