/*
 * Lets around advice on the up-step praise request proceed into the wrapped body on
 * FooterItemUpStepView and hand back its int result.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UpStepDoPraiseAroundClosure extends AroundClosure {

    public UpStepDoPraiseAroundClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] array) {
        Object[] state = this.state;
        // The state layout is view, boxed long, Context, JoinPoint; the int result is boxed with
        // Conversions.intObject, because run must return an Object.
        return Conversions.intObject((FooterItemUpStepView.doOnPraise_aroundBody2((FooterItemUpStepView) state[0], Conversions.longValue((state[1])), ((Context) state[2]), (JoinPoint) state[3])));
    }
}
