/*
 * Holds the "Message-Timer" flag header. Only the value "true", in any letter case, turns the flag
 * on, and only then is a header string produced.
 */
package nd.sdp.android.im.sdk.im.message.messageHeader;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;

public class MessageHeader_Timer extends BaseMessageHeader {
    public static final String KEY = "Message-Timer";

    private boolean timer = false;

    public MessageHeader_Timer() {
        super();
        mKey = KEY;
        mIsAddOnSend = true;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);
        // Any other value, including null, clears the flag, so a later setValue can turn it off
        // again.
        if (value != null
                && value.equalsIgnoreCase("true")) {
            timer = true;
        } else {
            timer = false;
        }
    }


    public boolean isTimer() {
        return timer;
    }

    @Override
    public String getHeaderString() {
        // Writes the lowercase form, so an input of "TRUE" comes back as "true"; a cleared flag
        // gives null.
        return timer ? "true" : null ;
    }
}
