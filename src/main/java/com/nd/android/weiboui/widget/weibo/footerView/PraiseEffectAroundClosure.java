/*
 * Lets around advice on the praise effect call proceed into the wrapped body on
 * FooterItemPraiseView, passing along its int argument.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PraiseEffectAroundClosure extends AroundClosure {

    public PraiseEffectAroundClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] array) {
        Object[] state = this.state;
        // The state layout is view, boxed int, JoinPoint; Conversions.intValue unboxes slot 1 back
        // to the primitive the body expects.
        FooterItemPraiseView.onPraiseEffectInvoke_aroundBody6((FooterItemPraiseView) state[0], Conversions.intValue((state[1])), (JoinPoint) state[2]);
        return null;
    }
}
