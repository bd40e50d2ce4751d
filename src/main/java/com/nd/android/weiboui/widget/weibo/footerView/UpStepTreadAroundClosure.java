/*
 * Lets around advice on the up-step tread action proceed into the wrapped body on
 * FooterItemUpStepView and return its int.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UpStepTreadAroundClosure extends AroundClosure {

    public UpStepTreadAroundClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] array) {
        Object[] state = this.state;
        // The state holds the view in slot 0 and the JoinPoint in slot 1; the int result comes
        // back boxed through Conversions.
        return Conversions.intObject((FooterItemUpStepView.onTread_aroundBody4((FooterItemUpStepView) state[0], (JoinPoint) state[1])));
    }
}
