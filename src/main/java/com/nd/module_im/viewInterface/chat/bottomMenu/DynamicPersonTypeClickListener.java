/*
 * Handles a click on a dynamic menu item in a one-to-one chat. It fetches the display names of the
 * current user and the chat partner. It fills those names, both ids and the conversation id into
 * the URL through AppMenuUtil.replacePsnParam, then opens the result. Unlike the group listener it
 * adds no permission check and no scheduler switch, so the handler runs on whichever thread the
 * name lookups emit on.
 */
package com.nd.module_im.viewInterface.chat.bottomMenu;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.util.AppMenuUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observable;
import rx.functions.Action1;

@Keep
public class DynamicPersonTypeClickListener implements BottomFunction_DynChatInput.TypeClickListener {
    /**
     * Value 1 matches ConversationType.P2P.
     */
    public static final int PERSON_TYPE = 1;

    public DynamicPersonTypeClickListener() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onClick(final Context context, final String url, final IConversation conversation) {
        final String currentUri = IMGlobalVariable.getCurrentUri();
        final String chatterUri = conversation.getChatterURI();

        // Both lookups use the USER cache type. concat keeps order, so index 0 is the current
        // user's name and index 1 is the partner's.
        Observable.concat(
                ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(ContactCacheType.USER, currentUri)
                , ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(ContactCacheType.USER, chatterUri)
        ).toList()
                .subscribe(new Action1<List<CharSequence>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(List<CharSequence> charSequences) {
                        handlePersonResult(charSequences);
                    }

                    public void handlePersonResult(List<CharSequence> charSequences) {
                        // Fewer than two names means nothing opens. An empty name falls back to
                        // its uid; for example, a blank partner name puts chatterUri in the name
                        // slot.
                        if (charSequences != null && charSequences.size() >= 2) {
                            String selfUid = currentUri;
                            String selfName = !TextUtils.isEmpty(charSequences.get(0)) ? charSequences.get(0).toString() : selfUid;
                            String chatterUid = chatterUri;
                            String chatterName = !TextUtils.isEmpty(charSequences.get(1)) ? charSequences.get(1).toString() : chatterUid;
                            String calcUrl = AppMenuUtil.replacePsnParam(url, currentUri, selfName, chatterUri, chatterName, conversation.getConversationId());
                            CommonUtils.handleUrlEventCMPAndHttp(context, calcUrl);
                        }
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        logError(throwable);
                    }

                    // Failures are printed only, and the user sees no message.
                    public void logError(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
