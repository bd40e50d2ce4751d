/*
 * Builds the text shown for smiley messages. It uses the message's own summary when there is one
 * and a localized smiley title otherwise. getContent delegates to getSmileyContent, which
 * subclasses can override.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ISmileyMessage;

public class SmileyMessageContentSupplier extends BaseMessageContentSupplier
{
    public SmileyMessageContentSupplier()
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
        return getSmileyContent(context, message);
    }

    protected String getSmileyContent(Context context, ISDPMessage message)
    {
        // A null message yields an empty string rather than the title, so the Context is not used
        // for it.
        if (message == null)
        {
            return "";
        }
        // A message that is not an ISmileyMessage, or whose summary is null or empty, falls
        // through to the localized title.
        if (message instanceof ISmileyMessage)
        {
            String summary = ((ISmileyMessage) message).getSummary();
            if (!TextUtils.isEmpty(summary))
            {
                return summary;
            }
        }
        return context.getString(R.string.im_chat_smiley_title);
    }

    @NonNull
    @Override
    public String getContentType()
    {
        return "smiley/xml";
    }
}
