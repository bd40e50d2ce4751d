/*
 * Hosts a single `NoteDetailFragment` for viewing one note. The two static launchers pack the note
 * and flags into intent extras, and the annotated fields read them back by the same keys.
 * `onCreateFragment` passes those fields to the fragment. The back key is handed to the fragment
 * whenever one exists.
 */
package com.nd.ele.android.note.pages.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.view.base.BaseEleSingleFragmentActivity;
import com.nd.hy.android.commons.data.Restore;

public class NoteDetailActivity extends BaseEleSingleFragmentActivity<NoteDetailFragment> {

    @Restore("notevo")
    private NoteVo mNoteVo;
    @Restore("only_contains_note_id")
    private boolean mOnlyNoteId;
    @Restore("is_user_note_limit")
    private boolean isUserNoteLimit;
    @Restore("biz_url")
    private String mBizUrl;
    @Restore("context_id")
    private String mContextId;
    @Restore("other_data")
    private String mOtherData;
    @Restore("trigger_event_name")
    private String mTriggerEventName;
    /**
     * Only `launchForResult` sets this, so it is false after a plain `launch`.
     */
    @Restore("is_for_result")
    private boolean isForResult;
    @Restore("is_from_outside")
    private boolean isFromOutside;
    @Restore("is_inner_show_target_name")
    private boolean isInnerShowTargetName;


    /**
     * 启动本界面
     *
     * @param context       上下文环境
     * @param noteVo           笔记数据
     * @param bizUrl        业务URL
     * @param contextId     业务Id
     * @param otherData    传给笔记的其他数据
     * @param triggerEventName   触发事件名称
     * @param onlyContainsNoteId 是否只包含笔记ID
     * @param isUserNoteLimit 笔记权益是否限制用户数据
     * @param isFromOutside 是否从外部入口启动详情页
     * @param isInnerShowTargetName 是否在内部显示目标名称
     */
    public static void launch(Context context,
                              final NoteVo noteVo,
                              final String bizUrl, final String contextId,
                              final String otherData, final String triggerEventName,
                              final boolean onlyContainsNoteId, final boolean isUserNoteLimit,
                              boolean isFromOutside, boolean isInnerShowTargetName) {
        // A null context starts nothing.
        if (context != null) {
            Bundle extras = new Bundle();
            extras.putSerializable("notevo", noteVo);
            extras.putString("biz_url", bizUrl);
            extras.putString("context_id", contextId);
            extras.putString("other_data", otherData);
            extras.putString("trigger_event_name", triggerEventName);
            extras.putBoolean("only_contains_note_id", onlyContainsNoteId);
            extras.putBoolean("is_user_note_limit", isUserNoteLimit);
            extras.putBoolean("is_from_outside", isFromOutside);
            extras.putBoolean("is_inner_show_target_name", isInnerShowTargetName);
            Intent intent = new Intent(context, NoteDetailActivity.class);
            intent.putExtras(extras);
            // `NEW_TASK` lets `launch` start the activity from a non-Activity context such as an
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 进入详情
     */
    public static void launchForResult(Activity activity,
                                       final NoteVo noteVo,
                                       final String bizUrl,
                                       final String contextId,
                                       int requestCode,
                                       final boolean onlyContainsNoteId, final boolean isUserNoteLimit,
                                       boolean isFromOutside,
                                       boolean isInnerShowTargetName) {
        // This path sets no other-data or trigger-event extras, so those fields stay null in the
        // fragment.
        if (activity != null) {
            Bundle extras = new Bundle();
            extras.putSerializable("notevo", noteVo);
            extras.putString("biz_url", bizUrl);
            extras.putString("context_id", contextId);
            extras.putBoolean("is_for_result", true);
            extras.putBoolean("only_contains_note_id", onlyContainsNoteId);
            extras.putBoolean("is_user_note_limit", isUserNoteLimit);
            extras.putBoolean("is_from_outside", isFromOutside);
            extras.putBoolean("is_inner_show_target_name", isInnerShowTargetName);
            Intent intent = new Intent(activity, NoteDetailActivity.class);
            intent.putExtras(extras);
            // The result comes back to the caller's `onActivityResult` with `requestCode`.
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected NoteDetailFragment onCreateFragment() {
        return NoteDetailFragment.newInstance(mNoteVo, mBizUrl,
                mContextId, mOtherData,
                mTriggerEventName, mOnlyNoteId, isUserNoteLimit,
                isFromOutside, isForResult, isInnerShowTargetName);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onBackPressed() {
        // When a fragment exists, `super.onBackPressed` is not called, so the activity closes only
        // if `onBackKey` does so.
        if (mFragment != null) {
            mFragment.onBackKey();
        } else {
            super.onBackPressed();
        }
    }
}
