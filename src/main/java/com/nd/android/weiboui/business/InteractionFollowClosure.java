/*
 * AspectJ around closure that, when run, casts its saved state to context, microblog and join
 * point, in that order, and passes them to SecretUnlockManager's follow around-body method, always
 * returning null.
 */
package com.nd.android.weiboui.business;

import android.content.Context;

import com.nd.android.weiboui.bean.MicroblogInfoExt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InteractionFollowClosure extends AroundClosure {
    public InteractionFollowClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SecretUnlockManager.getInteractionFollow_aroundBody0((Context) state[0], (MicroblogInfoExt) state[1], (JoinPoint) state[2]);
        return null;
    }
}
