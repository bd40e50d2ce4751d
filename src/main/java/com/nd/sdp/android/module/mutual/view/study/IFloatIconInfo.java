package com.nd.sdp.android.module.mutual.view.study;

/**
 * A study page that shows a floating icon and fetches what it shows again when asked (tab tapped
 * again).
 */
public interface IFloatIconInfo {

    void requestFloatIconInfo();
}
