/*
 * Text-style builder. content() finds the body class tied to this builder's type argument through
 * ReflectUtils.getTypicalClass, instantiates it with its no-argument constructor and stores the
 * text in it. Instantiation errors are kept in mException rather than thrown, which makes a later
 * build() return null.
 */
package com.nd.android.coresdk.message.messageCreator;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.body.impl.BaseBody;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.sdp.im.common.utils.reflect.ReflectUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

class BaseTextMessageBuilder<T extends BaseBody> extends BaseMessageBuilder {

    BaseTextMessageBuilder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public IMessageBuilder content(String text) {
        Class<?> baseMsgClass = ReflectUtils.getTypicalClass(getClass());
        try {
            mBody = (IMessageBody) baseMsgClass.newInstance();
            ((BaseBody) mBody).setContent(text);
        } catch (InstantiationException e) {
            e.printStackTrace();
            mException = new IMCoreException(e.getMessage());
        } catch (IllegalAccessException e) {
            mException = new IMCoreException(e.getMessage());
        }
        return this;
    }
}
