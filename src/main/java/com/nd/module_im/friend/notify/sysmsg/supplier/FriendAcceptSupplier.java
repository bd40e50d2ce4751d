/*
 * Turns a friend-accepted system message into display text for a chat list item. The constructor
 * passes context, message and view to the base supplier, which provides the mContext and
 * mJSONObject that getContentObservable reads. The uri is taken from the nested friend object and
 * resolved to a user display name through the contact cache. Each NameValue that arrives becomes a
 * pair of its Boolean first value and the formatted accepted text.
 */
package com.nd.module_im.friend.notify.sysmsg.supplier;

import android.content.Context;
import android.support.v4.util.Pair;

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
 * 好友: 同意加好友通知 NTF_FRD_ACCEPT
 */
public class FriendAcceptSupplier extends BaseSysMsgViewSupplier {
    public FriendAcceptSupplier(Context context, SystemMessageImpl message, BaseSysMsgItemPresenter.View view) {
        super(context, message, view);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        // Returns null, not an empty observable, when the payload has no friend object, so a
        // caller must check before subscribing.
        return buildContentObservable(mContext, mJSONObject);
    }

    private Observable<Pair<Boolean, CharSequence>> buildContentObservable(final Context context, final JSONObject jsonObject) {
        JSONObject friend = jsonObject.optJSONObject("friend");
        // optJSONObject yields null both when friend is absent and when it holds a non-object
        // value such as a plain string.
        if (friend == null) {
            return null;
        } else {
            // optString gives an empty string for a missing uri, and that empty string is still
            // passed to the cache lookup.
            String uri = friend.optString("uri");

            return ContactCacheManagerProxy.getInstance().getDisplayNameValue(ContactCacheType.USER, uri).
                    map(new Func1<NameValue, Pair<Boolean, CharSequence>>() {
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
                            // Precondition: the cache must supply a non-null second value, because
                            // toString is called on it. For a resolved name n, the text is
                            // im_chat_friend_accepted formatted with n, and the Boolean first
                            // value passes through unchanged.
                            String name = nameValue.second.toString();

                            return Pair.create(nameValue.first,
                                    context.getString(R.string.im_chat_friend_accepted, name));
                        }
                    });
        }
    }
}
