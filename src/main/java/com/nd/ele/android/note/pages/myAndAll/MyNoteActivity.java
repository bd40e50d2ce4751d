package com.nd.ele.android.note.pages.myAndAll;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.ele.android.view.base.BaseEleSingleFragmentActivity;
import com.nd.hy.android.commons.data.Restore;

/**
 * My notes page (the my_note page): hosts NewMyNoteFragment with the extras written by launch.
 */
public class MyNoteActivity extends BaseEleSingleFragmentActivity<NewMyNoteFragment> {
    @Restore("target_id")
    private String mTargetId;
    @Restore("biz_url")
    private String mBizUrl;
    @Restore("is_show_title_bar")
    private boolean mIsShowTitle;
    @Restore("from")
    private String mFrom;

    public static void launch(Context context, String targetId, String bizUrl, boolean isShowTitle, String from) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MyNoteActivity.class);
        intent.putExtra("target_id", targetId);
        intent.putExtra("biz_url", bizUrl);
        intent.putExtra("is_show_title_bar", isShowTitle);
        intent.putExtra("from", from);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected NewMyNoteFragment onCreateFragment() {
        return NewMyNoteFragment.newInstance(mTargetId, mBizUrl, mIsShowTitle, mFrom);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    }
}
