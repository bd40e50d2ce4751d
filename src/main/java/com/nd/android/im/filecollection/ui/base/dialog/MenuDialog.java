package com.nd.android.im.filecollection.ui.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.menu.IMenuItem;

import java.util.List;

/**
 * The actions of an entry (long press): each item runs on the entry.
 */
public class MenuDialog {

    private final AlertDialog mDialog;

    public MenuDialog(final Context context, final ICSEntity entity, final List<IMenuItem> menuItems) {
        String[] names = new String[menuItems.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = context.getString(menuItems.get(i).getNameResId());
        }
        mDialog = new AlertDialog.Builder(context)
                .setTitle(entity.getName())
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        menuItems.get(which).onClick(context, entity);
                    }
                }).create();
    }

    public void show() {
        mDialog.show();
    }
}
