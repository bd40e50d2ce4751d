/*
 * Builds the display text for a system message saying an administrator refused a join request. The
 * operator's display name is resolved asynchronously through the contact cache and mapped into a
 * (Boolean, text) pair.
 */
package com.nd.module_im.group.sysmsg.request;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.sysMsg.BaseSysMsgViewSupplier;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class NotifyGroupRequestRefusedEvent extends BaseSysMsgViewSupplier {
    public NotifyGroupRequestRefusedEvent(Context context, SystemMessageImpl systemMessage,
                                          BaseSysMsgItemPresenter.View view) {
        super(context, systemMessage, view);
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {

        return buildRefuseRequestObservable(mContext, mJSONObject);
    }

    /**
     * 构造管理员拒绝加群请求的消息
     */
    private Observable<Pair<Boolean, CharSequence>> buildRefuseRequestObservable(final Context context, final JSONObject jsonObject) {

        String gid = jsonObject.optString("gid");
        // Without a gid no observable is built and null is returned, so callers of
        // getContentObservable() must handle null.
        if (TextUtils.isEmpty(gid)) {
            return null;
        }

        // optString yields an empty string when the operator key is absent, and that empty value
        // is still looked up.
        String operatorUid = jsonObject.optString("operator");
        return ContactCacheManagerProxy.getInstance().getDisplayNameValue(ContactCacheType.USER, operatorUid).map(new Func1<NameValue, Pair<Boolean, CharSequence>>() {
            @Override
            public Pair<Boolean, CharSequence> call(NameValue nameValue) {
                // The second part of the name value fills the refusal string. Its Boolean first
                // part becomes the pair's first element unchanged.
                String manger = nameValue.second.toString();

                String content = context.getString(R.string.im_chat_refuse_group_request, manger);
                return Pair.create(nameValue.first, (CharSequence) content);
            }
        });
    }

}
