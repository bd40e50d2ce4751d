/*
 * Handles the admin-approval policy. A confirm dialog explains that an admin must approve, and
 * confirming opens the screen where the user writes a request message for the group.
 */
package com.nd.module_im.group.interfaces.impl;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.interfaces.JoinRequstManager;
import com.nd.module_im.group.verification.activity.GroupVerificationReqMsgVerifyActivity;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 说明：是否需要同意弹出框
 */
public class AdminConfirmJoinRequest extends BaseJoinRequest {

	static final int JOIN_REASON_MAX_LENGTH = 255;

	public AdminConfirmJoinRequest() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public void request(final Context context, final long gid, JoinRequstManager.IView view) {
		// Cancel only closes the dialog. Neither the stored policy nor the view is read here; only
		// the context and group id are passed on.
		new MaterialDialog.Builder(context)
				.title(R.string.im_chat_join_policy_remind)
				.content(R.string.im_chat_join_request_need_admin_confirm)
				.negativeText(R.string.im_chat_cancel)
				.positiveText(R.string.im_chat_ok)
				.callback(new MaterialDialog.ButtonCallback() {
					{
						if (Boolean.FALSE) {
							System.out.println(ImAppFix.class);
						}
					}

					@Override
					public void onPositive(MaterialDialog dialog) {

						GroupVerificationReqMsgVerifyActivity.start(context, gid);
					}
				})
				.show();
	}
}
