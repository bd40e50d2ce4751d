/*
 * Builds the text for a group-level downgrade system message. getContentObservable hands the JSON
 * stored by the base class to a helper. On subscription, the helper's Observable parses it into a
 * DispatchGroupLevelDegrade, picks one of three string resources by its cause, and emits the
 * formatted text as a true-flagged pair before completing.
 */
package com.nd.module_im.group.sysMsg.viewSupplier;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.v4.util.Pair;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import nd.sdp.android.im.sdk.group.level.Dispatch.DispatchGroupLevelDegrade;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * 群降级系统消息
 */
@Keep
public class GroupLevelDegradeViewSupplier extends BaseGroupLevelViewSupplier {

    public GroupLevelDegradeViewSupplier() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        return getContentObservable_groupDegradeInHelper(mContext, mJSONObject);
    }

    private Observable<Pair<Boolean, CharSequence>> getContentObservable_groupDegradeInHelper(final Context pCtx, final JSONObject pObject) {

        return Observable.create(new Observable.OnSubscribe<Pair<Boolean, CharSequence>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Pair<Boolean, CharSequence>> pSubscriber) {
                try {
                    // Parsing runs on each subscription, so each subscriber parses the JSON again;
                    // a failure here, or a null nested object below, lands in the catch.
                    DispatchGroupLevelDegrade levelDegrade = ClientResourceUtils.stringToObj(pObject.toString(), DispatchGroupLevelDegrade.class);

                    CharSequence data;
                    // Cause 0 formats five arguments in this order: the previous level number and
                    // name, the group name, then the new level number and name.
                    if (levelDegrade.getCause() == 0) {
                        data = pCtx.getString(R.string.im_chat_group_level_degrade_modify, levelDegrade.getLastSetting().getLevelNum(), levelDegrade.getLastSetting().getLevelName(), levelDegrade.getGroup().getGroupName(), levelDegrade.getSetting().getLevelNum(), levelDegrade.getSetting().getLevelName());
                    } else if (levelDegrade.getCause() == 2) {
                        data = pCtx.getString(R.string.im_chat_group_level_degrade_expire, levelDegrade.getGroup().getGroupName(), levelDegrade.getSetting().getLevelNum(), levelDegrade.getSetting().getLevelName());
                    } else {
                        // Any cause other than 0 or 2, such as 1, uses the three-argument
                        // unqualified text: group name, new level number, new level name.
                        data = pCtx.getString(R.string.im_chat_group_level_degrade_unqualify, levelDegrade.getGroup().getGroupName(), levelDegrade.getSetting().getLevelNum(), levelDegrade.getSetting().getLevelName());
                    }

                    pSubscriber.onNext(Pair.create(true, data));

                    pSubscriber.onCompleted();
                } catch (Exception pE) {
                    pE.printStackTrace();
                    // Errors end the stream with onError and no item, so no text is emitted for
                    // this message.
                    pSubscriber.onError(pE);
                }
            }
        });
    }
}
