/*
 * Lists the search modes for groups and discussion groups: by group number, by keyword, or
 * database queries filtered by group kind, coded 0 through 6.
 */
package nd.sdp.android.im.sdk.group.enumConst;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 *
 * 讨论组检索
 */
@SuppressWarnings("unused")
public enum GroupSearchType {

	/**
	 * 以群号搜索
	 */
	GroupSearchByGroupNumber(0),

	/**
	 * 以关键字搜索
	 */
	GroupSearchByKeyword(1),

	/**
	 * 从数据库中查询群
	 */
	GroupSearchFromDatabase(2),

	/**
	 * 从数据库中查询讨论组
	 */
	DiscussionSearchFromDatabase(3),

	/**
	 * 查询部门群
	 */
	DepartmentGroupSearchFromDatabase(4),

	/**
	 * 查询教学群
	 */
	CourseGroupSearchFromDatabase(5),

	/**
	 * 查询所有群
	 */
	AllTagGroupSearchFromDatabase(6),
	;

	/**
	 * Each code here equals the constant's ordinal.
	 */
	private int value;

	GroupSearchType(int value) {
		this.value = value;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
