/*
 * Holds the "Support-Platform" header as its raw string, returned unchanged by both
 * getSupportPlatform and getHeaderString. setValue only hands the value to the superclass.
 */
package nd.sdp.android.im.sdk.im.message.messageHeader;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;

public class MessageHeader_SupportPlatform extends BaseMessageHeader {
    public static final String KEY = "Support-Platform";

    public MessageHeader_SupportPlatform() {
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
        if (TextUtils.isEmpty(value)) {
            return;
        }

    }

    @Override
    public String getHeaderString() {
        return mValue;
    }

    public String getSupportPlatform() {
        return mValue;
    }
}
