package com.nd.android.square.ui.activity.view;

import com.nd.social3.org.UserInfo;

/**
 * Receives a loaded user; a null argument means the load failed.
 */
public interface UserInfoCallback {

    void onUserLoaded(UserInfo userInfo);

}
