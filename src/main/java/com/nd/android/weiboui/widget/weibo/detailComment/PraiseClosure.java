/*
 * Deferred praise request for ItemPraiseView: it holds the view and the call arguments that
 * doServiceLike captured, and when run is called it forwards them to executeLikeRequest.
 */
package com.nd.android.weiboui.widget.weibo.detailComment;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PraiseClosure extends AroundClosure { 
   public PraiseClosure(Object[] args) { 
      super(args); 
      if (Boolean.FALSE) {
         System.out.println(ImAppFix.class);
      }
   } 
   
   @Override
   public Object run(Object[] args) { 
   // args is ignored; the state array filled in doServiceLike is read by position, and null is
   // returned because the target is void.
   Object[] state = this.state; 
   ItemPraiseView.executeLikeRequest((ItemPraiseView) state[0], Conversions.longValue(state[1]), (Context) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]); 
   return null; 
 } }
