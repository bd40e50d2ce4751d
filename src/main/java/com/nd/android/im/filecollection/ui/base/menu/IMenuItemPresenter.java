package com.nd.android.im.filecollection.ui.base.menu;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;

/**
 * Runs the actions of an entry's menu.
 */
public interface IMenuItemPresenter {

    void rename(ICSEntity entity);

    void move(ICSEntity entity);

    void top(ICSEntity entity, boolean top);

    void delete(ICSEntity entity);

    void forward(ICSEntity entity);

    void forwardNetDisk(ICSEntity entity);
}
