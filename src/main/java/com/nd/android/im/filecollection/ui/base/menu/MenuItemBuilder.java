package com.nd.android.im.filecollection.ui.base.menu;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.app.factory.goodquestion.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the actions an entry's menu offers, each run by the presenter.
 */
public class MenuItemBuilder {

    private final IMenuItemPresenter mPresenter;
    private final List<IMenuItem> mItems = new ArrayList<>();

    public MenuItemBuilder(IMenuItemPresenter presenter) {
        mPresenter = presenter;
    }

    private MenuItemBuilder add(final int nameResId, final int action) {
        mItems.add(new IMenuItem() {
            @Override
            public int getNameResId() {
                return nameResId;
            }

            @Override
            public void onClick(Context context, ICSEntity entity) {
                switch (action) {
                    case 0:
                        mPresenter.rename(entity);
                        break;
                    case 1:
                        mPresenter.move(entity);
                        break;
                    case 2:
                        mPresenter.top(entity, true);
                        break;
                    case 3:
                        mPresenter.top(entity, false);
                        break;
                    case 4:
                        mPresenter.delete(entity);
                        break;
                    case 5:
                        mPresenter.forward(entity);
                        break;
                    default:
                        mPresenter.forwardNetDisk(entity);
                        break;
                }
            }
        });
        return this;
    }

    public MenuItemBuilder buildMenuItemRename() {
        return add(R.string.cscollection_menu_rename, 0);
    }

    public MenuItemBuilder buildMenuItemMove() {
        return add(R.string.cscollection_menu_move, 1);
    }

    public MenuItemBuilder buildMenuItemTop() {
        return add(R.string.cscollection_menu_top, 2);
    }

    public MenuItemBuilder buildMenuItemUntop() {
        return add(R.string.cscollection_menu_untop, 3);
    }

    public MenuItemBuilder buildMenuItemDelete() {
        return add(R.string.cscollection_menu_delete, 4);
    }

    public MenuItemBuilder buildMenuItemForward() {
        return add(R.string.cscollection_menu_forward, 5);
    }

    public MenuItemBuilder buildMenuItemForwardNetDisk() {
        return add(R.string.cscollection_menu_forward_netdisk, 6);
    }

    public List<IMenuItem> build() {
        return mItems;
    }
}
