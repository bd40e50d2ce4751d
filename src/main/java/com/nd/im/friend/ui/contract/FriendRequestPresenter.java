/*
 * Contract for the friend request screen: the presenter loads requests by page, accepts, ignores
 * or sends requests, and reports each outcome through a matching view callback, with separate
 * error callbacks for loading, accepting and deleting.
 */
package com.nd.im.friend.ui.contract;

import com.nd.im.friend.sdk.friend.model.FriendRequest;

import java.util.List;

public interface FriendRequestPresenter  {
    public void loadRequests(int page,int pageSize);
    public void cancel();
    public void accept(FriendRequest request);
    public void addFriend2(String uri);
    public void ignore(FriendRequest request);
    public interface FriendRequestView{
        public void showRequests(List<FriendRequest> requests,int page,int pageSize);
        public void showException(Exception e);
        public void showMessage(String message);
        public void showError(Throwable throwable);
        public void showDeleteError(Throwable error);
        public void showAcceptError(Throwable error);
        public void onIgnored(FriendRequest request);
        public void onAccepted(FriendRequest request);
    }
}
