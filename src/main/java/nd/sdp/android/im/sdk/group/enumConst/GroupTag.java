/*
 * Maps the integer tag a group carries to its kind (ordinary, discussion, department, recommended,
 * course, assistant) and tells which kinds admit guests.
 */
package nd.sdp.android.im.sdk.group.enumConst;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 *  群标签
 */
@SuppressWarnings("unused")
public enum GroupTag {
	/*
	 * 普通群
	 */
	GROUP(0),

	/*
	 *  讨论组
	 */
	DISCUSSION(1),

	/*
	 * 部门组
	 */
	DEPARTMENT(4),

	/*
	 * 推荐群
	 */
	RECOMMEND(5),

	/*
	 * 教学课程群
	 */
	COURSE(6),

	/*
	 * AI小助手
	 */
	AiService(7),
	;


	private int value;

	GroupTag(int value) {
		this.value = value;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * Checks GROUP first, then scans; unknown codes such as 2 or 3 fall back to GROUP, whereas
	 * getTag returns null for them.
	 */
	public static GroupTag getByValue(int value) {
		if (value == GROUP.value) {
			return GROUP;
		} else {
			GroupTag tag = getTag(value);
			return tag != null ? tag : GROUP;
		}
	}

	public static GroupTag getTag(int modelVersionValue) {
		for (GroupTag item : values()) {
			if (item.value == modelVersionValue) {
				return item;
			}
		}

		return null;
	}

	public int getValue() {
		return value;
	}

	/**
	 * True only for DEPARTMENT (4) and COURSE (6).
	 */
	public boolean hasGuest() {
		return (this.value == DEPARTMENT.value || this.value == COURSE.value);
	}
}
