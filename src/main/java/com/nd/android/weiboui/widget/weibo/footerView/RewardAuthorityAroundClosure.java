/*
 * Lets around advice on the reward item's authority lookup proceed into the wrapped body, which is
 * kept as a static method on FooterItemRewardView.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RewardAuthorityAroundClosure extends AroundClosure {

    public RewardAuthorityAroundClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] array) {
        Object[] state = this.state;
        // The state holds the FooterItemRewardView in slot 0 and the JoinPoint in slot 1; the
        // result is always null.
        FooterItemRewardView.getInteractionRewardAuthority_aroundBody0((FooterItemRewardView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
