/*
 * Produces display text for a friend-removed system message. The uri at the top level of the
 * payload is looked up in the contact cache as a user. Each resolved NameValue becomes a pair of
 * its Boolean first value and the im_chat_friend_removed string formatted with the display name.
 * The returned observable is never null, and the lookup only runs when something subscribes to the
 * chain the cache returns.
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
 * 好友: 已删除好友通知 NTF_FRD_DELETE
 */
public class FriendDeleteSupplier extends BaseSysMsgViewSupplier {
    public FriendDeleteSupplier(Context context, SystemMessageImpl message, BaseSysMsgItemPresenter.View view) {
        super(context, message, view);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        // Reads the context and parsed payload prepared by the base constructor.
        return buildContentObservable(mContext, mJSONObject);
    }

    private Observable<Pair<Boolean, CharSequence>> buildContentObservable(final Context context, final JSONObject jsonObject) {
        // optString turns a missing uri into an empty string, which is passed to the cache without
        // a check.
        String uri = jsonObject.optString("uri");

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
                        // The cache must provide a non-null second value, since toString is called
                        // on it. For a name n, the text is im_chat_friend_removed formatted with
                        // n.
                        String name = nameValue.second.toString();
                        return Pair.create(nameValue.first, context.getString(R.string.im_chat_friend_removed, name));
                    }
                });
    }
}
