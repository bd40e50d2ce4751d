/*
 * Handles the NTF_TAG_ADD system message. It reads the tag field as JSON, maps it to a
 * FriendGroup, stores it locally on the background scheduler and then notifies listeners on the
 * Android main thread. Parsing runs synchronously inside procSelfBusiness, and only the local
 * store and the notification are asynchronous. Errors from either of those two stages reach the
 * mOnError callback inherited from the base class.
 */
package com.nd.im.friend.sdk.friendGroup.sysMsg;

import android.support.annotation.Keep;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friendGroup.model.FriendGroup;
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
public class SMPFriendTagAdd extends BaseSMPFriendTag{

    public static final String Command = "NTF_TAG_ADD";

    public SMPFriendTagAdd() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void procSelfBusiness() {
        String strTag = mMessageObject.optString(FIELD_FRIEND_GROUP_TAG);
        ObjectMapper mapper = new ObjectMapper();
        // Any parse failure is printed and dropped here, so a malformed tag leads to neither a
        // local change nor a notification.
        try {
            FriendGroup group = mapper.readValue(strTag, FriendGroup.class);
            onAddFriendGroup(group);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The group is stored first and then announced. The map step runs on the background scheduler,
     * so the local write stays off the main thread. The subscriber runs on the main thread only
     * after the write has returned, so observers are told about a group that is already stored.
     */
    private void onAddFriendGroup(FriendGroup fGroad) {
        Observable.just(fGroad)
                .map(new Func1<FriendGroup, FriendGroup>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public FriendGroup call(FriendGroup friendGroup) {
                        MyFriendsImpl.getInstance().getFriendModule().addLocalFriendGroup(friendGroup);
                        return friendGroup;
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FriendGroup>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(FriendGroup friendGroup) {
                        MyFriendsImpl.getInstance().notifyAddFriendGroup(friendGroup);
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
