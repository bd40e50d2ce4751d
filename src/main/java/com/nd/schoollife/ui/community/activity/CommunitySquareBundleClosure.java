/*
 * An AspectJ around-closure for CommunitySquareActivity creation. It stores the activity, the
 * saved-state Bundle and the JoinPoint in that order, and run() passes all three to
 * onCreateAroundBody.
 */
package com.nd.schoollife.ui.community.activity;

import android.os.Bundle;

import com.nd.sdp.imapp.fix.ImAppFix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommunitySquareBundleClosure extends AroundClosure {

    public CommunitySquareBundleClosure(Object[] state) {
        super(state);
        if(false) System.out.println(ImAppFix.class);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored; the three slots saved at construction are cast back in
        // order.
        Object[] state_ = this.state;
        com.nd.schoollife.ui.community.activity.CommunitySquareActivity.onCreateAroundBody((CommunitySquareActivity) state_[0],(Bundle) state_[1],(JoinPoint) state_[2]);
        return null;
    }
}
