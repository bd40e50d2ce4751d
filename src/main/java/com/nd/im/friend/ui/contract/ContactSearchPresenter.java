/*
 * Contract for a contact search: search takes a keyword, and the view receives either a list of
 * matches or an error.
 */
package com.nd.im.friend.ui.contract;

import java.util.List;

public interface ContactSearchPresenter {
    public interface ContactSearchView{
        public void onResults(List<ContactMatch> matches);
        public void onError(Throwable e);
    }
    public void search(String keyword);

}
