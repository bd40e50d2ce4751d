/*
 * Names the event strings sent between note screens and carries one change as a type plus the
 * affected note. The setters return this, so an event can be built in one chained expression.
 */
package com.nd.ele.android.note.constant;

import com.nd.ele.android.note.model.NoteVo;
import com.nd.sdp.imapp.fix.ImAppFix;

public class NoteEvent {
	/**
	 * getType returns whatever string was set; nothing in this class restricts it to these TYPE_
	 * values.
	 */
	public static final String TYPE_ADD = "ele_note_cmp.add_note";
	public static final String TYPE_EDIT = "ele_note_cmp.edit_note";
	public static final String TYPE_DEL = "ele_note_cmp.del_note";
	public static final String TYPE_EXCERPT = "ele_note_cmp.edit_excerpt";
	public static final String TYPE_MY_NOTE_REPORTED_4_TIMES = "ele_note_cmp.my_note_reported_4_times";
	public static final String EVENT_NOTE_CHANGE = "ele_note_cmp.EVENT_NOTE_CHANGE";
	public static final String EVENT_ASK_COURESE_TO_ADD_NOTE = "ele_note_cmp.EVENT_ASK_COURSE_TO_ADD_NOTE";
	public static final String EVENT_COURSE_STUDY_CHANGE = "ele_note_cmp.EVENT_NOTE_COURSE_STUDY";
	public static final String EVENT_NOTE_HOMEPAGE_GOTOCOURSE_CLICKANDLOAD = "event_note_homepage_gotocourse_clickandload";
	public static final String EVENT_REQUEST_NEW_NOTE_CLASS = "event_request_new_note_class";

	/**
	 * 我的笔记界面 赞成功
	 */
	public static final String EVENT_NOTE_MINE_PRAISE_SUCCESS = "event_note_mine_praise_success";
	/**
	 * 我的笔记界面 赞取消成功
	 */
	public static final String EVENT_NOTE_MINE_CANCEL_PRAISE_SUCCESS = "event_note_mine_cancel_praise_success";

	public static final String CLASS_NAME = "class_name";

	public NoteEvent() {
		if (Boolean.FALSE) System.out.println(ImAppFix.class);
	}

	/**
	 * Both fields stay null until they are set, so a reader must handle a missing type or note.
	 */
	private String mType;
	private NoteVo mNote;

	public String getType() {
		return mType;
	}

	/**
	 * Returns the same object: new NoteEvent().setType(TYPE_DEL).setNote(note) yields one event
	 * with both fields set.
	 */
	public NoteEvent setType(String type) {
		mType = type;
		return this;
	}

	public NoteVo getNote() {
		return mNote;
	}

	public NoteEvent setNote(NoteVo note) {
		mNote = note;
		return this;
	}

}
