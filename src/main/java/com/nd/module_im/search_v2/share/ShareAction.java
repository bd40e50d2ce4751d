package com.nd.module_im.search_v2.share;

import android.app.Activity;

/**
 * A share from another app into the IM (a message or files): run once the user is signed in, it
 * lets the user choose the groups to share to.
 */
public interface ShareAction {

    void execute(Activity activity);
}
