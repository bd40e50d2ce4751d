package com.nd.android.store.businiss;

import com.nd.android.store.command.BackgroundTask;
import com.nd.android.store.command.RequestCallback;
import com.nd.android.store.util.StoreUtils;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;

/**
 * Users' names as the store shows them (a gift's receiver).
 */
public final class UserInfoManager {

    private static final UserInfoManager INSTANCE = new UserInfoManager();

    private UserInfoManager() {
    }

    public static UserInfoManager instance() {
        return INSTANCE;
    }

    public void getDisplayName(final long uid, RequestCallback<String> callback) {
        StoreUtils.runTask(new BackgroundTask<String>() {
            @Override
            public String doInBackground() throws Exception {
                return UserAdapterHelper.getDisplayName(UserAdapterHelper.getUser(uid));
            }
        }, callback);
    }
}
