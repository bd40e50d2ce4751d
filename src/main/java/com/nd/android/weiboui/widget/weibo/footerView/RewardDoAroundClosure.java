/*
 * Lets around advice on the reward action proceed into the wrapped body on FooterItemRewardView,
 * passing along its long and Context arguments.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RewardDoAroundClosure extends AroundClosure {

    public RewardDoAroundClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] array) {
        Object[] state = this.state;
        // The state layout is view, boxed long, Context, JoinPoint; the long in slot 1 is unboxed
        // through Conversions.
        FooterItemRewardView.doRewardAuthority_aroundBody2((FooterItemRewardView) state[0], Conversions.longValue((state[1])), ((Context) state[2]), (JoinPoint) state[3]);
        return null;
    }
}
