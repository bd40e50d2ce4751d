/*
 * Like HotWeiboActivityClosure, but for the overload that also takes three strings. Proceeding
 * replays the seven stored arguments into toHotWeiboActivity_aroundBody12.
 */
package com.nd.android.weiboui.utils.weibo;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HotWeiboActivityWithTitleClosure extends AroundClosure {

	public HotWeiboActivityWithTitleClosure(Object[] state) {
		super(state);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public Object run(Object[] args) {
		// Slots 3 to 5 hold the strings and slot 6 the JoinPoint, in the body's parameter order;
		// run returns null.
		Object[] state = this.state;
		WeiboActivityUtils.toHotWeiboActivity_aroundBody12((Context) state[0], (ArrayList) state[1], Conversions.intValue(state[2]), (String) state[3], (String) state[4], (String) state[5], (JoinPoint) state[6]);
		return null;
	}
}
