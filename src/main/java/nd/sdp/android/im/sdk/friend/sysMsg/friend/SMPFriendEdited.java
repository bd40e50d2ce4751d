/*
 * Handles NTF_FRD_EDIT, which carries a changed friend record: procSelfBusiness parses the
 * "friend" JSON with Jackson, and handleEditedFriend passes the result to onEditFriend on the
 * ImComExecutor background scheduler, then to notifyEditFriend on the Android main thread. Unlike
 * the three add-friend processors, it does not override needStore.
 */
package nd.sdp.android.im.sdk.friend.sysMsg.friend;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.sdk.friend.Friend;
import nd.sdp.android.im.sdk.friend.impl.MyFriendsImpl;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 好友编辑消息
 * 
 */
public class SMPFriendEdited extends BaseSMPFriend {

    public static final String Command = "NTF_FRD_EDIT";

    public SMPFriendEdited() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void procSelfBusiness() {
        String userJson = mMessageObject.optString(FIELD_FRIEND);
        if (userJson != null) {
            ObjectMapper mapper = new ObjectMapper();
            try {
                Friend friend = mapper.readValue(userJson, Friend.class);
                handleEditedFriend(friend);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
    
    private void handleEditedFriend(Friend friend) {
        // onEditFriend runs first and notifyEditFriend gets the same object only after it returns;
        // an exception in either step is routed to mOnError.
        Observable.just(friend)
                .map(new Func1<Friend, Friend>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public Friend call(Friend friend) {
                        // Returns the input unchanged so the notify step receives the Friend that
                        // was just applied.
                        MyFriendsImpl.getInstance().getFriendModule().onEditFriend(friend);
                        return friend;
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Friend>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Friend friend) {
                        MyFriendsImpl.getInstance().notifyEditFriend(friend);
                    }
                }, mOnError);
    }
}
