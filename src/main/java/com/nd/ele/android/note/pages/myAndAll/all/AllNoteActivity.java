/*
 * Hosts the all-notes list as a single AllNoteFragment and forwards back presses to it. Callers
 * start it with launch, which works from any Context, or with launchForResult, which starts it
 * from an Activity that expects a result. Both methods put the same keys into the intent extras.
 * The @Restore fields read those keys back, and onCreateFragment passes them on to
 * AllNoteFragment.newInstance.
 */
package com.nd.ele.android.note.pages.myAndAll.all;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.ele.android.view.base.BaseEleSingleFragmentActivity;
import com.nd.hy.android.commons.data.Restore;

public class AllNoteActivity extends BaseEleSingleFragmentActivity<AllNoteFragment> {

    @Restore("target_id")
    private String mTargetId;

    @Restore("from_where")
    private String mFromWhere;

    @Restore("course_all_note_title")
    private String mCourseAllNoteTitle;

    /**
     * Only launchForResult puts this extra, so after a plain launch it stays false.
     */
    @Restore("is_for_result")
    private boolean isForResult;

    @Restore("biz_url")
    private String mBizUrl;

    @Restore("APIVersion")
    private String mApiVersion;

    /**
     * 是否显示每条笔记的所属课程名称
     */
    @Restore("is_inner_show_target_name")
    private boolean isInnerShowTargetName;

    /**
     * Does nothing when context is null. FLAG_ACTIVITY_NEW_TASK lets the start succeed from a
     * non-Activity Context, such as an application context.
     */
    public static void launch(Context context, String targetId, String fromWhere, String bizUrl,
                              String apiVersion, String courseAllNoteTitle, boolean isInnerShowTargetName) {
        if (context != null) {
            Bundle data = new Bundle();
            data.putString("target_id", targetId);
            data.putString("from_where", fromWhere);
            data.putString("biz_url", bizUrl);
            data.putString("APIVersion", apiVersion);
            data.putString("course_all_note_title", courseAllNoteTitle);
            data.putBoolean("is_inner_show_target_name", isInnerShowTargetName);
            Intent intent = new Intent(context, AllNoteActivity.class);
            intent.putExtras(data);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Unlike launch, this puts no biz_url extra, so mBizUrl reaches the fragment unset. It adds no
     * new-task flag, so the result comes back to the caller under requestCode.
     */
    public static void launchForResult(Activity activity, String targetId, String fromWhere,
                                       String apiVersion, String courseAllNoteTitle, int requestCode, boolean isInnerShowTargetName) {
        if (activity != null) {
            Bundle data = new Bundle();
            data.putString("target_id", targetId);
            data.putString("from_where", fromWhere);
            data.putString("APIVersion", apiVersion);
            data.putString("course_all_note_title", courseAllNoteTitle);
            data.putBoolean("is_for_result", true);
            data.putBoolean("is_inner_show_target_name", isInnerShowTargetName);
            Intent intent = new Intent(activity, AllNoteActivity.class);
            intent.putExtras(data);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    protected AllNoteFragment onCreateFragment() {
        return AllNoteFragment.newInstance(mTargetId, mFromWhere, mBizUrl
                , mApiVersion, mCourseAllNoteTitle, isForResult, isInnerShowTargetName);
    }

    @Override
    public void onBackPressed() {
        // When a fragment exists, its goBack decides how the screen is left; the default back
        // handling runs only when there is no fragment.
        if (mFragment != null) {
            mFragment.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
