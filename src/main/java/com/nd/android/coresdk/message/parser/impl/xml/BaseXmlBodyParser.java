/*
 * Decodes XML content into the subclass's body type through XmlParser. The target class is found
 * once with ReflectUtils.getTypicalClass on the runtime class and cached in mClass. Empty content
 * or a failed decode returns null, and a decoded body also gets the raw content and the content
 * type.
 */
package com.nd.android.coresdk.message.parser.impl.xml;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.android.coresdk.message.body.impl.BaseXmlBody;
import com.nd.android.coresdk.message.parser.impl.BaseBodyParser;
import com.nd.sdp.im.common.utils.reflect.ReflectUtils;
import com.nd.sdp.im.common.utils.xmlUtils.XmlParser;
import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
public abstract class BaseXmlBodyParser<T extends BaseXmlBody> extends BaseBodyParser<T> {

    private Class<T> mClass;

    public BaseXmlBodyParser(String contentType) {
        super(contentType);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public T parseBody(String content) {
        if (TextUtils.isEmpty(content))
            return null;

        if (mClass == null)
            mClass = ReflectUtils.getTypicalClass(getClass());

        BaseXmlBody body = XmlParser.decode(mClass, content);

        // A null decode skips the setters and is returned as null.
        if (body != null) {
            body.setContent(content);
            body.setContentType(mContentType);
        }

        return (T) body;
    }
}
