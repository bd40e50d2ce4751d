/*
 * Handles the NTF_TAG_EDIT system message in the same way the add processor handles additions. It
 * parses the tag field as a FriendGroup, hands it to editLocalFriendGroup on the background
 * scheduler and then reports it on the main thread through notifyRenameFriendGroup. Parsing
 * happens synchronously, while storage and notification are queued through the reactive chain with
 * failures routed to mOnError.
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
public class SMPFriendTagModify extends BaseSMPFriendTag {

    public static final String Command = "NTF_TAG_EDIT";

    public SMPFriendTagModify() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void procSelfBusiness() {
        String strTag = mMessageObject.optString(FIELD_FRIEND_GROUP_TAG);
        ObjectMapper mapper = new ObjectMapper();
        try {
            // Jackson maps the whole tag JSON onto FriendGroup. If parsing fails, the edit is
            // skipped entirely and the exception is only printed by the catch below.
            FriendGroup group = mapper.readValue(strTag, FriendGroup.class);
            onEditFriendGroup(group);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The edited group flows through map unchanged, so the object written locally is the same one
     * passed to observers. Observers receive it as a rename event, even though the whole group
     * object was handed to the local edit.
     */
    private void onEditFriendGroup(FriendGroup fGroad) {
        Observable.just(fGroad)
                .map(new Func1<FriendGroup, FriendGroup>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public FriendGroup call(FriendGroup friendGroup) {
                        MyFriendsImpl.getInstance().getFriendModule().editLocalFriendGroup(friendGroup);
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
                        MyFriendsImpl.getInstance().notifyRenameFriendGroup(friendGroup);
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
