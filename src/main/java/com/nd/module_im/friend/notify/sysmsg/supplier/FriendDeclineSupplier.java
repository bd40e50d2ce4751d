/*
 * Builds display text for a declined friend request. The decliner's uri from the top level of the
 * payload is resolved to a user display name through the contact cache. Each NameValue is then
 * mapped to a pair of its Boolean first value and one of two refusal texts, chosen by whether the
 * payload carries a content field.
 */
package com.nd.module_im.friend.notify.sysmsg.supplier;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.sysMsg.BaseSysMsgViewSupplier;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * 好友: 拒绝加好友 NTF_FRD_DECLINE
 */
public class FriendDeclineSupplier extends BaseSysMsgViewSupplier {

    public FriendDeclineSupplier(Context context, SystemMessageImpl message, BaseSysMsgItemPresenter.View view) {
        super(context, message, view);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        return buildContentObservable(mContext, mJSONObject);
    }

    private Observable<Pair<Boolean, CharSequence>> buildContentObservable(final Context context, final JSONObject jsonObject) {
        // A missing uri becomes an empty string and is still looked up.
        String uri = jsonObject.optString("uri");

        return ContactCacheManagerProxy.getInstance().getDisplayNameValue(ContactCacheType.USER, uri).map(new Func1<NameValue, Pair<Boolean, CharSequence>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Pair<Boolean, CharSequence> call(NameValue nameValue) {
                return toPair(nameValue);
            }

            Pair<Boolean, CharSequence> toPair(NameValue nameValue) {
                final String name = nameValue.second.toString();

                // The content field is read again for each name the cache emits, not once up
                // front. The jsonObject captured here is the same payload passed in.
                String content = jsonObject.optString("content");
                // With content "busy" the text is im_chat_friend_refused_reason formatted with the
                // name and "busy". With content missing or empty, optString returns an empty
                // string, and im_chat_friend_refused with only the name is used.
                if (TextUtils.isEmpty(content)) {
                    return Pair.create(nameValue.first, context.getString(R.string.im_chat_friend_refused, name));
                } else {
                    return Pair.create(nameValue.first,
                            context.getString(R.string.im_chat_friend_refused_reason, name, content));
                }
            }
        });
    }
}
