/*
 * Holds the content type string that each concrete parser passes to its constructor, and returns
 * it from getContentType; subclasses read mContentType to stamp it onto every body they build.
 */
package com.nd.android.coresdk.message.parser.impl;

import android.support.annotation.Keep;

import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.parser.interfaces.IBodyParser;
import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
public abstract class BaseBodyParser<T extends IMessageBody> implements IBodyParser<T> {
    protected String mContentType;

    public BaseBodyParser(String contentType) {
        mContentType = contentType;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getContentType() {
        return mContentType;
    }
}
