/*
 * Lets around advice on the praise item's privileged praise request proceed into the wrapped body
 * on FooterItemPraiseView, passing along its arguments.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PraisePrivilegeAroundClosure extends AroundClosure {

    public PraisePrivilegeAroundClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] array) {
        Object[] state = this.state;
        // The layout matches the like closure: view, boxed long, Context, boxed int, JoinPoint;
        // the numeric slots are unboxed through Conversions before the call.
        FooterItemPraiseView.doServicePrivilegePraise_aroundBody2((FooterItemPraiseView) state[0], Conversions.longValue((state[1])), ((Context) state[2]), Conversions.intValue((state[3])), (JoinPoint) state[4]);
        return null;
    }
}
