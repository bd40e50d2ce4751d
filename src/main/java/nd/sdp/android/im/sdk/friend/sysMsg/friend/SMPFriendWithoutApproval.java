/*
 * Handles NTF_FRD_WITHOUT_APPROVAL, where a user is added as a friend without an approval step.
 * procSelfBusiness parses the "friend" JSON, prefers any record getFriendById already returns for
 * that user id, and passes the chosen Friend to handleFriendWithoutApproval. There addLocalFriend
 * runs on the ImComExecutor background scheduler and notifyAddFriend on the Android main thread,
 * with chain errors sent to mOnError.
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
 * 新的好友消息推送，免验证加好友
 * 
 */
public class SMPFriendWithoutApproval extends BaseSMPFriend {

    public static final String Command = "NTF_FRD_WITHOUT_APPROVAL";

    public SMPFriendWithoutApproval() {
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
                // The lookup runs on the calling thread before the chain starts. Example: if user
                // "u1" is already stored, the stored Friend replaces the parsed one and is what
                // gets saved and notified; otherwise the parsed Friend is used.
                Friend dbFriend = MyFriendsImpl.getInstance().getFriendModule().getFriendById(friend.getUserId());
                if(dbFriend != null){
                    friend = dbFriend;
                }
                handleFriendWithoutApproval(friend);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns true for every message of this type.
     */
    @Override
    public boolean needStore() {
        return true;
    }

    private void handleFriendWithoutApproval(Friend friend) {
        // A null Friend is skipped, so neither save nor notify happens.
        if (friend != null) {
            Observable.just(friend)
                    .map(new Func1<Friend, Friend>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public Friend call(Friend friend) {
                            // map returns the Friend unchanged so notifyAddFriend runs only after
                            // addLocalFriend has returned.
                            MyFriendsImpl.getInstance().getFriendModule().addLocalFriend(friend);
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
                            MyFriendsImpl.getInstance().notifyAddFriend(friend);
                        }
                    }, mOnError);
        }
    }
}
