/*
 * Adds one-to-one chat operations to the common chat presenter contract, such as quick phone
 * checks, online status and broadcast handling. Its view exposes the detail menu, subtitle, flower
 * button, user info container and typing status.
 */
package com.nd.module_im.im.presenter;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Map;

public interface IChatFragment_P2PPresenter extends ICommonChatFragmentPresenter
{

    void checkQuickPhone();

    void notifyOnlineStatus();

    void goRedEvenlope();

    boolean showOnlineStatus();

    /**
     * Broadcast data arrives as a flat map from string keys to string values.
     */
    void doOnReceiveBroadcast(Map<String, String> info);

    interface IView extends ICommonChatFragmentPresenter.IView
    {

        void refreshDetailMenu();

        boolean isFragmentAdded();

        void onCheckQuickPhoneResult(String phone);

        void changeTypingStatus(boolean isTyping);

        void initSendFlowerView(View btnSendRoseLinearLayout);

        MenuItem getDetailMenu();

        TextView getTvSubTitle();

        RelativeLayout getBtnSendFlower();

        LinearLayout getUserInfoContainer();

        ImageView getChatLevelIcon();
    }
}
