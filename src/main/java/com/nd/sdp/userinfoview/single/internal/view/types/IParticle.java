package com.nd.sdp.userinfoview.single.internal.view.types;

import android.view.View;

/**
 * One item of a user info group view (avatar, name, a tag ...).
 */
public interface IParticle {

    /**
     * The item's view; it has an id, which the group layout keys its positions by.
     */
    View getView();

    /**
     * Item type: "AVATAR", "NAME" or another info type.
     */
    String getDbUserInfoType();

    /**
     * The text shown, for logs and accessibility; empty for images.
     */
    String getContentText();

    /**
     * Line of the item, from 1.
     */
    int getLine();
}
