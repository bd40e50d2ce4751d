package com.nd.ele.android.note.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nd.ele.android.note.model.NoteItemViewModel;

/**
 * The plain text of a note in a list: a tap opens the note's detail.
 */
public class ClickNoteDetailSpan extends ClickableSpan {

    private final NoteItemViewModel mNoteItem;

    public ClickNoteDetailSpan(NoteItemViewModel noteItem) {
        mNoteItem = noteItem;
    }

    @Override
    public void onClick(View widget) {
        if (mNoteItem != null) {
            mNoteItem.jumpToNoteDetail();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
