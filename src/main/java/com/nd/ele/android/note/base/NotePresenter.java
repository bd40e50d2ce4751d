package com.nd.ele.android.note.base;

import android.widget.TextView;

import com.nd.ele.android.note.model.NoteItemViewModel;

/**
 * Presenter of a page that lists notes: praise, cancel praise and excerpt of a listed note (the
 * list item binding calls these on its clicks).
 */
public interface NotePresenter extends BasePresenter {

    void doOrCancelPraise(NoteItemViewModel data, TextView textView);

    void doPraise(String noteId, String targetId, String customId, boolean isMyNote);

    void cancelPraise(String noteId, String targetId, String customId, boolean isMyNote);

    void doNoteExcerpt(NoteItemViewModel note);
}
