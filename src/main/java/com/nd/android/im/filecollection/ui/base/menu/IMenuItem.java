package com.nd.android.im.filecollection.ui.base.menu;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;

/**
 * One action of an entry's menu.
 */
public interface IMenuItem {

    int getNameResId();

    void onClick(Context context, ICSEntity entity);
}
