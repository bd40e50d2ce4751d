/*
 * Creates a body of the subclass's type argument by reflection and stores the raw content and
 * content type on it, without parsing the text. The body class is found once through
 * ReflectUtils.getTypicalClass on the runtime class and cached for later calls.
 */
package com.nd.android.coresdk.message.parser.impl.text;

import com.nd.android.coresdk.message.body.impl.BaseBody;
import com.nd.android.coresdk.message.parser.impl.BaseBodyParser;
import com.nd.sdp.im.common.utils.reflect.ReflectUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

public class BaseTextBodyParser<T extends BaseBody> extends BaseBodyParser<T>{
    /**
     * Set lazily on the first parseBody call and reused after that.
     */
    private Class<T> bodyClass;

    public BaseTextBodyParser(String contentType) {
        super(contentType);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public T parseBody(String content) {
        if (bodyClass == null) {
            bodyClass = ReflectUtils.getTypicalClass(getClass());
        }

        // Unlike the other parsers, null or empty content is not rejected here, so it still yields
        // a body carrying that content.
        BaseBody body = null;
        try {
            // newInstance needs an accessible no-argument constructor; if instantiation fails, the
            // exception is logged and null is returned.
            body = bodyClass.newInstance();
            body.setContent(content);
            body.setContentType(mContentType);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return (T) body;
    }
}
