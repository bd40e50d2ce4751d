/*
 * Lets AspectJ around advice proceed into VirtualOrgMbListActivity.aroundBody. run ignores its
 * argument array and passes the activity and JoinPoint held in state at index 0 and 1, then
 * returns null.
 */
package com.nd.android.weiboui.activity;

import com.nd.sdp.imapp.fix.ImAppFix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VirtualOrgMbListActivityClosure extends AroundClosure {
    public VirtualOrgMbListActivityClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VirtualOrgMbListActivity.aroundBody((VirtualOrgMbListActivity)state[0],(JoinPoint)state[1]);
        return null;
    }

    {
        if(Boolean.FALSE){
            System.out.println(ImAppFix.class);
        }
    }
}
