package com.nd.sdp.android.module.mutual.view.study;

/** A study page with a floating icon whose information it asks for again when the tab is tapped again. */
public interface IFloatIconInfo {

    void requestFloatIconInfo();
}
