/*
 * Supplies the text of ITextMessage messages under the "text/plain" key, returning getText as is,
 * with no formatting.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

public class TextMessageContentSupplier extends BaseMessageContentSupplier
{
    public TextMessageContentSupplier()
    {
        // never true; only references ImAppFix
        if (Boolean.FALSE)
        {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected CharSequence getContent(Context context, ISDPMessage message)
    {
        return getTextContent(context, message);
    }

    protected String getTextContent(Context context, ISDPMessage message)
    {
        // A null or non-text message yields null rather than an empty string, so getContent can
        // return null.
        if (message == null || !(message instanceof ITextMessage))
        {
            return null;
        }
        return ((ITextMessage) message).getText();
    }

    @NonNull
    @Override
    public String getContentType()
    {
        return "text/plain";
    }
}
