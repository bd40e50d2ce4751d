/*
 * Plain holder that pairs a message id with its unread count; code reads and writes the public
 * fields directly.
 */
package nd.sdp.android.im.sdk.im.conversation;

import com.nd.sdp.imapp.fix.ImAppFix;

public class GroupReceiptSummary {

    public long msgId;//消息id
    public int unreadCount;//未读数

    public GroupReceiptSummary() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
