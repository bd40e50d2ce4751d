package com.nd.sdp.im.editwidget.tilePlatter.tile.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileAddListener;

/**
 * The "+" tile at the end of a platter: a click on it goes to the page's add listener.
 */
public class BaseAddTile extends BaseTile {
    protected transient ITileAddListener mAddListener;

    public BaseAddTile(@NonNull Context pContext, @NonNull IPlatter pContainer,
                       @NonNull ITileAddListener pAddListener) {
        super(pContext, pContainer);
        mAddListener = ParamUtils.checkNotNull(pAddListener, "AddListener can not be null");
    }

    @Override
    public void onClick(View v) {
        mAddListener.onAddNewTile(v);
    }
}
