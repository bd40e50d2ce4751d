/*
 * Opens a screen that lists the notes of one note book. Both launch overloads pack the book id,
 * name, event name prefix and business URL into the same four extra keys and start the activity in
 * a new task. onCreateFragment hands those values to NoteListFragment.newInstance, and afterCreate
 * records an analytics event with the current time when the screen is created. The key strings
 * must match the ones the fragment reads.
 */
package com.nd.ele.android.note.pages.myAndAll.my.jumpToNoteList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.ele.android.note.model.NoteBookVo;
import com.nd.ele.android.note.util.CloudAltasUtils;
import com.nd.ele.android.note.util.CommonUtil;
import com.nd.ele.android.view.base.BaseEleSingleFragmentActivity;
import com.nd.hy.android.commons.data.Restore;

import java.util.HashMap;
import java.util.Map;

/**
 * 笔记列表，承载单个笔记本的 NoteListFragment
 */
public class NoteListActivity extends BaseEleSingleFragmentActivity<NoteListFragment> {

    /**
     * Filled under the same keys that launch writes, so changing a key string means changing it in
     * launch, here and in NoteListFragment.
     */
    @Restore("note_book_id") private String mNoteBookId;
    @Restore("note_book_name") private String mNoteBookName;
    @Restore("biz_url") private String mBizUrl;

    @Restore("trigger_event_name_prefix") private String mTriggerEventNamePrefix;

    public NoteListActivity()
    {
        super();
    }

    public static void launch(Context ctx,
                              NoteBookVo noteBookVo,
                              String triggerEventNamePrefix,
                              String bizUrl) {
        // A null context makes the launch a silent no-op.
        if (null == ctx) {
            return;
        }

        Bundle bundle = new Bundle();
        // A null note book still starts the screen with a null id and name, and the fragment then
        // shows the default header title.
        bundle.putString("note_book_id", noteBookVo == null ? null : noteBookVo.getId());
        bundle.putString("note_book_name", noteBookVo == null ? null : noteBookVo.getName());
        bundle.putString("trigger_event_name_prefix", triggerEventNamePrefix);
        bundle.putString("biz_url", bizUrl);

        Intent intent = new Intent(ctx, NoteListActivity.class);
        intent.putExtras(bundle);
        // NEW_TASK lets callers that hold a non-activity context, such as an application context,
        // start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /**
     * Does the same as the overload above, for callers that hold only the id and name instead of a
     * NoteBookVo.
     */
    public static void launch(Context ctx,
                              String id,
                              String name,
                              String triggerEventNamePrefix,
                              String bizUrl) {
        if (null == ctx) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("note_book_id", id);
        bundle.putString("note_book_name", name);
        bundle.putString("trigger_event_name_prefix", triggerEventNamePrefix);
        bundle.putString("biz_url", bizUrl);

        Intent intent = new Intent(ctx, NoteListActivity.class);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    @Override
    protected NoteListFragment onCreateFragment() {
        // The fragment receives the prefix from the launch extra, or the note book default when
        // the launch passed none.
        return NoteListFragment.newInstance(mNoteBookId, mNoteBookName,
                TextUtils.isEmpty(mTriggerEventNamePrefix) ? "my_note_book_biz_view_" : mTriggerEventNamePrefix, mBizUrl);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        //云图埋点
        Map<String, String> m = new HashMap<String, String> ();
        m.put("op_time", CommonUtil.getCurrentDateTimeStr());
        CloudAltasUtils.onEvent("e101_note_list", m);
    }
}
