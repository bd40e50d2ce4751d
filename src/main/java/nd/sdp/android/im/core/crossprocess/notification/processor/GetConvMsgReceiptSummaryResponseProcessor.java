/*
 * Registers with the service loader as a notification processor for operation type 20002. It adds
 * no behaviour of its own: bundle parsing and dispatch to the group conversation are inherited
 * from GroupReceiptSummaryProcessor.
 */
package nd.sdp.android.im.core.crossprocess.notification.processor;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.imcore.processor.INotificationProcessor;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 群消息已送达响应
 */

@Keep
@Service (INotificationProcessor.class)
public class GetConvMsgReceiptSummaryResponseProcessor extends GroupReceiptSummaryProcessor {

    public GetConvMsgReceiptSummaryResponseProcessor() {
        // Takes the context from the AppFactory singleton so that the constructor needs no
        // arguments.
        super(AppFactory.instance().getApplicationContext(), 20002);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
