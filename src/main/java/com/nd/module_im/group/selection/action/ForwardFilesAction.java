/*
 * Forwards a stored list of file paths to one selected group. The paths go into a bundle under
 * "files", which is passed to SelectContactManager.transmitMsg with a group-type target.
 */
package com.nd.module_im.group.selection.action;

import android.app.Activity;
import android.os.Bundle;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.utils.SelectContactManager;
import com.nd.module_im.group.selection.GroupSelectListener;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * 转发单选和多选逻辑
 */
public class ForwardFilesAction implements GroupSelectListener{
    private ArrayList<String> mPaths;

    public ForwardFilesAction(ArrayList<String> paths){
        mPaths = paths;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * 界面消息执行完成后进行回调，继续执行后续操作
     *
     * @param activity 此界面所在的activity
     * @param gids     此次选择的群组ID
     */
    @Override
    public void onSelGroups(Activity activity, List<String> gids, boolean hasMultiChoice) {
        Bundle extra = new Bundle();
        extra.putStringArrayList("files" ,  mPaths);
        // Only the first gid is used, and hasMultiChoice is ignored. An empty list throws
        // IndexOutOfBoundsException at get(0).
        SelectContactManager.transmitMsg(activity, EntityGroupType.GROUP, ContactCacheType.GROUP, gids.get(0), extra);
    }
}
