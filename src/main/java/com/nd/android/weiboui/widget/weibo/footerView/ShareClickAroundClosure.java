/*
 * Lets around advice on the share item's click proceed into the wrapped click body, which is kept
 * as a static method on FooterItemShareView.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareClickAroundClosure extends AroundClosure {

    public ShareClickAroundClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] array) {
        Object[] state = this.state;
        // The state holds the FooterItemShareView in slot 0 and the JoinPoint in slot 1; the run
        // argument is ignored.
        FooterItemShareView.onFooterItemClick_aroundBody0((FooterItemShareView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
