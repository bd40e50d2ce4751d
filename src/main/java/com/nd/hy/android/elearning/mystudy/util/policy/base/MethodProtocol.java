package com.nd.hy.android.elearning.mystudy.util.policy.base;

import android.support.v4.app.FragmentActivity;

import com.nd.hy.android.frame.EleAppFactory;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * A call of another component: its page address, opened as it is or with an id appended.
 */
public class MethodProtocol {

    private final String mCmpUri;

    public MethodProtocol(String cmpUri) {
        mCmpUri = cmpUri;
    }

    public String getCmpUri() {
        return mCmpUri;
    }

    /** Opens the page from the application. */
    public void doAPICall() {
        EleAppFactory.getInstance().goPage(AppContextUtils.getContext(), mCmpUri);
    }

    /** Opens the page of the object with the given id. */
    public void doAPICallWithActivity(FragmentActivity activity, String id) {
        EleAppFactory.getInstance().goPage(activity, mCmpUri + id);
    }

    /** Opens the page of the object with the given id (its name is the page's title). */
    public void doAPICallWithActivity(FragmentActivity activity, String id, String name) {
        doAPICallWithActivity(activity, id);
    }
}
