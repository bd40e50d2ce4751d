/*
 * Builds the text for a group-level upgrade system message. getContentObservable passes the JSON
 * stored by the base class to a helper. On subscription, the helper's Observable parses it into a
 * DispatchGroupLevelUpgrade, formats one string resource and emits it as a true-flagged pair
 * before completing.
 */
package com.nd.module_im.group.sysMsg.viewSupplier;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.v4.util.Pair;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import nd.sdp.android.im.sdk.group.level.Dispatch.DispatchGroupLevelUpgrade;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * 群升级系统消息
 */
@Keep
public class GroupLevelUpgradeViewSupplier extends BaseGroupLevelViewSupplier {

    public GroupLevelUpgradeViewSupplier() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        return getContentObservable_groupUpgradeInHelper(mContext, mJSONObject);
    }

    private Observable<Pair<Boolean, CharSequence>> getContentObservable_groupUpgradeInHelper(final Context pCtx, final JSONObject pObject) {
        return Observable.create(new Observable.OnSubscribe<Pair<Boolean, CharSequence>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Pair<Boolean, CharSequence>> pSubscriber) {
                try {
                    DispatchGroupLevelUpgrade levelUpgrade = ClientResourceUtils.stringToObj(pObject.toString(), DispatchGroupLevelUpgrade.class);
                    // Unlike the downgrade case there is no cause branch: the text always takes
                    // three arguments, which are the group name, the new level number and the new
                    // level name.
                    CharSequence data = pCtx.getString(R.string.im_chat_group_level_upgrade, levelUpgrade.getGroup().getGroupName(), levelUpgrade.getSetting().getLevelNum(), levelUpgrade.getSetting().getLevelName());
                    pSubscriber.onNext(Pair.create(true, data));
                    pSubscriber.onCompleted();
                } catch (Exception pE) {
                    pE.printStackTrace();
                    // Any parse failure or null nested object ends the stream with onError instead
                    // of an item.
                    pSubscriber.onError(pE);
                }
            }
        });

    }
}
