/*
 * Turns a ForwardMessageItemList into ForwardMessage objects. The constructor wraps each item of
 * the source list's messages in a ForwardMessage and appends it to the public messages list,
 * keeping the source order. It also keeps a reference to the source list.
 */
package nd.sdp.android.im.core.entityGroup;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.message.forward.ForwardMessageItem;
import com.nd.android.coresdk.message.forward.ForwardMessageItemList;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ForwardMessage;

/**
 * 消息转发器
 * <p>
 * 将ForwardMessageItemList中的对象转化为ForwardMessage类型
 */
public class ForwardMessageList implements Serializable {

    public List<ForwardMessage> messages = new ArrayList<ForwardMessage>();

    private ForwardMessageItemList itemList;

    public ForwardMessageList(@NonNull ForwardMessageItemList recordActionForwardMessageList) {
        itemList = recordActionForwardMessageList;
        // itemList.messages must not be null, because a for-each over null throws
        // NullPointerException; an empty source leaves messages empty.
        for (ForwardMessageItem item : itemList.messages) {
            messages.add(new ForwardMessage(item));
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
