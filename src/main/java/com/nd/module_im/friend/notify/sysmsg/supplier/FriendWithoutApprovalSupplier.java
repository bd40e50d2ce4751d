/*
 * Produces display text for a friend added without approval. Like the accept supplier, it reads
 * the uri from a nested friend object and returns null when that object is missing. Otherwise the
 * uri is resolved to a user display name through the contact cache. Each NameValue becomes a pair
 * of its Boolean first value and text built from the im_chat_friend_accepted resource.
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
 * 好友: 好友添加不需要验证 NTF_FRD_WITHOUT_APPROVAL
 */
public class FriendWithoutApprovalSupplier extends BaseSysMsgViewSupplier {
    public FriendWithoutApprovalSupplier(Context context, SystemMessageImpl message, BaseSysMsgItemPresenter.View view) {
        super(context, message, view);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        // May return null, so callers must check the result before subscribing.
        return buildContentObservable(mContext, mJSONObject);
    }

    private Observable<Pair<Boolean, CharSequence>> buildContentObservable(final Context context, final JSONObject jsonObject) {
        JSONObject jsonObject1 = jsonObject.optJSONObject("friend");
        // optJSONObject returns null when friend is absent or holds a value that is not an object,
        // and both cases lead to the null return.
        if(jsonObject1 == null){
            return null;
        }else{
            // A friend object without uri yields an empty string, which is still sent to the
            // cache.
            String uri = jsonObject1.optString("uri");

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
                            // Requires a non-null second value from the cache. For a name n, the
                            // text is im_chat_friend_accepted formatted with n, and first passes
                            // through unchanged.
                            String name = nameValue.second.toString();

                            return Pair.create(nameValue.first,
                                    context.getString(R.string.im_chat_friend_accepted, name));
                        }
                    });
        }
    }
}
