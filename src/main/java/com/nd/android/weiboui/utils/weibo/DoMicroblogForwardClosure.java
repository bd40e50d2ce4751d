/*
 * Carries the captured arguments of an intercepted WeiboActivityUtils call through around advice.
 * When the advice proceeds, run unpacks the state array and calls
 * doToMicroblogForwardActivity_aroundBody6.
 */
package com.nd.android.weiboui.utils.weibo;

import android.content.Context;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DoMicroblogForwardClosure extends AroundClosure {

	public DoMicroblogForwardClosure(Object[] state) {
		super(state);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public Object run(Object[] args) {
		// The eight slots follow the body's parameter order. Primitives are stored boxed and
		// unwrapped by Conversions, and run always returns null.
		Object[] state = this.state;
		WeiboActivityUtils.doToMicroblogForwardActivity_aroundBody6(Conversions.longValue(state[0]), (Context) state[1], (MicroblogInfoExt) state[2], Conversions.booleanValue(state[3]), Conversions.booleanValue(state[4]), (String) state[5], Conversions.booleanValue(state[6]), (JoinPoint) state[7]);
		return null;
	}
}
