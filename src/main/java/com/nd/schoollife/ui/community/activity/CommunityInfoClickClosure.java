/*
 * An AspectJ around-closure that holds the click listener and JoinPoint captured when a click was
 * intercepted. When run, it passes them to CommunityInfoOnClickListener.onClickAroundBody and
 * returns null.
 */
package com.nd.schoollife.ui.community.activity;

import com.nd.sdp.imapp.fix.ImAppFix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommunityInfoClickClosure extends AroundClosure {

    public CommunityInfoClickClosure(Object[] state) {
        super(state);
        if(false) System.out.println(ImAppFix.class);
    }

    @Override
    public Object run(Object[] state) {
        // The stored state is used rather than the run argument; slot 0 is the listener and slot 1
        // is the JoinPoint.
        Object[] state_ = this.state;


        com.nd.schoollife.ui.community.activity.CommunityInfoActivity.CommunityInfoOnClickListener.onClickAroundBody((CommunityInfoActivity.CommunityInfoOnClickListener) state_[0],(JoinPoint) state_[1]);
        return null;
    }
}
