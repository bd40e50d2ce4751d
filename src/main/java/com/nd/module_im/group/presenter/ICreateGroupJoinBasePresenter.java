/*
 * Declares the group creation and teardown shared by create-group presenters. Its view shows and
 * dismisses a pending state and receives either the params map or a throwable;
 * CreateGroupJoinWithPolicyPresenter dismisses pending before each report.
 */
package com.nd.module_im.group.presenter;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Map;

public interface ICreateGroupJoinBasePresenter {

    void createGroup(Activity pActivity, final ArrayList<String> uris, Map<String,
            Object> pParams, final int pRequestCode);

    void destroy();

    interface IView {

        void showPending();

        void dismissPending();

        void createGroupSuccess(Map<String, Object> pParams);

        void createGroupFailed(Throwable e);

    }

}
