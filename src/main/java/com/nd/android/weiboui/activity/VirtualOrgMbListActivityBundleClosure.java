/*
 * Lets AspectJ around advice proceed into VirtualOrgMbListActivity.aroundBodyWithBundle. run
 * ignores its argument array and passes the activity, Bundle and JoinPoint stored in state at
 * index 0, 1 and 2 in that order, then returns null.
 */
package com.nd.android.weiboui.activity;

import android.os.Bundle;

import com.nd.sdp.imapp.fix.ImAppFix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VirtualOrgMbListActivityBundleClosure extends AroundClosure {
    public VirtualOrgMbListActivityBundleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VirtualOrgMbListActivity.aroundBodyWithBundle((VirtualOrgMbListActivity)state[0],(Bundle)state[1],(JoinPoint)state[2]);
        return null;
    }

    {
        if(Boolean.FALSE){
            System.out.println(ImAppFix.class);
        }
    }
}
