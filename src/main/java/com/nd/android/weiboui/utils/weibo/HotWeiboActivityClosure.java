/*
 * Replays a captured toHotWeiboActivity call when around advice proceeds, passing the stored
 * Context, list, int and JoinPoint to toHotWeiboActivity_aroundBody10.
 */
package com.nd.android.weiboui.utils.weibo;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HotWeiboActivityClosure extends AroundClosure {

	public HotWeiboActivityClosure(Object[] state) {
		super(state);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public Object run(Object[] args) {
		// The int sits boxed in slot 2 and is unwrapped by Conversions; run returns null.
		Object[] state = this.state;
		WeiboActivityUtils.toHotWeiboActivity_aroundBody10((Context) state[0], (ArrayList) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
		return null;
	}
}
