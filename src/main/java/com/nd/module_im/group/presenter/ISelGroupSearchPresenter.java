package com.nd.module_im.group.presenter;

import com.nd.module_im.group.bean.GroupWithFlag;

import java.util.List;

/**
 * Searches the user's own groups by a key for the group picker; each found group says whether it
 * may be picked.
 */
public interface ISelGroupSearchPresenter {

    void search(String key);

    void quit();

    interface IView {
        void onSearchSuccess(List<GroupWithFlag> groups);

        void onSearchFaild(Throwable throwable);
    }
}
