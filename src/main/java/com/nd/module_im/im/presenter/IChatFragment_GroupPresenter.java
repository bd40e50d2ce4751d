/*
 * Extends the common chat presenter contract with group operations for user names, roles, a group
 * zone menu item and member loading. Its view also receives resolved user names as a map and a
 * list of AtMeInfo entries.
 */
package com.nd.module_im.im.presenter;

import android.view.Menu;
import android.view.MenuInflater;

import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.im.conversation.AtMeInfo;

public interface IChatFragment_GroupPresenter extends ICommonChatFragmentPresenter
{
    void setGetNameSubNull();

    void loadUserNames(List<String> uidList);

    void initGroupRole();

    void addGroupZoneMenuItem(Menu menu, MenuInflater inflater);

    void loadGroupMember();

    interface IView extends ICommonChatFragmentPresenter.IView
    {

        void onLoadUserNamesSucs(Map<String, String> userNames);

        void initTipOperator(List<AtMeInfo> atMeInfoList);
    }
}
