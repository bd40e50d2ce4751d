package com.nd.module_im.search_v2.share.impl;

import android.app.Activity;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.activity.SelGroupsActivity;
import com.nd.module_im.group.selection.action.ForwardFilesAction;
import com.nd.module_im.search_v2.share.ShareAction;

import java.util.ArrayList;

/**
 * Shares files from another app (their local paths): the user picks one group, which gets the
 * files.
 */
public class FileShareAction implements ShareAction {

    private final ArrayList<String> mPaths;

    public FileShareAction(ArrayList<String> paths) {
        mPaths = paths;
    }

    @Override
    public void execute(Activity activity) {
        try {
            SelGroupsActivity.start(activity, 0, activity.getString(R.string.im_chat_share_to_groups),
                    null, 1, false, null, true, new ForwardFilesAction(mPaths), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
