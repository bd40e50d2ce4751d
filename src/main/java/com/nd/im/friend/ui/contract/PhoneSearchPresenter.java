/*
 * Contract for finding users by phone number; the view receives candidate users or an error.
 */
package com.nd.im.friend.ui.contract;

import java.util.List;

public interface PhoneSearchPresenter {
    public void search(String phone);
    public void cancel();
    public interface PhoneSearchView{
        public void onResults(List<UserCandidate> candidates);
        public void onError(Throwable e);
    }
}
