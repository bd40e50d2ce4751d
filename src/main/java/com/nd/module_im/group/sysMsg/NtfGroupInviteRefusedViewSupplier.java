/*
 * Builds the display text for a group-invite-refused system message. It reads the group id, the
 * group name and the refusing user's URI from the message JSON, then resolves that user's display
 * name through the contact cache. The name is formatted into the im_chat_refuse_group_invite
 * string, and the Boolean from the cache passes through.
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

public class NtfGroupInviteRefusedViewSupplier extends BaseSysMsgViewSupplier {

    public NtfGroupInviteRefusedViewSupplier(Context pContext, SystemMessageImpl pSystemMessage, BaseSysMsgItemPresenter.View pView) {
        super(pContext, pSystemMessage, pView);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        return getContentObservable_groupInviteRefused(mContext, mJSONObject);
    }

    private Observable<Pair<Boolean, CharSequence>> getContentObservable_groupInviteRefused(final Context context, final JSONObject jOsn) {
        // A missing gid reads as an empty string, so both absent and blank values take the null
        // branch.
        String gid = jOsn.optString("gid");
        if (!TextUtils.isEmpty(gid)) {
            JSONObject group_info = jOsn.optJSONObject("group_info");
            // Example: with no group_info and gid "12", the text names the group "12". With
            // group_info lacking gname, the group name is empty.
            final String groupName = group_info != null ? group_info.optString("gname") : gid;
            String uid = jOsn.optString("uri");
            // Each NameValue emitted by the cache becomes one formatted Pair.
            return ContactCacheManagerProxy.getInstance().getDisplayNameValue(ContactCacheType.USER, uid).map(
                    new Func1<NameValue, Pair<Boolean, CharSequence>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public Pair<Boolean, CharSequence> call(NameValue nameValue) {
                            // The user name comes before the group name in the format arguments.
                            String name = nameValue.second.toString();
                            return Pair.create(nameValue.first, context.getString(R.string.im_chat_refuse_group_invite, name, groupName));
                        }
                    }
            );
        } else {
            // Returns null rather than an empty observable when gid is missing.
            return null;
        }
    }
}
