/*
 * Service-loader provider that returns the 21 body-creator classes for live chatroom control
 * messages. The loader calls provide and gets class objects rather than instances, so creating
 * them is left to the caller. Registration consists only of listing a class here, so a new control
 * message type needs its creator added to the list and an import. The list order follows no
 * sorting, and nothing in this class depends on it.
 */
package com.nd.android.coresdk.message.body.interfaces;

import android.support.annotation.Keep;

import com.torsavio.chatroom.core.im.msgtype.LiveApplyConnectBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveBeginSigningBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveBeginStreamingBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveCancelApplyBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveChooseLinkerBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveConnectAgreeBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveConnectBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveConnectDisagreeBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveConnectEndBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveConnectResultBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveEndStreamingBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveExamsMessagesBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveForbidConnectBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveForbidWordMessagesBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveNetworkStatusBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveNewRewardBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveRewardControlBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveTakeOverByOtherPlatBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveTopMessagesBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveUserEnterBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveVipBarrageBodyCreator;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_IControlBodyCreator  implements IServiceProvider {

   /**
    * A public constructor with no arguments lets a service loader create the provider
    * reflectively.
    */
   public Provider_IControlBodyCreator() {
      if (Boolean.FALSE) {
         System.out.println(ImAppFix.class);
      }
   }

   @Override
   public Collection<Class> provide() {
      // Arrays.asList gives a fixed-size list backed by its array, so callers that try to add or
      // remove entries get UnsupportedOperationException.
      return Arrays.asList(
             LiveApplyConnectBodyCreator.class
            ,LiveBeginStreamingBodyCreator.class
            ,LiveVipBarrageBodyCreator.class
            ,LiveExamsMessagesBodyCreator.class
            ,LiveForbidConnectBodyCreator.class
            ,LiveConnectBodyCreator.class
            ,LiveChooseLinkerBodyCreator.class
            ,LiveConnectResultBodyCreator.class
            ,LiveRewardControlBodyCreator.class
            ,LiveUserEnterBodyCreator.class
            ,LiveTopMessagesBodyCreator.class
            ,LiveTakeOverByOtherPlatBodyCreator.class
            ,LiveBeginSigningBodyCreator.class
            ,LiveConnectAgreeBodyCreator.class
            ,LiveConnectEndBodyCreator.class
            ,LiveCancelApplyBodyCreator.class
            ,LiveForbidWordMessagesBodyCreator.class
            ,LiveNetworkStatusBodyCreator.class
            ,LiveNewRewardBodyCreator.class
            ,LiveEndStreamingBodyCreator.class
            ,LiveConnectDisagreeBodyCreator.class);
   }
}
