/*
 * Supplies fixed text for a became-friends system message. It reads no payload field and makes no
 * contact lookup, so the observable emits one pair of true and the im_chat_friend_be_friends
 * string, then completes.
 */
package com.nd.module_im.friend.notify.sysmsg.supplier;

import android.content.Context;
import android.support.v4.util.Pair;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.sysMsg.BaseSysMsgViewSupplier;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;

/**
 * 好友: 已成为好友 FRD_APPROVAL
 */
public class FriendApprovalSupplier extends BaseSysMsgViewSupplier {
    public FriendApprovalSupplier(Context context, SystemMessageImpl message, BaseSysMsgItemPresenter.View view) {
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
        // The Boolean is hard-coded true because there is no cache result to carry. The string is
        // resolved when getContentObservable runs, not when a subscriber arrives.
        Pair<Boolean, CharSequence> pair = Pair.create(true,
                context.getString(R.string.im_chat_friend_be_friends));
        return Observable.just(pair);
    }
}
