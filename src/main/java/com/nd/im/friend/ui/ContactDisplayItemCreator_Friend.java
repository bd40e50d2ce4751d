/*
 * Registered through the service loader as a contact item creator, it supplies the friend entry
 * for the recent-contact list, or null when FriendConfig reports the feature hidden, so that no
 * friend entry is shown.
 */
package com.nd.im.friend.ui;

import android.support.annotation.Keep;

import com.nd.android.im.extend.im.recent_contact.IContactItem;
import com.nd.android.im.extend.im.recent_contact.IContactItemCreator;
import com.nd.im.friend.ui.utils.FriendConfig;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
@Service(IContactItemCreator.class)
public class ContactDisplayItemCreator_Friend implements IContactItemCreator {

    public ContactDisplayItemCreator_Friend() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public IContactItem createContactItem() {
        if (FriendConfig.isHidden()) {
            return null;
        }
        return new FriendContactItem();
    }
}
