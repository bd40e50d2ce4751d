/*
 * Produces display text for IStreamMessage messages. The synchronous getContent path returns the
 * raw message. getContentObservable emits a pair of a flag and a timestamped sentence. For
 * messages sent by the local user, it finds the conversation in the cache and then resolves the
 * chatter's display name asynchronously through the contact cache. Other stream messages are
 * formatted at once. Null messages give empty text, and non-stream messages or uncached
 * conversations fall back to the raw message.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;

import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;
import com.nd.module_im.common.utils.TimeUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.IStreamMessage;

import rx.Observable;
import rx.functions.Func1;

public class StreamMessageContentSupplier extends BaseMessageContentSupplier
{
    public StreamMessageContentSupplier()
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
        return getRawContent(context, message);
    }

    protected String getRawContent(Context context, ISDPMessage message)
    {
        // Returns the payload unformatted; nothing here checks message for null.
        return message.getRawMessage();
    }

    @Override
    protected Observable<Pair<Boolean, CharSequence>> getContentObservable(final Context context, ISDPMessage message)
    {
        if (message == null)
        {
            return Observable.just(Pair.create(true, (CharSequence) ""));
        }
        if (message instanceof IStreamMessage)
        {
            final IStreamMessage streamMessage = (IStreamMessage) message;
            // The upper 32 bits of getTime are treated as seconds: shifting right by 32 and
            // multiplying by 1000 gives milliseconds for TimeUtils, e.g. a time of 5 << 32 becomes
            // 5000.
            final String timeString = TimeUtils.getTimeString((message.getTime() >> 32) * 1000);

            if (message.isFromSelf())
            {
                // Without a cached conversation there is no chatter URI to look up, so the raw
                // message is emitted instead of a formatted sentence.
                final IConversation conversation = ConversationUtils.getConversationFromCache(message.getConversationId());
                if (conversation == null)
                {
                    return Observable.just(Pair.create(true, (CharSequence) message.getRawMessage()));
                }
                // The chatter's name is resolved asynchronously. The NameValue flag becomes the
                // pair's first element, whereas every local fallback in this method emits true.
                return ContactCacheManagerProxy.getInstance()
                        .getDisplayNameValue(ContactCacheType.USER, conversation.getChatterURI())
                        .map(new Func1<NameValue, Pair<Boolean, CharSequence>>()
                        {
                            {
                                // never true; only references ImAppFix
                                if (Boolean.FALSE)
                                {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public Pair<Boolean, CharSequence> call(NameValue nameValue)
                            {
                                String nickName = nameValue.second.toString();
                                // Type 0 selects the file string and any other type the folder
                                // string; both are formatted with the time, the chatter's nickname
                                // and the file name, in that order.
                                return streamMessage.getType() == 0 ?
                                        Pair.create(nameValue.first, (CharSequence)
                                                context.getString(R.string.im_chat_file_received_other,
                                                        timeString, nickName, streamMessage.getFileName())) :
                                        Pair.create(nameValue.first, (CharSequence)
                                                context.getString(R.string.im_chat_folder_received_other,
                                                        timeString, nickName, streamMessage.getFileName()));
                            }
                        });
            }
            //自己收到的message
            return streamMessage.getType() == 0 ?
                    Observable.just(Pair.create(true, (CharSequence) context.getString(R.string.im_chat_file_received,
                            timeString, streamMessage.getFileName())))
                    :
                    Observable.just(Pair.create(true, (CharSequence) context.getString(R.string.im_chat_folder_received,
                            timeString, streamMessage.getFileName())));
        }
        return Observable.just(Pair.create(true, (CharSequence) message.getRawMessage()));
    }

    @NonNull
    @Override
    public String getContentType()
    {
        return "stream/xml";
    }
}
