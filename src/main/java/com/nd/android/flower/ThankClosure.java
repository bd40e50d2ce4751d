/*
 * AspectJ around-closure that runs FlowerComponent's thank body when the advice proceeds. Its
 * state array must hold the component, intent, context, page uri and join point at indexes 0 to 4.
 * run always returns null.
 */
package com.nd.android.flower;

import android.content.Context;
import android.content.Intent;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ThankClosure extends AroundClosure {
    public ThankClosure(Object[] args) {
        super(args);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        FlowerComponent.doThank_aroundBody2((FlowerComponent)state[0], (Intent)state[1], (Context)state[2], (PageUri)state[3], (JoinPoint)state[4]);
        return null;
    }
}
