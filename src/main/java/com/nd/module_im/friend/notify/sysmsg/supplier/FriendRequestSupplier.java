/*
 * Handles an incoming friend request message, both its display text and its row actions.
 * getContentObservable resolves the requester's top-level uri to a user display name through the
 * contact cache. It then maps each NameValue to a pair of its Boolean first value and request
 * text, adding the optional message field when one is present. getActionPresenter lazily builds
 * one FriendRequestedItemPresenter from the context, view and system message, and reuses it on
 * later calls.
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
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.FriendRequestedItemPresenter;
import com.nd.module_im.sysMsg.BaseSysMsgViewSupplier;
import com.nd.module_im.sysMsg.ISysMsgActionPresenter;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * 好友: 请求加好友通知 NTF_FRD_REQUEST
 */
public class FriendRequestSupplier extends BaseSysMsgViewSupplier {
    public FriendRequestSupplier(Context context, SystemMessageImpl message, BaseSysMsgItemPresenter.View view) {
        super(context, message, view);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public ISysMsgActionPresenter getActionPresenter() {
        if (mView == null) {
            return null;
        } else if (mActionPresenter == null) {
            mActionPresenter = new FriendRequestedItemPresenter(mContext, mView, mSystemMessage);
        }

        return mActionPresenter;
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        // Uses mContext and mJSONObject from the base constructor.
        return buildContentObservable(mContext, mJSONObject);
    }

    private Observable<Pair<Boolean, CharSequence>> buildContentObservable(final Context context, final JSONObject jsonObject) {
        // A missing uri becomes an empty string and is still looked up.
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
                        String name = nameValue.second.toString();

                        // The message field is read for each emitted name. With message "hi" the
                        // text is im_chat_friend_requested_content formatted with the name and
                        // "hi". With message missing or empty, im_chat_friend_requested with only
                        // the name is used.
                        String message = jsonObject.optString("message");
                        if (TextUtils.isEmpty(message)) {
                            return Pair.create(nameValue.first, context.getString(R.string.im_chat_friend_requested, name));
                        } else {
                            return Pair.create(nameValue.first, context.getString(R.string.im_chat_friend_requested_content,
                                    name, message));
                        }
                    }
                });
    }
}
