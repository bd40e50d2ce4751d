package com.nd.sdp.userinfoview.single.for_group;

import android.content.Context;
import android.support.annotation.Nullable;

import com.nd.sdp.userinfoview.single.default_params.DefaultAvatar;
import com.nd.sdp.userinfoview.single.internal.view.types.IParticle;

/**
 * What the group views need from the single user info views: the item views and the user's name.
 */
public interface IViewManagerG {

    /**
     * Item type of the avatar item.
     */
    String TYPE_AVATAR = "AVATAR";

    /**
     * Item type of the name item.
     */
    String TYPE_NAME = "NAME";

    /**
     * A name item (line 1) showing text.
     */
    IParticle createNameParticle(Context context, CharSequence text);

    /**
     * Sets the text of a name item made by createNameParticle.
     */
    void setName(IParticle nameParticle, CharSequence text);

    /**
     * An avatar item showing the default avatar (its resource or url), or null when none is
     * given.
     */
    @Nullable
    IParticle createAvatarParticle(Context context, @Nullable DefaultAvatar defaultAvatar);

    /**
     * The user's name when it is already known, else null.
     */
    @Nullable
    String getCachedName(long uid);

    /**
     * Loads the user's name off the main thread and gives it to the callback on the main thread.
     */
    void loadName(long uid, NameCallback callback);

    interface NameCallback {
        /**
         * @param name the user's name, or null when it could not be loaded
         */
        void onName(long uid, @Nullable String name);
    }
}
