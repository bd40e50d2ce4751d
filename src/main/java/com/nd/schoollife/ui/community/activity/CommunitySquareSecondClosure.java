/*
 * An AspectJ around-closure that keeps a CommunitySquareActivity and its JoinPoint. run() uses the
 * stored array, not its argument, to call secondAroundBody, and then returns null.
 */
package com.nd.schoollife.ui.community.activity;

import com.nd.sdp.imapp.fix.ImAppFix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommunitySquareSecondClosure extends AroundClosure {

    public CommunitySquareSecondClosure(Object[] state) {
        super(state);
        if(false) System.out.println(ImAppFix.class);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state_ = this.state;
        com.nd.schoollife.ui.community.activity.CommunitySquareActivity.secondAroundBody((com.nd.schoollife.ui.community.activity.CommunitySquareActivity) state_[0],(JoinPoint) state_[1]);
        return null;
    }
}
