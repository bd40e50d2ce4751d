/*
 * Registered as a message receiver service for conversation type 2. It accepts every message and
 * rebroadcasts the raw text of each non-null one as the app event receive_customIMMessage, under
 * the key msg.
 */
package nd.sdp.android.im.core.im.imCore.messageReceiver;

import android.support.annotation.Keep;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageReceiver.IMessageReceiver;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 将收到的消息以 receive_customIMMessage 事件转发
 */
@Keep
@Service(value = IMessageReceiver.class)
public class CNFMessageReceiver implements IMessageReceiver {

    public CNFMessageReceiver() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean isValid(IMMessage msg) {
        // Returns true for every message, so nothing is filtered out before onReceiveMessage.
        return true;
    }

    @Override
    public void onReceiveMessage(IMMessage msg) {
        if (msg != null) {
            String event = "receive_customIMMessage";
            MapScriptable<String, String> value = new MapScriptable<>();
            // The raw message text is passed on as it is, without parsing.
            value.put("msg", msg.getRawMessage());
            AppFactory.instance().triggerEvent(IMSDKGlobalVariable.getContext(), event, value);
        }
    }

    @Override
    public int getConversationType() {
        return 2;
    }
}
