/*
 * Handles FRD_APPROVAL, an approval delivered as a conversation message whose payload carries both
 * parties. procSelfBusiness parses friend_receiver, switches to friend_sender when the receiver's
 * user id equals the uri from IMSDKGlobalVariable.getCurrentUri, and passes the chosen Friend to
 * handleApprovalFriend. That method saves it with addLocalFriend on the ImComExecutor background
 * scheduler and calls notifyAddFriend on the Android main thread, sending chain errors to
 * mOnError.
 */
package nd.sdp.android.im.sdk.friend.sysMsg.friend;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.sdk.friend.Friend;
import nd.sdp.android.im.sdk.friend.impl.MyFriendsImpl;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 系统消息类，消息会话形式发送的同意并加好友
 * 
 */
public class SMPFriendApprovalConversation extends BaseSMPFriend {

    public static final String Command = "FRD_APPROVAL";

    public SMPFriendApprovalConversation() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void procSelfBusiness() {
        String userJson = mMessageObject.optString(FIELD_FRIEND_RECIEVER);
        if (userJson != null) {
            ObjectMapper mapper = new ObjectMapper();
            try {
                Friend friend = mapper.readValue(userJson, Friend.class);
                // Example: with current uri "u1", a receiver of "u1" makes the sender the result,
                // while a receiver of "u2" is used as is; a receiver whose user id is null throws
                // here and the catch only prints it.
                String myself = IMSDKGlobalVariable.getCurrentUri();
                // when the receiver is the current user, the new friend is the sender
                if (friend.getUserId().equals(myself)) {
                    userJson = mMessageObject.optString(FIELD_FRIEND_SENDER);
                    if(userJson != null){
                        friend = mapper.readValue(userJson, Friend.class);
                    }else{
                        return;
                    }
                }
                handleApprovalFriend(friend);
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

    private void handleApprovalFriend(Friend friend) {
        // A null Friend is skipped; otherwise addLocalFriend finishes before notifyAddFriend runs
        // on the main thread.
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
