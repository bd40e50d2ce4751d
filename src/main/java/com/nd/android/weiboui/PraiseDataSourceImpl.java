package com.nd.android.weiboui;

import com.nd.android.weiboui.bean.CmtIrtInterCurUserObjectExt;
import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.bean.MicroblogCommentExtList;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogInfoExtList;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.business.serviceExt.MicroblogExtOption;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.weibo.GlobalSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * The message box's praises: the user's microblogs and comments that others praised, newest
 * praise first, a page at a time (a next page starts below the time of the last object loaded),
 * each with its microblog, or its comment and the comment's microblog.
 */
public class PraiseDataSourceImpl implements UserLoadListener {

    private static final int PAGE_SIZE = 10;

    private AsyncGetUserOptions mOptions;
    private long mLastTime;

    @Override
    public void onConfigured(AsyncGetUserOptions options) {
        mOptions = options;
    }

    /** Loads the first page (refresh) or the next one and hands it to the callback (never from a cache). */
    @Override
    @SuppressWarnings("unchecked")
    public void onResult(boolean refresh, ListResultCallback callback) {
        long time = refresh ? 0 : mLastTime;
        try {
            List<CmtIrtInterCurUserObjectExt> list = MicroblogManager.INSTANCE.getMicroblogInteractionService()
                    .getCurUserObjectExtList("MICROBLOG", "PRAISE", null, time, PAGE_SIZE);
            fill(list);
            if (!list.isEmpty() && list.get(list.size() - 1).getLastTime() != null) {
                mLastTime = list.get(list.size() - 1).getLastTime().getTime();
            }
            callback.onLoaded(list, false, null);
        } catch (DaoException e) {
            callback.onLoaded(null, false, e);
        }
    }

    /** Gives each praised object its microblog, or its comment (with the comment's microblog). */
    private void fill(List<CmtIrtInterCurUserObjectExt> list) throws DaoException {
        List<String> microblogIds = new ArrayList<>();
        List<String> commentIds = new ArrayList<>();
        for (CmtIrtInterCurUserObjectExt item : list) {
            (("COMMENT".equals(item.getObjectType())) ? commentIds : microblogIds).add(item.getObjectId());
        }
        if (!commentIds.isEmpty()) {
            MicroblogExtOption option = MicroblogExtOption.createDefault();
            MicroblogCommentExtList comments = MicroblogManager.INSTANCE.getMicroblogCommentService()
                    .getCommentListByIds2(commentIds, option, "", 0, false);
            for (CmtIrtInterCurUserObjectExt item : list) {
                for (MicroblogCommentExt comment : comments == null || comments.getItems() == null
                        ? new ArrayList<MicroblogCommentExt>() : comments.getItems()) {
                    if (comment.getId().equals(item.getObjectId())) {
                        item.setmMicroblogComment(comment);
                        item.setmMicroblogInfoExt(comment.getMicroblogInfoExt());
                    }
                }
            }
        }
        if (!microblogIds.isEmpty()) {
            MicroblogInfoExtList microblogs = MicroblogManager.INSTANCE.getMicroBlogService().getMicroblogList(
                    microblogIds, MicroblogExtOption.createDefault(), GlobalSetting.getVirtualOrgId(),
                    GlobalSetting.getVirtualVOrgId());
            for (CmtIrtInterCurUserObjectExt item : list) {
                for (MicroblogInfoExt microblog : microblogs == null || microblogs.getItems() == null
                        ? new ArrayList<MicroblogInfoExt>() : microblogs.getItems()) {
                    if (microblog.getId().equals(item.getObjectId())) {
                        item.setmMicroblogInfoExt(microblog);
                    }
                }
            }
        }
    }
}
