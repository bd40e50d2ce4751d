/*
 * Builds the display text for a group-invite-accepted system message. It reads the group id, the
 * group name and the accepting user's URI from the message JSON, then resolves that user's display
 * name through the contact cache. The name is formatted into the im_chat_accept_group_invite
 * string, and the Boolean that came with the cached name is passed on unchanged.
 */
package com.nd.module_im.group.sysMsg;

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

public class NtfGroupInviteAcceptedViewSupplier extends BaseSysMsgViewSupplier {
    public NtfGroupInviteAcceptedViewSupplier(Context pContext, SystemMessageImpl pSystemMessage, BaseSysMsgItemPresenter.View pView) {
        super(pContext, pSystemMessage, pView);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        return getContentObservable_groupInviteAccepted(mContext, mJSONObject);
    }

    private Observable<Pair<Boolean, CharSequence>> getContentObservable_groupInviteAccepted(final Context context, final JSONObject jOsn) {
        // optString returns an empty string for a missing key, so the isEmpty check below rejects
        // a missing and a blank gid alike.
        String gid = jOsn.optString("gid");
        if (!TextUtils.isEmpty(gid)) {
            JSONObject group_info = jOsn.optJSONObject("group_info");
            // Without a group_info object the gid is shown as the name. With group_info but no
            // gname, the name becomes an empty string.
            final String groupName = group_info != null ? group_info.optString("gname") : gid;
            String uid = jOsn.optString("uri");
            // The text is formatted once for each NameValue the cache observable emits.
            return ContactCacheManagerProxy.getInstance().getDisplayNameValue(ContactCacheType.USER, uid).map(
                    new Func1<NameValue, Pair<Boolean, CharSequence>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public Pair<Boolean, CharSequence> call(NameValue nameValue) {
                            // second holds the display name; first is the flag carried into the
                            // result Pair.
                            String name = nameValue.second.toString();
                            return Pair.create(nameValue.first, context.getString(R.string.im_chat_accept_group_invite, name, groupName));
                        }
                    }
            );
        } else {
            // A message without gid yields null, not an empty observable.
            return null;
        }
    }
}
