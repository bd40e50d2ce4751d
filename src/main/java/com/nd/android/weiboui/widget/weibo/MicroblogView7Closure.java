/*
 * AspectJ around-closure whose run ignores its arguments and calls MicroblogView$7.doCollect with
 * the objects in state slots 0 and 1, returning null.
 */
package com.nd.android.weiboui.widget.weibo;

import com.nd.sdp.imapp.fix.ImAppFix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MicroblogView7Closure extends AroundClosure {
	public MicroblogView7Closure(Object[] args) {
		super(args);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		MicroblogView$7.doCollect(((MicroblogView$7)state[0]), ((JoinPoint)state[1]));
		return null;
	}
}
