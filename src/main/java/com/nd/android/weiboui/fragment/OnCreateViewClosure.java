/*
 * Lets AspectJ around advice proceed into DefaultHeadFragment.onCreateViewAroundBody: run casts
 * the five state slots to fragment, inflater, container, saved state and join point, in that
 * order, and returns the view the body builds, ignoring its own argument.
 */
package com.nd.android.weiboui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.nd.sdp.imapp.fix.ImAppFix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateViewClosure extends AroundClosure {
   public OnCreateViewClosure(Object[] args) {
      super(args);
      if (Boolean.FALSE) {
         System.out.println(ImAppFix.class);
      }
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = (Object[])this.state;
      return DefaultHeadFragment.onCreateViewAroundBody((DefaultHeadFragment)state[0], (LayoutInflater)state[1], (ViewGroup)state[2], (Bundle)state[3], (JoinPoint)state[4]);
   }
}
