/*
 * Replays a captured toMicroblogForwardActivity call when around advice proceeds. Its state
 * matches DoMicroblogForwardClosure without the leading long argument.
 */
package com.nd.android.weiboui.utils.weibo;

import android.content.Context;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MicroblogForwardClosure extends AroundClosure {

	public MicroblogForwardClosure(Object[] state) {
		super(state);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public Object run(Object[] args) {
		// The booleans in slots 2, 3 and 5 are unwrapped by Conversions, the JoinPoint is last,
		// and run returns null.
		Object[] state = this.state;
		WeiboActivityUtils.toMicroblogForwardActivity_aroundBody4((Context) state[0], (MicroblogInfoExt) state[1], Conversions.booleanValue(state[2]), Conversions.booleanValue(state[3]), (String) state[4], Conversions.booleanValue(state[5]), (JoinPoint) state[6]);
		return null;
	}
}
