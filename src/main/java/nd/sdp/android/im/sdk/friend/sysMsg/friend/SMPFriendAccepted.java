/*
 * Handles the NTF_FRD_ACCEPT system message by adding the accepted user as a local friend.
 * procSelfBusiness parses the "friend" JSON into a Friend with Jackson and hands it to
 * handleAcceptedFriend, which calls addLocalFriend on the ImComExecutor background scheduler and
 * then notifyAddFriend on the Android main thread. Parse errors are printed and stop processing;
 * errors inside the chain go to mOnError.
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
 * 系统消息类，同意并加好友
 * 
 */
public class SMPFriendAccepted extends BaseSMPFriend {

    public static final String Command = "NTF_FRD_ACCEPT";

    public SMPFriendAccepted() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void procSelfBusiness() {
        // The key is written as a literal here; it has the same value as FIELD_FRIEND.
        String userJson = mMessageObject.optString("friend");
        if (userJson != null) {
            ObjectMapper mapper = new ObjectMapper();
            try {
                Friend friend = mapper.readValue(userJson, Friend.class);
                handleAcceptedFriend(friend);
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

    private void handleAcceptedFriend(Friend friend) {
        // A null Friend, which Jackson returns for a JSON null, is skipped, so neither save nor
        // notify happens.
        if (friend != null) {
            // map returns the same Friend after the save, so notifyAddFriend sees it only once
            // addLocalFriend has returned.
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
