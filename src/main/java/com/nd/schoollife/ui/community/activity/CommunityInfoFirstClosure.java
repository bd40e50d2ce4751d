/*
 * An AspectJ around-closure that keeps a CommunityInfoActivity and its JoinPoint. run() uses the
 * stored array, not its argument, to call firstAroundBody, and then returns null.
 */
package com.nd.schoollife.ui.community.activity;

import com.nd.sdp.imapp.fix.ImAppFix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommunityInfoFirstClosure extends AroundClosure {

    public CommunityInfoFirstClosure(Object[] state) {
        super(state);
        if(false) System.out.println(ImAppFix.class);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state_ = this.state;
        com.nd.schoollife.ui.community.activity.CommunityInfoActivity.firstAroundBody((com.nd.schoollife.ui.community.activity.CommunityInfoActivity) state_[0],(JoinPoint) state_[1]);
        return null;
    }
}
