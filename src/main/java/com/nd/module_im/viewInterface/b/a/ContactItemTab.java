/*
 * Wraps a service-loaded IContactItem so that TabRegistry can index and order it like the built-in
 * tabs. Every ContactTab method forwards to the wrapped item. As a view provider, it passes view
 * creation through only when the item itself provides views.
 */
package com.nd.module_im.viewInterface.b.a;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.im.extend.im.recent_contact.IContactItem;
import com.nd.android.im.extend.im.recent_contact.IContactItemViewProvider;
import com.nd.module_im.viewInterface.b.ContactTab;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ContactItemTab implements IContactItemViewProvider, ContactTab {

    private IContactItem item;

    public ContactItemTab(IContactItem item){
        this.item = item;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        // Returns null when the wrapped item is not a view provider, so callers must treat null as
        // meaning there is no custom view.
        return (!(this.item instanceof IContactItemViewProvider))
                ? null
                : ((IContactItemViewProvider) this.item).createView(context, parent);
    }

    @Override
    public void showLabel(TextView view, boolean fullName) {
        item.showTip(view, fullName);
    }

    @Override
    public int getViewId() {
        return item.getId();
    }

    @Override
    public void onClick(Activity context) {
        item.onClick(context);
    }

    @Override
    public int getIconRes() {
        return item.getImage();
    }

    @Override
    public String getSortKey() {
        // The key and name come straight from the item, so they can collide with the built-in
        // ones. TabRegistry keeps whichever tab registered first.
        return item.getSortKey();
    }

    @Override
    public String getSortName() {
        return item.getSortName();
    }
}
