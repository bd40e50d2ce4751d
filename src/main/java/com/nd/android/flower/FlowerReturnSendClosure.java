/*
 * AspectJ around-closure that runs FlowerComponent's flower return-send body when the advice
 * proceeds and passes its result back.
 */
package com.nd.android.flower;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FlowerReturnSendClosure extends AroundClosure {
    public FlowerReturnSendClosure(Object[] args) {
        super(args);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // State slots 2 to 4 hold boxed numbers, and Conversions unwraps them to int, long and int
        // in that order; slot 5 is the join point.
        return FlowerComponent.getFlowerReturnSend_aroundBody6((FlowerComponent)state[0], (Context)state[1], Conversions.intValue(state[2]), Conversions.longValue(state[3]), Conversions.intValue(state[4]), (JoinPoint)state[5]);
    }
}
