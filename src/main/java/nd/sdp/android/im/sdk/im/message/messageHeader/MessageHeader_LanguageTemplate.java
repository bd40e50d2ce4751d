/*
 * Holds the "Language-Template" header without parsing it. getValue and getHeaderString both
 * return the raw value stored by the superclass.
 */
package nd.sdp.android.im.sdk.im.message.messageHeader;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;

/**
 * 通知语模板 Header
 */

public class MessageHeader_LanguageTemplate extends BaseMessageHeader{
    public static final String KEY_LANGUAGE_TEMPLATE = "Language-Template";

    public MessageHeader_LanguageTemplate() {
        super();
        mKey = KEY_LANGUAGE_TEMPLATE;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getValue() {
        return mValue;
    }
    @Override
    public String getHeaderString() {
        return mValue;
    }
}
