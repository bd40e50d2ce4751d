package com.nd.module_im.viewInterface.b;

import android.app.Activity;
import android.widget.TextView;

/**
 * An entry of the contact tabs (groups, organisation, public accounts, cloud office, ...) shown
 * on the contact page and above the chat list: its label, icon and view id, what a click opens,
 * and the key and name it is sorted by.
 */
public interface ContactTab {

    void showLabel(TextView view, boolean fullName);

    int getViewId();

    void onClick(Activity context);

    int getIconRes();

    /**
     * The key the configured tab order names it by ("1", "2", ...).
     */
    String getSortKey();

    String getSortName();
}
