/*
 * Creates a group through a pluggable sub-action and reports the result to the view. createGroup
 * shows the pending state and picks the sub-action from CreateGroupSubActionFactory using the
 * params and the group tag. It runs that action on the network scheduler and, on the main thread,
 * passes a copy of the params with uuid and gid added to createGroupSuccess, or passes the error
 * to createGroupFailed. destroy cancels the stored subscription and drops the view, and each
 * callback checks the view for null.
 */
package com.nd.module_im.group.presenter.impl;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.nd.android.im.extend_group.CreateGroupSubActionFactory;
import com.nd.android.im.extend_group.ICreateGroupSubAction;
import com.nd.module_im.group.presenter.ICreateGroupJoinBasePresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Func. 创建群组给外部提供支持
 */
public class CreateGroupJoinBasePresenter implements ICreateGroupJoinBasePresenter {

  private IView mView;
  private Subscription mCreateOldGroupSubscription; 
  private String mUUID;
  
  public CreateGroupJoinBasePresenter(@NonNull IView pView) {
    // One UUID per presenter instance, so every createGroup call made through this instance sends
    // the same uuid value.
    mUUID = UUID.randomUUID().toString();
    mView = pView;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public void createGroup(final Activity pActivity, final ArrayList<String> uris, final Map<String, Object> pParams, int type) {

    if (mView != null) {
      mView.showPending();
    }

    // Each call overwrites this field, so destroy cancels only the most recent creation.
    mCreateOldGroupSubscription = Observable.create(new Observable.OnSubscribe<Map<String, Object>>() {
      {
        if (Boolean.FALSE) {
          System.out.println(ImAppFix.class);
        }
      }

      @Override
      public void call(Subscriber<? super Map<String, Object>> pT) {
        ICreateGroupSubAction subAction = CreateGroupSubActionFactory.getNext(pParams, GroupTag.GROUP.getValue());

        if (subAction == null) {
          // With no matching sub-action the flow ends with IllegalArgumentException, which the
          // view receives through createGroupFailed.
          pT.onError(new IllegalArgumentException("can't find final action for creating group"));
          pT.onCompleted();
        } else {
          try {
            // The caller's map is changed in place: uuid is added before the action runs, and gid
            // is added afterwards if the action returns a Group.
            pParams.put("uuid", mUUID);
            Object data = subAction.onAction(pActivity, uris, pParams, 0);
            if (data instanceof Group) {
              pParams.put("gid", ((Group)data).getGid());
            }
            // A new HashMap is emitted, so later changes to pParams do not change the map the view
            // received.
            pT.onNext(new HashMap<String, Object>(pParams));
            pT.onCompleted();
          } catch (Exception e) {
            e.printStackTrace();
            pT.onError(e);
          }
        }
      }
    }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).
        observeOn(AndroidSchedulers.mainThread()).
        subscribe(new Subscriber<Map<String, Object>>() {
          {
            if (Boolean.FALSE) {
              System.out.println(ImAppFix.class);
            }
          }

          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable pThrowable) {

            // Pending is dismissed before the failure callback; once destroy has run, nothing
            // reaches the view.
            if (mView != null) {
              mView.dismissPending();
              mView.createGroupFailed(pThrowable);
            }
          }

          @Override
          public void onNext(Map<String, Object> pStringObjectMap) {
        	  if(mView != null){
        		  mView.dismissPending();
        		  mView.createGroupSuccess(pStringObjectMap);
        	  }
          }
        });
  }

  @Override
  public void destroy() {
    RxJavaUtils.doUnsubscribe(mCreateOldGroupSubscription);
    mView = null;
  }
  

}
