/*
 * Lets around advice on the forward item's click proceed into the wrapped click body, which is
 * kept as a static method on FooterItemForwardView.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ForwardClickAroundClosure extends AroundClosure {

    public ForwardClickAroundClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] array) {
        Object[] state = this.state;
        // The state order is fixed: slot 0 holds the FooterItemForwardView and slot 1 its
        // JoinPoint; the run argument is ignored.
        FooterItemForwardView.onFooterItemClick_aroundBody0((FooterItemForwardView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
