package com.nd.sdp.im.editwidget.tilePlatter.tile;

import com.nd.sdp.im.editwidget.tilePlatter.tileView.ITileView;

/**
 * One item of the platter (a picked image, file, audio or video), following its page's life cycle.
 */
public interface ITile {
    void setEditable(boolean editMode);

    boolean isEditable();

    ITileView getView();

    void initData();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestory();
}
