package com.nd.sdp.android.efv.tab;

import android.support.v4.app.Fragment;

/**
 * One tab of the course page: its title, its fragment and the code of the bottom bar button shown
 * while it is selected (null: none).
 */
public class TabItem {

    public String title;
    public Fragment fragment;
    public String btnKey;

    public TabItem(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }
}
