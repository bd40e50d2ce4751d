package com.nd.schoollife.ui.square.task;

import android.content.Context;

import com.nd.android.forum.bean.section.ForumSectionList;
import com.nd.android.forum.service.ForumServiceFactory;
import com.nd.android.forum.service.IForumSectionService;
import com.nd.schoollife.ui.common.base.BaseCallbackTask;
import com.nd.schoollife.ui.common.base.listener.DataCallback;
import com.nd.schoollife.ui.common.base.listener.ProgressView;
import com.nd.schoollife.ui.common.util.ForumCommonUtils;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 板块列表数据
 */

public class SectionListTask extends BaseCallbackTask {

    private IForumSectionService forumSectionService;

    public SectionListTask(Context context, ProgressView callBack, int key, CallStyle callStyle, DataCallback dataSource) {
        super(context, callBack, key, callStyle, dataSource);
        forumSectionService = ForumServiceFactory.INSTANCE.getForumSectionService();
        // 只保留对 ImAppFix 的引用，不会执行
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected Object runTask(String... params) {
        int pindex = -1;
        int psize = -1;
        if (params.length == 2) {
            try {
                pindex = Integer.parseInt(params[0]);
                psize = Integer.parseInt(params[1]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        switch (requestCode) {
            case 11:
                try {
                    ForumSectionList result = forumSectionService.getMyFollowSectionList(pindex, psize, true);
                    notifyResult(Integer.valueOf(13), (Object) result);
                    return true;
                } catch (DaoException e) {
                    notifyResult(Integer.valueOf(13), ForumCommonUtils.toErrorBean(e));
                    return false;
                }
            case 21:
                try {
                    ForumSectionList result = forumSectionService.getMyManageSectionList(pindex, psize, true);
                    notifyResult(Integer.valueOf(23), (Object) result);
                    return true;
                } catch (DaoException e) {
                    notifyResult(Integer.valueOf(23), ForumCommonUtils.toErrorBean(e));
                    return false;
                }
            default:
                break;
        }
        return false;
    }

}
