/*
 * Builds and starts the Intents that open the group-share screens, always passing the group id
 * under GROUP_ID and other ids under fixed extra keys that the receiving activities must read with
 * the same strings. Methods that accept any Context add FLAG_ACTIVITY_NEW_TASK when that context
 * is not an Activity. Two of the jumpToMainActivity overloads check the network first and show a
 * toast instead of navigating when it is unavailable. Methods that require an Activity start the
 * target for a result, so the caller gets the outcome in onActivityResult with the given request
 * code.
 */
package com.nd.anroid.im.groupshare.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.android.im.filecollection.ui.base.utils.NetWorkUiUtils;
import com.nd.android.im.filecollection.ui.base.utils.ToastUiUtils;
import com.nd.android.im.filecollection.ui.move.activity.BaseMoveActivity;
import com.nd.android.im.filecollection.ui.upload.activity.BaseUploadCommonActivity;
import com.nd.anroid.im.groupshare.ui.collection.activity.GSCollectionActivity;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

public class JumpUtils {

	/**
	 * Extra keys shared with the target screens; renaming one breaks the lookup on the receiving
	 * side without any compile error.
	 */
	public static final String GROUP_ID 		  = "GROUP_ID";
	public static final String IS_CHECK_PARENT_DIR = "IS_CHECK_PARENT_DIR";
	public static final String SELECT_DIR_ID 	  = "SELECT_DIR_ID";

	public JumpUtils() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * Unlike the other two overloads, this one skips the network check and always navigates.
	 */
	public static void jumpToMainActivity(Context context ,long groupId){
		Intent intent = new Intent(context, GSCollectionActivity.class);
	    // A non-Activity context such as an Application or Service has no task to join, and
	    // Android rejects startActivity from it unless FLAG_ACTIVITY_NEW_TASK is set.
	    if (!(context instanceof Activity)) {  
	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
	    }
	    intent.putExtra(GROUP_ID, groupId);
		context.startActivity(intent);

	}

	public static void jumpToMainActivity(Context context ,long groupId,long selectDirId){
		// When offline, no Intent is built and only the toast is shown, so the caller cannot tell
		// from a return value whether navigation happened.
		if (NetWorkUiUtils.isNetWorkAvailable(context)) {
			Intent intent = new Intent(context, GSCollectionActivity.class);
		    if (!(context instanceof Activity)) {
		        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    }
		    intent.putExtra(GROUP_ID, groupId);
		    intent.putExtra(SELECT_DIR_ID, selectDirId);
			context.startActivity(intent);

		}else{
			ToastUiUtils.toast(context, R.string.cscollection_tips_network_unavailable);
		}

	}

	/**
	 * @param context               	  本届面Context
	 * @param groupId               	  群Id
	 * @param selectDirId				  所需定位的目录Id
	 * @param isCheckParentDir 	  将要进入的自身dir还是子级的Dir标识。
	 * 							false:表示进入dirId本身.true:表示进入dirId的下一层级
	 */
	public static void jumpToMainActivity(Context context ,long groupId,long selectDirId,boolean isCheckParentDir){
		if (NetWorkUiUtils.isNetWorkAvailable(context)) {
			Intent intent = new Intent(context, GSCollectionActivity.class);
		    if (!(context instanceof Activity)) {
		        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    }
		    intent.putExtra(GROUP_ID, groupId);
		    intent.putExtra(SELECT_DIR_ID, selectDirId);
		    intent.putExtra(IS_CHECK_PARENT_DIR, isCheckParentDir);
			context.startActivity(intent);

		}else{
			ToastUiUtils.toast(context, R.string.cscollection_tips_network_unavailable);
		}

	}
	/**
	 * 跳转Activity
	 * @param fromContext  本界面Context
	 * @param toAcitivtyClass 跳转到的目标Activity
	 * @param groupId 群Id
	 */
	public static void jumpWithGroupId(Context fromContext,Class<? extends Activity> toAcitivtyClass,long groupId){

		Intent intent = new Intent(fromContext, toAcitivtyClass);
		if (!(fromContext instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra(GROUP_ID, groupId);
		fromContext.startActivity(intent);
	}

	/**
	 * Requires an Activity because only an Activity can receive the result; for the same reason no
	 * NEW_TASK flag is added here.
	 */
	public static void jumpWithGroupIdForResult(Activity fromAcitvity,Class<? extends Activity> toAcitivtyClass,long groupId,int reqCode){

		Intent intent = new Intent(fromAcitvity,toAcitivtyClass);
		intent.putExtra(GROUP_ID, groupId);

		fromAcitvity.startActivityForResult(intent, reqCode);
	}

	public static void jumpToMoveActivity(Activity activity,Class<? extends BaseMoveActivity> moveActivityClass,long groupId, List<Long> entityList, long removeFromDirId,int reqCode){
		Intent intent = new Intent(activity,moveActivityClass);

		intent.putExtra(GROUP_ID, groupId);

		// The cast is needed to pick the Serializable putExtra overload; it throws
		// ClassCastException if the passed list's class does not implement Serializable.
		intent.putExtra("ENTITY_ID_LIST", (Serializable)entityList);
		// These keys are written inline rather than as constants, so the move screen must read
		// exactly "ENTITY_ID_LIST" and "SOURCE_DIR_ID".
		intent.putExtra("SOURCE_DIR_ID", removeFromDirId);

		activity.startActivityForResult(intent, reqCode);

	}

	/**
	 * Plain startActivity: the upload screen returns no result to the caller, and the current
	 * directory travels as "CURRENT_DIR_ID".
	 */
	public static void jumpToUploadActivity(Activity curActivity,Class<? extends BaseUploadCommonActivity> toActivity,long groupId,long currentDirId){
		Intent intent = new Intent(curActivity, toActivity);

		intent.putExtra(GROUP_ID, groupId);
		intent.putExtra("CURRENT_DIR_ID", currentDirId);

		curActivity.startActivity(intent);
	}
}
