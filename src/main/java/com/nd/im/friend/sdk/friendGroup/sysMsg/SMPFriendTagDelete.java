/*
 * Handles the NTF_TAG_DELETE system message. It reads the numeric tag_id, removes that friend
 * group from local storage on the background scheduler and then announces the removal on the
 * Android main thread. A failure in either step goes to the base class's mOnError rather than
 * being thrown to the caller.
 */
package com.nd.im.friend.sdk.friendGroup.sysMsg;

import android.support.annotation.Keep;

import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPFriendTagDelete extends BaseSMPFriendTag{

    public static final String Command = "NTF_TAG_DELETE";

    public SMPFriendTagDelete() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void procSelfBusiness() {
        // Only the id is read, not the tag JSON used by the add and edit processors, so this path
        // has no parsing step and no catch block.
        long tagId = mMessageObject.optLong("tag_id");
        onRemoveFriendGroup(tagId);
    }

    /**
     * The id passes through map unchanged, so the value given to notifyRemoveFriendGroup is the
     * same one removed locally. The notification is delivered on the main thread only after that
     * removal has finished on the background scheduler.
     */
    private void onRemoveFriendGroup(long fgId) {
        Observable.just(fgId)
                .map(new Func1<Long, Long>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Long call(Long fgId) {
                        MyFriendsImpl.getInstance().getFriendModule().removeLocalFriendGroup(fgId);
                        return fgId;
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Long fgId) {
                        MyFriendsImpl.getInstance().notifyRemoveFriendGroup(fgId);
                    }
                }, mOnError);
    }

    @Override
    public boolean needStore() {
        return false;
    }

    @Override
    public String getCommand() {
        return Command;
    }
}
