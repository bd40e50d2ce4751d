/*
 * Describes the friend entry in the recent-contact list: its label, icon, sort key and row layout.
 * A click opens a page named friend_list through the app page framework. Any two instances are
 * equal and share one hash, so a hashed set of contact items holds at most one friend entry.
 */
package com.nd.im.friend.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.im.extend.im.recent_contact.IContactItem;
import com.nd.android.im.extend.im.recent_contact.IContactItemViewProvider;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

public class FriendContactItem implements IContactItem, IContactItemViewProvider{
    public FriendContactItem() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void showTip(TextView holder, boolean show) {
    	// The show flag is ignored, and the label is set in either case.
    	holder.setText(R.string.im_chat_friend);
    }

    @Override
    public int getId() {
        return R.id.chat_id_friend;
    }

    @Override
    public void onClick(Activity context) {
        String url = "cmp://com.nd.sdp.friend/friend_list";
        AppFactory.instance().getIApfPage().goPage(context, url);
    }

    @Override
    public int getImage() {
        return R.drawable.chat_4in1_icon_friends;
    }

    @Override
    public String getSortKey() {
        return "1";
    }

    @Override
    public String getSortName() {
        return "friend";
    }

    /**
     * Equality depends on type alone, and hashCode uses the class name, so the two stay consistent
     * for every instance.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null && obj instanceof FriendContactItem;
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode();
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.im_friend_view_contact_item, parent, false);
    }
}
