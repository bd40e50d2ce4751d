/*
 * Runs the mark-all-friend-requests-read call off the caller's thread by wrapping it in an Action0
 * that is handed to the network executor.
 */
package com.nd.im.friend.ui.helper

import com.nd.im.friend.sdk.MyFriendsImpl
import com.nd.sdp.im.common.executor.ImComExecutor
import com.nd.sdp.im.common.utils.rx.RxJavaUtils
import rx.functions.Action0

object FriendRequestMarker {
	
	fun startMarkAllRead() {
		RxJavaUtils.startActionWithExcutor(MarkAllReadAction(),
				ImComExecutor.getInstance().netThreadExector)
	}
	
	private class MarkAllReadAction: Action0 {
		override fun call() {
			MyFriendsImpl.getInstance().markAllFriendRequestRead()
		}
	}
}
