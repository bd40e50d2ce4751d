package com.nd.ele.android.note.pages.myAndAll.my.jumpToBookList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.ele.android.note.model.NoteBookVo;
import com.nd.ele.android.view.base.BaseEleSingleFragmentActivity;
import com.nd.hy.android.commons.data.Restore;

/**
 * The child note books of a note book (a course's chapters, a chapter's resources): hosts
 * BookListFragment with the extras written by launch.
 */
public class BookListActivity extends BaseEleSingleFragmentActivity<BookListFragment> {

    @Restore("unit_id")
    private String mUnitId;
    @Restore("note_book_id")
    private String mNoteBookId;
    @Restore("note_book_name")
    private String mNoteBookName;
    @Restore("trigger_event_name_prefix")
    private String mTriggerEventNamePrefix;
    @Restore("biz_url")
    private String mBizUrl;

    public static void launch(Context context, NoteBookVo book, String triggerEventNamePrefix, String bizUrl) {
        launch(context, null, book == null ? null : book.getId(), book == null ? null : book.getName(),
                triggerEventNamePrefix, bizUrl);
    }

    public static void launch(Context context, String unitId, String noteBookId, String noteBookName,
                              String triggerEventNamePrefix, String bizUrl) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, BookListActivity.class);
        intent.putExtra("unit_id", unitId);
        intent.putExtra("note_book_id", noteBookId);
        intent.putExtra("note_book_name", noteBookName);
        intent.putExtra("trigger_event_name_prefix", triggerEventNamePrefix);
        intent.putExtra("biz_url", bizUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected BookListFragment onCreateFragment() {
        return BookListFragment.newInstance(mUnitId, mNoteBookId, mNoteBookName, mTriggerEventNamePrefix, mBizUrl);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    }
}
