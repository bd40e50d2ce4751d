/*
 * Describes video messages under the "video/xml" key with a fixed localized label rather than any
 * content taken from the message itself.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;

public class VideoMessageContentSupplier extends BaseMessageContentSupplier
{
    public VideoMessageContentSupplier()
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
        return getVideoContent(context, message);
    }

    protected String getVideoContent(Context context, ISDPMessage message)
    {
        // Null and non-IVideoMessage input yield null, so getContent can return null; every video
        // message gets the same string resource.
        if (message == null || !(message instanceof IVideoMessage))
        {
            return null;
        }
        return context.getString(R.string.im_chat_video_message);
    }

    @NonNull
    @Override
    public String getContentType()
    {
        return "video/xml";
    }
}
