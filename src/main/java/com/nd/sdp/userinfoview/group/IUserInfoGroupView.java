package com.nd.sdp.userinfoview.group;

import android.view.View;

/**
 * A user info group view: the avatar, the name and the other info items of one user laid out in
 * lines, with an optional view of the caller inserted below them.
 */
public interface IUserInfoGroupView {

    /**
     * The view to add to a container.
     */
    View getView();

    /**
     * Width used for the layout; 0 means the width the parent gives.
     */
    void setWidth(int width);

    /**
     * A caller view shown below the info lines; width 0 means wrap content.
     */
    void setInsertView(View insertView, int width);

    /**
     * With true the group is read as one piece by accessibility services.
     */
    void setGroupViewAccessibility(boolean isForAccessibility);
}
