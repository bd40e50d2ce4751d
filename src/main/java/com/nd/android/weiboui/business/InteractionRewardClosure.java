/*
 * AspectJ around closure that, when run, casts its saved state to context, visibility, microblog
 * and join point, in that order, and passes them to SecretUnlockManager's reward around-body
 * method, always returning null.
 */
package com.nd.android.weiboui.business;

import android.content.Context;

import com.nd.android.weibo.bean.microblog.MicroblogVisibility;
import com.nd.android.weiboui.bean.MicroblogInfoExt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InteractionRewardClosure extends AroundClosure {
    public InteractionRewardClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SecretUnlockManager.getInteractionReward_aroundBody2((Context) state[0], (MicroblogVisibility) state[1], (MicroblogInfoExt) state[2], (JoinPoint) state[3]);
        return null;
    }
}
