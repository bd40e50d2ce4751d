/*
 * Lets around advice on the praise item's authority lookup proceed into the wrapped body, which is
 * kept as a static method on FooterItemPraiseView.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PraiseAuthorityAroundClosure extends AroundClosure {

    public PraiseAuthorityAroundClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] array) {
        Object[] state = this.state;
        // The state holds the FooterItemPraiseView in slot 0 and the JoinPoint in slot 1; the
        // result is always null.
        FooterItemPraiseView.getInteractionPraiseAuthority_aroundBody0((FooterItemPraiseView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
