/*
 * Handles a tap in an options dialog on the microblog detail screen by matching the chosen label
 * against localized string resources and running the matching action. The constructor takes the
 * activity, the dialog's labels, the object the menu was opened for and the text to copy. onClick
 * finds the label by the tapped index and then deletes, copies, replies to or reports a comment,
 * copies the microblog text, forwards it, or switches translation on or off. Forwarding goes
 * through toMicroblogForward, which copies the text, opens the forward screen or shows a refusal
 * toast.
 */
package com.nd.android.weiboui.activity;

import android.content.DialogInterface;
import android.text.ClipboardManager;

import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.BottomMenuManager;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.android.weiboui.widget.weibo.MicroblogView;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social.rbac.aspect.annotation.RbacCheck;

import java.util.List;

import utils.StringUtils;

class MicroblogDetailActivity$10 implements DialogInterface.OnClickListener{
	final List items;
	final MicroblogDetailActivity activity;
	final Object obj;
	final String clipBoxContent;
	
	MicroblogDetailActivity$10(MicroblogDetailActivity activity,List items,Object obj,String clipBoxContent) {
		this.activity=activity;
		this.items=items;
		this.obj=obj;
		this.clipBoxContent = clipBoxContent;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	public void onClick(DialogInterface dialog, int item) {
		// The tapped index reads straight from items, so the list must hold the dialog's entries
		// in the same order; a label that matches none of the resources falls through every branch
		// and does nothing.
		String itemDes = (String) items.get(item);

		if (itemDes.equals(activity.getResources().getString(R.string.weibo_delete))) {
			// The comment branches cast obj to MicroblogCommentExt, so they rely on the dialog
			// having been built for a comment; any other object makes the cast throw.
			MicroblogCommentExt comment = (MicroblogCommentExt) obj;

			activity.deleteComment(comment.getId());

		} else if (itemDes.equals(activity.getResources().getString(R.string.weibo_copy_comment))) {
			// This is the legacy android.text ClipboardManager, which takes plain text through
			// setText; both copy entries put the same clipBoxContent on the clipboard.
			ClipboardManager cm = (ClipboardManager) activity.context
					.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
			cm.setText(clipBoxContent);

		} else if (itemDes.equals(activity.getResources().getString(R.string.weibo_replydeil))) {
			MicroblogCommentExt comment = (MicroblogCommentExt) obj;

			activity.replyComment(comment);
		} else if (itemDes.equals(activity.getResources().getString(R.string.weibo_report_comment))) {
			MicroblogCommentExt comment = (MicroblogCommentExt) obj;
			// Reporting goes through the presenter rather than the activity and passes only the
			// comment id.
			activity.presenter.reportComment(comment.getId());
		} else if (itemDes.equals(activity.getResources().getString(R.string.weibo_copy_tweet))) {
			ClipboardManager cm = (ClipboardManager) activity.context
					.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
			cm.setText(clipBoxContent);
		} else if (itemDes.equals(activity.getResources().getString(R.string.weibo_repost_new_tweet))) {
			/** 转发微博 */
			toMicroblogForward();
		} else if (itemDes.equals(activity.getResources().getString(R.string.weibo_dialog_translate_disable))) {
			// Both translation entries act only when the header view is a MicroblogView; the flag
			// is stored on the microblog as well as applied to the view.
			if (activity.headerHolder.getView() instanceof MicroblogView) {
				final MicroblogView microblogView = (MicroblogView) activity.headerHolder.getView();
				activity.microblog.setShowTran(false);
				microblogView.hideTranslateView();
			}
		} else if (itemDes.equals(activity.getResources().getString(R.string.weibo_dialog_translate_enable))) {
			if (activity.headerHolder.getView() instanceof MicroblogView) {
				activity.microblog.setShowTran(true);
				final MicroblogView microblogView = (MicroblogView) activity.headerHolder.getView();
				microblogView.showTranslation(activity.translateConfig);
			}
		}
	}
	
	@RbacCheck(code = "com.nd.social.weibo_interaction_forward_button", componentId = "com.nd.social.weibo")
	private void toMicroblogForward() {
		if (!BottomMenuManager.isNeedForwardFunction()) {
			// forwarding is not offered: copy the content instead
			ClipboardManager cm = (ClipboardManager) activity.context
					.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
			cm.setText(clipBoxContent);
		} else if (activity.microblog.getPublishType() == 0
				&& StringUtils.isEmpty(activity.microblog.getMicroBlogCipher())) {
			// obj is cast to MicroblogInfoExt here, so this path assumes the menu was opened for
			// the microblog itself, not for a comment.
			WeiboActivityUtils.toMicroblogForwardActivity(activity.context, (MicroblogInfoExt) obj,
					true, activity.forwardFlag, activity.contextParam.bizContextId, activity.contextParam.isBelongCircle);
		} else {
			ToastUtils.display(activity.context,
					activity.context.getString(R.string.weibo_privacy_forbid_forward));
		}
	}
	
}
