/*
 * Holds the "Popup-EndingTime" header as a long parsed from its value. isValid accepts only
 * positive times.
 */
package nd.sdp.android.im.sdk.im.message.messageHeader;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;
import nd.sdp.android.im.core.utils.StringUtils;

/**
 * 弹窗截止时间 Header
 */

public class MessageHeader_EndTime extends BaseMessageHeader {
    public static final String KEY = "Popup-EndingTime";
    private long endTime;

    public MessageHeader_EndTime() {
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
        endTime = StringUtils.getLong(value);
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isValid() {
        // Zero, which the field holds before setValue, counts as invalid, and so does any negative
        // value.
        return !(endTime <= 0);
    }
}
