/*
 * Supplies content and actions for a group-invitation system message. The text needs an "info"
 * object and a gid, taken from the top level or from inside info. The inviter comes from the
 * "operator" key and the group name from info. The inviter's display name, resolved through the
 * contact cache, is formatted into im_chat_group_invite, keeping the cache's Boolean. An
 * NtfGroupInvitedItemPresenter handles actions; it is created on first request, but only when a
 * view is present.
 */
package com.nd.module_im.group.sysMsg;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.group.presenter.impl.NtfGroupInvitedItemPresenter;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.sysMsg.BaseSysMsgViewSupplier;
import com.nd.module_im.sysMsg.ISysMsgActionPresenter;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class NtfGroupInvitedViewSupplier extends BaseSysMsgViewSupplier {

    public NtfGroupInvitedViewSupplier(Context pContext, SystemMessageImpl pSystemMessage, BaseSysMsgItemPresenter.View pView) {
        super(pContext, pSystemMessage, pView);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public ISysMsgActionPresenter getActionPresenter() {
        // Nothing is created or cached without a view, so a later call after a view exists still
        // builds the presenter.
        if (mView == null) {
            return null;
        }

        // Created once and reused, so repeated calls return the same presenter.
        if (mActionPresenter == null) {
            mActionPresenter = new NtfGroupInvitedItemPresenter(mContext, mView, mSystemMessage);
        }
        return mActionPresenter;
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        return getContentObservable_groupInvited(mContext, mJSONObject);
    }

    private Observable<Pair<Boolean, CharSequence>> getContentObservable_groupInvited(final Context context, final JSONObject jOsn) {
        String gid = jOsn.optString("gid");
        // info is required even when the top level already carries a gid.
        JSONObject jInfo = jOsn.optJSONObject("info");
        if (jInfo == null) {
            return null;
        }
        // The top-level gid wins; the one inside info is only consulted when the top-level value
        // is missing or empty.
        if (TextUtils.isEmpty(gid)) {
            gid = jInfo.optString("gid");
            if (TextUtils.isEmpty(gid)) {
                return null;
            }
        }

        // The inviter is read from "operator", whereas the accepted and refused suppliers read
        // "uri".
        String uid = jOsn.optString("operator");
        // A missing gname gives an empty group name.
        final String groupName = jInfo.optString("gname");
        return ContactCacheManagerProxy.getInstance().getDisplayNameValue(ContactCacheType.USER, uid).map(
                new Func1<NameValue, Pair<Boolean, CharSequence>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Pair<Boolean, CharSequence> call(NameValue nameValue) {
                        String name = nameValue.second.toString();
                        // The inviter's name comes first and the group name second in the format
                        // arguments.
                        return Pair.create(nameValue.first, context.getString(R.string.im_chat_group_invite, name, groupName));
                    }
                }
        );
    }
}
