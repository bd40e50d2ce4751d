/*
 * Builds the "Content-Receivers" header string from the receiver IDs given to setReceivers, joined
 * with commas.
 */
package nd.sdp.android.im.sdk.im.message.messageHeader;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;

public class MessageHeader_Receiver extends BaseMessageHeader {
    public static final String CONTENT_RECEIVERS = "Content-Receivers";

    private String[] receivers;

    public MessageHeader_Receiver() {
        super();
        mKey = CONTENT_RECEIVERS;
        mIsAddOnSend = true;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setReceivers(String[] receivers) {
        this.receivers = receivers;
    }

    @Override
    public String getHeaderString() {
        String ret = null;
        // Example: ["a","b"] first builds "a,b,", because the loop adds a comma after each ID. The
        // substring then drops the last character, giving "a,b". A null or empty array gives null.
        if (null != receivers && receivers.length > 0) {
            ret = "";
            for (String uid: receivers
                    ) {
                ret = ret.concat(uid).concat(",");
            }
            int lenght = ret.length();
            ret = ret.substring(0, (lenght - 1));
        }
        return ret;
    }
}
