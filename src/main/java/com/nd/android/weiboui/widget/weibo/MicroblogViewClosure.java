/*
 * AspectJ around-closure whose run ignores its arguments and passes the MicroblogView and
 * JoinPoint in state slots 0 and 1 to MicroblogView.handleJoinPoint.
 */
package com.nd.android.weiboui.widget.weibo;

import com.nd.sdp.imapp.fix.ImAppFix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MicroblogViewClosure extends AroundClosure {
	public MicroblogViewClosure(Object[] args) {
		super(args);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

    @Override
    public Object run(Object[] args) {
		Object[] state = this.state;
		MicroblogView.handleJoinPoint(((MicroblogView)state[0]), ((JoinPoint)state[1]));
		return null;
	}
}
