/*
 * Handles taps on the comment header's reply button, first sending each tap through RbacAspect's
 * permission check under the reply-button code. The static initializer builds one shared
 * join-point description. onClick packs this listener, the view and a fresh join point into
 * ReplyButtonClickListenerAjcClosure1 and hands it to checkRbac, which runs onClick_aroundBody0
 * through that closure. The body stops when "comment_add" is forbidden for the section, and
 * otherwise opens a REPLY input on the header's InputContentViewManager.
 */
package com.nd.schoollife.ui.post.view;

import android.view.View;

import com.nd.schoollife.bussiness.bean.ThreadInfoBean;
import com.nd.schoollife.ui.common.util.ForbidOperHelper;
import com.nd.schoollife.ui.common.process.InputContentViewManager;
import com.nd.schoollife.ui.post.listener.ReplyClickListener;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social.rbac.aspect.RbacAspect;
import com.nd.social.rbac.aspect.annotation.RbacCheck;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/***
 * 回复按钮的点击动作
 *
 */
 class ReplyButtonClickListener implements View.OnClickListener{
	private static JoinPoint.StaticPart clickJoinPoint;  
	final CommentDetailHeaderView outerView;
	final ThreadInfoBean cib;
	static{
		// Must run before any click, because onClick builds every join point from clickJoinPoint.
		ajc$preClinit();
	}
	ReplyButtonClickListener(CommentDetailHeaderView outerView,ThreadInfoBean cib){
		this.outerView = outerView;
		this.cib = cib;
		if (Boolean.FALSE) {
			 System.out.println(ImAppFix.class);
		}
	}
	private static void ajc$preClinit() {
		Factory localFactory = new Factory("CommentDetailHeaderView.java",
				ReplyButtonClickListener.class);
		clickJoinPoint = localFactory.makeSJP("method-execution", localFactory
				.makeMethodSig("1", "onClick",
						"com.nd.schoollife.ui.post.view.CommentDetailHeaderView$5", "android.view.View",
						"view", "", "void"), 395);
	}
	
	@RbacCheck(code = "com.nd.social.forum.post_thread_reply_button", componentId = "com.nd.social.forum")
	@Override
	public void onClick(View v) {
		try {
			JoinPoint localJoinPoint = Factory.makeJP(
					clickJoinPoint, this, this, v);
			// 经权限切面校验后再执行实际的点击逻辑
			RbacAspect.aspectOf().checkRbac(
					new ReplyButtonClickListenerAjcClosure1(
							new Object[] { this, v, localJoinPoint })
							.linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Any throwable from the aspect or the body is rethrown without wrapping.
			throw rethrow(throwable);
		}
	}
	
	static final void onClick_aroundBody0(
			ReplyButtonClickListener reply,
			View v, JoinPoint joinPoint) {
		if (ForbidOperHelper.checkOperForbidden(reply.outerView.mCtx,reply.cib.getSection(),"comment_add")) {
			return;
		}
		// With a null section the tap does nothing.
		if (reply.cib.getSection() != null) {
			ReplyClickListener replyClickListener = new ReplyClickListener(InputContentViewManager.COMMENT_TYPE.REPLY,
					reply.outerView.mInputContentManager,reply.cib.getSection());
			replyClickListener.onClick(v);
		}
	}

	/**
	 * 将切面抛出的异常原样抛出
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked generic cast lets checked exceptions escape without being declared; the
		// method never returns normally.
		throw (T) thrown;
	}

}
