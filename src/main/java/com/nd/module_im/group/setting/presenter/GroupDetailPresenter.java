/*
 * Contract between the group settings screen and its presenter: the presenter loads the detail
 * items, drives the refresh indicator and can close the view.
 */
package com.nd.module_im.group.setting.presenter;

import android.content.Context;

import java.util.Map;

public interface GroupDetailPresenter {

    interface GroupDetailView {

        Context getContext();

        void initAllItems(Map<String,Object> result);

        void showRefresh();

        void hideRefresh();

        void closeView();

    }

    void getGroupDetail(boolean showRefresh);

    void destroy();
}
