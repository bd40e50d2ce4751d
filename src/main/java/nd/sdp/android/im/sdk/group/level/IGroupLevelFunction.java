/*
 * Contract for a group-level feature. It lets callers register listeners, ask asynchronously
 * whether the feature is enabled, and read a group's level by its integer id either synchronously
 * or as an Observable. It also refreshes level data and clears state on logout.
 */
package nd.sdp.android.im.sdk.group.level;

import android.content.Context;

import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelInfo;

import rx.Observable;

public interface IGroupLevelFunction {
	//region 监听对象
	void addFunctionChangedListener(IGroupLevelFunctionListener pListener) ;
	void removeFunctionChangedListener(IGroupLevelFunctionListener pListener);

	//endregion

	//region 状态查询

	/**
	 * 查询功能当前是否已达(启用)
	 */
	Observable<Boolean> isEnable();

	//endregion

	//region 读取数据
	/**
	 * 同步按ID方式读取群等级信息
	 */
	GroupLevelInfo getGroupLevelById(Context pContext, int pCid);

	/**
	 * 异步按ID方式读取群等级信息
	 */
	Observable<GroupLevelInfo> getGroupLevelByID(Context pContext, int pCid);

	/**
	 * Takes no group id and returns nothing, so its results can only show up as side effects, for
	 * example in stored data or listener callbacks.
	 */
	void updateAllGroupLevelInfo(Context pContext, GroupOperator pOperator);
	//endregion

	void logout();
}
