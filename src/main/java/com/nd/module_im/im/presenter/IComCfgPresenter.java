/*
 * Declares a settings presenter for the group recommendation status, server configuration and
 * third-party push state. Its view shows pending dialogs and toasts, can reverse the switch, and
 * receives the loaded configuration as a map of boolean flags.
 */
package com.nd.module_im.im.presenter;

import android.content.Context;
import android.support.annotation.StringRes;

import java.util.Map;

public interface IComCfgPresenter
{

    void destroy();

    void getGroupRecommendStatus();

    void setGroupRecommendStatus(boolean status);

    void loadConfig();

    void changeThirdPushState(Context context, boolean state);

    interface IView
    {

        void setGroupRecommendSwitch(boolean isSwitch);

        void showPending(@StringRes int resId);

        void dismissPending();

        void onLoadConfigSucs(Map<String, Boolean> serverConfig);

        void reverseGroupRecommendSwitch();

        void toast(String content);

        void toast(@StringRes int resId);
    }
}
