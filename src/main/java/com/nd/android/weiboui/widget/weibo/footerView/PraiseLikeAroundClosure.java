/*
 * Lets around advice on the praise item's like request proceed into the wrapped body on
 * FooterItemPraiseView, passing along its arguments.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PraiseLikeAroundClosure extends AroundClosure {

    public PraiseLikeAroundClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] array) {
        Object[] state = this.state;
        // The state layout is view, boxed long, Context, boxed int, JoinPoint; slots 1 and 3 are
        // unboxed through Conversions before the call.
        FooterItemPraiseView.doServiceLike_aroundBody4((FooterItemPraiseView) state[0], Conversions.longValue((state[1])), ((Context) state[2]), Conversions.intValue((state[3])), (JoinPoint) state[4]);
        return null;
    }
}
