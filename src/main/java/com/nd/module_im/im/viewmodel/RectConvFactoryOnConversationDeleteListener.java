/*
 * Keeps the RecentConversationFactory singleton in step with conversation deletions: it is
 * registered through @Service as an OnConversationDeleteListener, and on each deletion it removes
 * the matching cached entry.
 */
package com.nd.module_im.im.viewmodel;

import android.support.annotation.Keep;
import android.support.annotation.Nullable;

import com.nd.android.coresdk.conversation.interfaces.OnConversationDeleteListener;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
@Service(OnConversationDeleteListener.class)
public class RectConvFactoryOnConversationDeleteListener implements OnConversationDeleteListener {

    public RectConvFactoryOnConversationDeleteListener() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onDelete(@Nullable String conversationId, @Nullable String contactId) {
        // Tries the contact id first and falls back to the conversation id only when removeConv
        // returns false; either id may be null and is passed on unchanged.
        if(!RecentConversationFactory.getInstance().removeConv(contactId)){
            RecentConversationFactory.getInstance().removeConv(conversationId);
        }
    }
}
