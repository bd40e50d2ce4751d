/*
 * Carries the "Blink-Code" header as an integer parsed from its string value. Integer.MIN_VALUE
 * marks an unset code, which isValid checks. The header reports itself as forwardable.
 */
package nd.sdp.android.im.sdk.im.message.messageHeader;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;
import nd.sdp.android.im.core.utils.StringUtils;

public class MessageHeader_Blink extends BaseMessageHeader {
    public static final String KEY = "Blink-Code";
    /**
     * Integer.MIN_VALUE is the "no code" marker that isValid tests against.
     */
    private int code = Integer.MIN_VALUE;

    public MessageHeader_Blink() {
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
        code = StringUtils.getInt(value);
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getHeaderString() {
        // Always returns the decimal form. Before setValue, this is the digits of
        // Integer.MIN_VALUE, not null.
        return code +"";
    }

    public boolean isValid() {
        return code != Integer.MIN_VALUE;
    }

    @Override
    public boolean isForwardable() {
        return true;
    }
}
