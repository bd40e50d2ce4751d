/*
 * Lets around advice on the comment item's click proceed into the wrapped click body, which is
 * kept as a static method on FooterItemCommentView.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentClickAroundClosure extends AroundClosure {

    public CommentClickAroundClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] array) {
        Object[] state = this.state;
        // The state order is fixed: slot 0 holds the FooterItemCommentView and slot 1 its
        // JoinPoint; the run argument is ignored.
        FooterItemCommentView.onFooterItemClick_aroundBody0((FooterItemCommentView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
