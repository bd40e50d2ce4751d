/*
 * Supplies the fixed text of a role-reset system message. It reads nothing from the message JSON;
 * the text comes only from a string resource.
 */
package com.nd.module_im.group.sysmsg.role;

import android.content.Context;
import android.support.v4.util.Pair;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.sysMsg.BaseSysMsgViewSupplier;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class GroupRoleResetEvent extends BaseSysMsgViewSupplier {

    public GroupRoleResetEvent(Context context, SystemMessageImpl systemMessage, BaseSysMsgItemPresenter.View view) {
        super(context, systemMessage, view);
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        return buildRoleResetObservable(mContext, mJSONObject);
    }

    /**
     * 构造角色重置的提示消息
     */
    private Observable<Pair<Boolean, CharSequence>> buildRoleResetObservable(final Context context, final JSONObject jsonObject) {
        // Observable.create runs this body on each subscription, emitting exactly one pair whose
        // Boolean is always true and then completing.
        return Observable.create(new Observable.OnSubscribe<Pair<Boolean, CharSequence>>() {
            @Override
            public void call(Subscriber<? super Pair<Boolean, CharSequence>> subscriber) {
                try {
                    String text = context.getString(R.string.im_chat_role_reset);
                    subscriber.onNext(Pair.create(true, (CharSequence) text));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }
}
