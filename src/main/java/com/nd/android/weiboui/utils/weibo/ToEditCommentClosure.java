/*
 * Keeps the eleven captured arguments of a toEditCommentActivityForResult call. When around advice
 * proceeds, run passes them to toEditCommentActivityForResult_aroundBody0.
 */
package com.nd.android.weiboui.utils.weibo;

import android.content.Context;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ToEditCommentClosure extends AroundClosure {

	public ToEditCommentClosure(Object[] state) {
		super(state);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public Object run(Object[] args) {
		// Same layout as DoToEditCommentClosure shifted down one slot, since there is no leading
		// long. Primitives are unwrapped by Conversions and run returns null.
		Object[] state = this.state;
		WeiboActivityUtils.toEditCommentActivityForResult_aroundBody0((Context) state[0], (MicroblogInfoExt) state[1], (String) state[2], (String) state[3], Conversions.booleanValue(state[4]), Conversions.intValue(state[5]), (String) state[6], Conversions.longValue(state[7]), (String) state[8], Conversions.booleanValue(state[9]), (JoinPoint) state[10]);
		return null;
	}
}
