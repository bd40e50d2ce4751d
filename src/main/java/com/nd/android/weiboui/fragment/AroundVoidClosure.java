/*
 * Lets AspectJ around advice proceed into DefaultHeadFragment.runAroundBody: run unpacks the
 * closure state (fragment at index 0, join point at index 1), ignores its own argument and returns
 * null because the body returns nothing.
 */
package com.nd.android.weiboui.fragment;

import com.nd.sdp.imapp.fix.ImAppFix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AroundVoidClosure extends AroundClosure {
   public AroundVoidClosure(Object[] args) {
      super(args);
      if (Boolean.FALSE) {
         System.out.println(ImAppFix.class);
      }
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = (Object[])this.state;
      DefaultHeadFragment.runAroundBody((DefaultHeadFragment)state[0], (JoinPoint)state[1]);
      return null;
   }
}
