/*
 * Contract between a friend list screen and its presenter: loadFriends starts a load and cancel
 * stops it. The view is told of a result, an error, or whether work is pending, and the result
 * bundles the friend list with the app's friend policy.
 */
package com.nd.im.friend.ui.contract;

import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.sdk.friend.model.FriendAppPolicy;

import java.util.List;

public interface FriendListPresenter {
     interface FriendListView {
        void getFriendListSuccess(FriendListResult friendList);
        void error(Throwable e);
        void pending(boolean pending);
    }
    void loadFriends();
    void cancel();

    public static class FriendListResult
    {
        public List<Friend> friends;
        public FriendAppPolicy policy;

        public FriendListResult(List<Friend> friends, FriendAppPolicy policy) {
            super();
            this.friends = friends;
            this.policy = policy;
        }
        public static FriendListResult create(List<Friend> friends,FriendAppPolicy policy){
            return new FriendListResult(friends,policy);
        }
    }
}
