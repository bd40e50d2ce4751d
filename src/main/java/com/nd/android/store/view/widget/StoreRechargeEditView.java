package com.nd.android.store.view.widget;

import android.support.v4.app.Fragment;

/**
 * A field of a recharge goods the receiver fills in (shown as a fragment).
 */
public interface StoreRechargeEditView {

    Fragment getFragment();

    String getContent();

    /** Keeps the number entered, with its operator, among the ones entered before. */
    void saveNumAsHistory(String operator);
}
