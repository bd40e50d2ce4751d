/*
 * Holds the twelve captured arguments of an intercepted WeiboActivityUtils call. When around
 * advice proceeds, run replays them into doToEditCommentActivityForResult_aroundBody2.
 */
package com.nd.android.weiboui.utils.weibo;

import android.content.Context;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DoToEditCommentClosure extends AroundClosure {

	public DoToEditCommentClosure(Object[] state) {
		super(state);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public Object run(Object[] args) {
		// Slot order must match that body's parameters: a long, the Context and microblog, two
		// strings, a boolean, an int, a string, a long, a string, a boolean, then the JoinPoint.
		// run returns null.
		Object[] state = this.state;
		WeiboActivityUtils.doToEditCommentActivityForResult_aroundBody2(Conversions.longValue(state[0]), (Context) state[1], (MicroblogInfoExt) state[2], (String) state[3], (String) state[4], Conversions.booleanValue(state[5]), Conversions.intValue(state[6]), (String) state[7], Conversions.longValue(state[8]), (String) state[9], Conversions.booleanValue(state[10]), (JoinPoint) state[11]);
		return null;
	}
}
