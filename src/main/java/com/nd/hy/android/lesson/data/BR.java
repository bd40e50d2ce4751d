/*
 * Holds fixed integer ids, one per variable name used in data binding layouts. The ids run from 0
 * to 50 with no gaps, and the names are ordered by character code: an underscore comes before
 * lowercase letters, and uppercase comes before lowercase, which is why iExcerpted comes before
 * isCanExcerpt. The class has only constants, plus a constructor that does nothing observable.
 */
package com.nd.hy.android.lesson.data;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Ids of the variables declared in data binding layouts.
 */
public class BR {
	/**
	 * _all is the only id of 0. Every named variable starts at 1, so no named id can collide with
	 * it.
	 */
	public static final int _all = 0;

	/**
	 * Each constant is a static final int with a literal value, so Java copies the number into any
	 * class that uses it when that class is compiled. If the ids are renumbered, those classes
	 * must be recompiled, or they keep the old numbers.
	 */
	public static final int actionHandler = 1;

	public static final int addNote = 2;

	public static final int am = 3;

	public static final int avatar1 = 4;

	public static final int avatar2 = 5;

	public static final int avatar3 = 6;

	public static final int avatarUrl = 7;

	public static final int bean = 8;

	public static final int binding = 9;

	public static final int content = 10;

	public static final int coureTab = 11;

	public static final int courseNotStartNoteCount = 12;

	public static final int courseTabBottom = 13;

	public static final int createTime = 14;

	public static final int currentUserAvatar = 15;

	public static final int currentUserDisplayName = 16;

	public static final int displayName = 17;

	public static final int downgradeLimit = 18;

	public static final int exceerptedCountEquals0 = 19;

	public static final int excerptFromUserName = 20;

	public static final int excerptedCount = 21;

	public static final int formalStatus = 22;

	public static final int fromAllNote = 23;

	public static final int fromExcepted = 24;

	public static final int iExcerpted = 25;

	public static final int iPraised = 26;

	public static final int isCanExcerpt = 27;

	public static final int isOpen = 28;

	public static final int mCurrentUserAvatar = 29;

	public static final int model = 30;

	public static final int myNote = 31;

	public static final int myNoteAndFromExcerpted = 32;

	public static final int myNoteAndReportedMoreThanFour = 33;

	public static final int noteContentEditable = 34;

	public static final int noteId = 35;

	public static final int noteItem = 36;

	public static final int num = 37;

	public static final int open = 38;

	public static final int praiseText = 39;

	public static final int showInteriorAddNoteBtn = 40;

	public static final int startStudyYet = 41;

	public static final int targetName = 42;

	public static final int thirdLoginModel = 43;

	public static final int updateTime = 44;

	public static final int userId = 45;

	public static final int userNoteLimit = 46;

	public static final int util = 47;

	public static final int viewPraise = 48;

	public static final int viewPraiseMyNote = 49;

	public static final int vm = 50;

	/**
	 * Boolean.FALSE unboxes to false, so the print statement never runs. The constructor leaves no
	 * state behind.
	 */
	public BR() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
