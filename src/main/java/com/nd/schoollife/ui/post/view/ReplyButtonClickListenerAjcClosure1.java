/*
 * Wraps the reply tap as an AspectJ AroundClosure: run unpacks the listener, view and join point
 * stored in state, calls ReplyButtonClickListener.onClick_aroundBody0 with them, and returns null.
 */
package com.nd.schoollife.ui.post.view;

import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReplyButtonClickListenerAjcClosure1 extends AroundClosure{

	public ReplyButtonClickListenerAjcClosure1(Object[] args) 
	{
		super(args);
		if (Boolean.FALSE) {
			 System.out.println(ImAppFix.class);
		}
	}

	@Override
	public Object run(Object[] args) 
	{
		Object[] state = this.state;
		ReplyButtonClickListener.onClick_aroundBody0((ReplyButtonClickListener) state[0],
			(View) state[1],
			 (JoinPoint) state[2]);
		return null;
	}
}
