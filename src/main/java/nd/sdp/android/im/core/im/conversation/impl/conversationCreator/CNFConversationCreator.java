/*
 * Registers a second conversation creator that inherits all of the group creator's building logic
 * and only reports conversation type 2, so both types get identical conversation objects.
 */
package nd.sdp.android.im.core.im.conversation.impl.conversationCreator;

import android.support.annotation.Keep;

import com.nd.android.coresdk.conversation.interfaces.IConversationCreator;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

@Service(value = IConversationCreator.class)
@Keep
public class CNFConversationCreator extends GRPConversationCreator{
    public CNFConversationCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getConversationType() {
        return 2;
    }
}
