/*
 * Acts as a fallback under the "unknown" key: for any message, including null, the content is the
 * same localized unknown-message string.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class UnknownMessageContentSupplier extends BaseMessageContentSupplier
{
    public UnknownMessageContentSupplier()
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
        // The message is never inspected; only the Context is needed, to load the string resource.
        return context.getString(R.string.im_chat_unknown_message);
    }

    @NonNull
    @Override
    public String getContentType()
    {
        return "unknown";
    }
}
