/*
 * Lets around advice on the favorite item's click proceed into the wrapped click body, which is
 * kept as a static method on FooterItemFavoriteView.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FavoriteClickAroundClosure extends AroundClosure {

    public FavoriteClickAroundClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] array) {
        Object[] state = this.state;
        // The state order is fixed: slot 0 holds the FooterItemFavoriteView and slot 1 its
        // JoinPoint; the run argument is ignored.
        FooterItemFavoriteView.onFooterItemClick_aroundBody0((FooterItemFavoriteView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
