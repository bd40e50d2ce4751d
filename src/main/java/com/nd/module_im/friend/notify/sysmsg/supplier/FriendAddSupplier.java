/*
 * Produces display text for an add-friend system message. Unlike the accept supplier, it reads the
 * uri from the top level of the payload, so it never returns a null observable. The uri goes to
 * the contact cache as a user lookup, and each emitted NameValue becomes a pair of its Boolean
 * first value and text built from the im_chat_friend_accepted resource.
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
 * 好友: 添加好友 FRD_ADD
 */
public class FriendAddSupplier extends BaseSysMsgViewSupplier {
    public FriendAddSupplier(Context context, SystemMessageImpl message, BaseSysMsgItemPresenter.View view) {
        super(context, message, view);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        // Uses the context and parsed payload that the base constructor stores.
        return buildContentObservable(mContext, mJSONObject);
    }

    private Observable<Pair<Boolean, CharSequence>> buildContentObservable(final Context context, final JSONObject jsonObject) {
        // A missing uri becomes an empty string through optString and is looked up as is.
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
                        // Requires a non-null second value from the cache. The same resource as
                        // the accept case formats the name into the text.
                        String name = nameValue.second.toString();

                        return Pair.create(nameValue.first,
                                context.getString(R.string.im_chat_friend_accepted, name));
                    }
                });
    }
}
