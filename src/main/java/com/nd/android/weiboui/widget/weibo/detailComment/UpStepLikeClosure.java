/*
 * Deferred praise request for ItemUpStepView; running it forwards the arguments that doServiceLike
 * captured to executeLikeRequest, which starts the task and notifies the callback.
 */
package com.nd.android.weiboui.widget.weibo.detailComment;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UpStepLikeClosure extends AroundClosure { 
	public UpStepLikeClosure(Object[] args) { 
		super(args); 
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	} 

	@Override
	public Object run(Object[] args) { 
		// State positions: view, userId, context, actionType, oldPraiseCnt, join point; args is
		// ignored.
		Object[] state = this.state; 
		ItemUpStepView.executeLikeRequest((ItemUpStepView) state[0], Conversions.longValue(state[1]), (Context) state[2], Conversions.intValue(state[3]), Conversions.intValue(state[4]), (JoinPoint) state[5]); 
		return null; 
	} 
}
