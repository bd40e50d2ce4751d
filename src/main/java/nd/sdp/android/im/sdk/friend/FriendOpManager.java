/*
 * Turns friend change callbacks into a stream of (FriendOp, Friend) pairs. The singleton registers
 * itself with MyFriendsImpl as an observer on construction. Each callback then pushes one pair
 * into a PublishSubject, so subscribers get only the events sent after they subscribe.
 */
package nd.sdp.android.im.sdk.friend;

import android.support.v4.util.Pair;

import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.sdk.friend.enumConst.FriendOp;
import nd.sdp.android.im.sdk.friend.impl.MyFriendsImpl;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * 用以管理给外面提供好友变动信息的主题
 */
public class FriendOpManager implements IFriendChangedObserver {
    private static FriendOpManager instance = new FriendOpManager();

    public static FriendOpManager getInstance(){
        return instance;
    }

    private PublishSubject<Pair<FriendOp, Friend>> opSubject;

    private FriendOpManager(){
        opSubject = PublishSubject.create();
        MyFriendsImpl.getInstance().addFriendChangedObserver(this);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public Observable<Pair<FriendOp, Friend>> getFriendOpKeepAction(){
        // The returned stream wraps the subject current at call time. On an error, doOnError swaps
        // in a fresh subject for later events; existing subscribers, now terminated, must call
        // this again to receive them.
        return opSubject.asObservable().doOnError(new Action1<Throwable>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Throwable throwable) {
                //主题出错时重置主题
                opSubject = PublishSubject.create();
            }
        });
    }

    @Override
    public void onFriendDataInit() {
        // The paired Friend is freshly constructed with nothing set.
        opSubject.onNext(Pair.create(FriendOp.inited, new Friend()));
    }

    @Override
    public void onAddFriend(Friend friend) {
        opSubject.onNext(Pair.create(FriendOp.add, friend));
    }

    @Override
    public void onRemoveFriend(String uid) {
        // A removal carries only the user id, set on a new Friend.
        Friend f = new Friend();
        f.setUserId(uid);
        opSubject.onNext(Pair.create(FriendOp.delete, f));
    }

    @Override
    public void onFriendInfoChanged(Friend friend) {
        opSubject.onNext(Pair.create(FriendOp.modify, friend));
    }
}
