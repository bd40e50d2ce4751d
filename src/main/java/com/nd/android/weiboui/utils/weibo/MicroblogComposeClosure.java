/*
 * Stores the arguments of an intercepted toMicroblogComposeActivity call. When around advice
 * proceeds, run hands them back to toMicroblogComposeActivity_aroundBody8.
 */
package com.nd.android.weiboui.utils.weibo;

import android.content.Context;

import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MicroblogComposeClosure extends AroundClosure {

	public MicroblogComposeClosure(Object[] state) {
		super(state);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public Object run(Object[] args) {
		// Slots 3 and 6 hold boxed booleans unwrapped by Conversions. The rest are cast in
		// parameter order with the JoinPoint last, and run returns null.
		Object[] state = this.state;
		WeiboActivityUtils.toMicroblogComposeActivity_aroundBody8((Context) state[0], (String) state[1], (MicroblogScope) state[2], Conversions.booleanValue(state[3]), (String) state[4], (String) state[5], Conversions.booleanValue(state[6]), (JoinPoint) state[7]);
		return null;
	}
}
