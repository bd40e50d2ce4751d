/*
 * Builds the text shown to group administrators when someone asks to join a group, and supplies
 * the action presenter for that request item. The text names the applicant, resolved through the
 * contact cache, and the group. It adds the applicant's note when one is present. The Boolean from
 * the name lookup is carried into the resulting pair.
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
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.NtfGroupRequestItemPresenter;
import com.nd.module_im.sysMsg.BaseSysMsgViewSupplier;
import com.nd.module_im.sysMsg.ISysMsgActionPresenter;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class NotifyGroupRequestEvent extends BaseSysMsgViewSupplier {

    public NotifyGroupRequestEvent(Context context, SystemMessageImpl systemMessage, BaseSysMsgItemPresenter.View view) {
        super(context, systemMessage, view);
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        return buildJoinRequestObservable(mContext, mJSONObject);
    }

    /**
     * 通知管理员有人发起加群请求
     * 群名称缺失时以 gid 代替，有附言时一并显示
     */
    private Observable<Pair<Boolean, CharSequence>> buildJoinRequestObservable(final Context context, final JSONObject jsonObject) {
        // A missing gid yields null instead of an observable, so callers of getContentObservable()
        // must handle null.
        String gid = jsonObject.optString("gid");
        if (TextUtils.isEmpty(gid)) {
            return null;
        }

        /* 此时 uri 为申请入群的人 */
        String operatorUid = jsonObject.optString("uri");
        String gName = null;
        JSONObject groupInfo = jsonObject.optJSONObject("group_info");
        if (groupInfo != null) {
            gName = groupInfo.optString("gname");
        }

        // Falls back to the gid when group_info or its gname is absent or empty. For example, a
        // message with gid 1001 and no group_info shows 1001 as the group name.
        if (TextUtils.isEmpty(gName)) {
            gName = gid;
        }

        // optString returns an empty string for a missing note, which selects the shorter string
        // without the note below.
        final String note = jsonObject.optString("note");
        // Final copy of the resolved group name so the anonymous mapper can read it.
        final String groupDisplayName = gName;
        return ContactCacheManagerProxy.getInstance().getDisplayNameValue(ContactCacheType.USER, operatorUid).map(new Func1<NameValue, Pair<Boolean, CharSequence>>() {
            @Override
            public Pair<Boolean, CharSequence> call(NameValue nameValue) {
                String userName = nameValue.second.toString();

                if (TextUtils.isEmpty(note)) {
                    String content = context.getString(R.string.im_chat_request_join_group, userName, groupDisplayName);
                    return Pair.create(nameValue.first, (CharSequence) content);
                } else {
                    String content = context.getString(R.string.im_chat_request_join_group_with_note, userName, groupDisplayName, note);
                    return Pair.create(nameValue.first, (CharSequence) content);
                }
            }
        });
    }

    @Override
    public ISysMsgActionPresenter getActionPresenter() {

        // Without a view there is nothing to bind actions to, so no presenter is created and null
        // is returned.
        if (mView == null) {
            return null;
        }

        // Created once and cached in the inherited field, so later calls return the same presenter
        // instance.
        if (mActionPresenter == null) {
            mActionPresenter = new NtfGroupRequestItemPresenter(mContext, mView, mSystemMessage);
        }
        return mActionPresenter;
    }
}
