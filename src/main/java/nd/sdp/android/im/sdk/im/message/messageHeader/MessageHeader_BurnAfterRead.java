/*
 * Holds the "Message-BurnAfterRead" header. A value that parses to a positive integer marks the
 * message for burning after reading, and that value is kept as the burn time.
 */
package nd.sdp.android.im.sdk.im.message.messageHeader;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;
import nd.sdp.android.im.core.utils.StringUtils;

public class MessageHeader_BurnAfterRead extends BaseMessageHeader {
    public static final String KEY = "Message-BurnAfterRead";
    private String burnTime;

    public MessageHeader_BurnAfterRead() {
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
        // A value that does not parse to a positive int is ignored and leaves any earlier burnTime
        // in place. For example, "10" sets burnTime, while "0" and "-5" do not.
        if (StringUtils.getInt(value) > 0){
            burnTime = value;
        }
    }
    public boolean isBurn() {
        return !TextUtils.isEmpty(burnTime);
    }
    public int getBurnTime() {
        return StringUtils.getInt(burnTime);
    }
    @Override
    public String getHeaderString() {
       // Returns null when no burn time has been set, so a header string exists only for a burn
       // message.
       return isBurn() ? burnTime : null;
    }

}
