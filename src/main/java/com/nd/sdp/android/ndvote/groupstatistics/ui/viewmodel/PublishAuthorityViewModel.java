/*
 * Works out which of three creation permissions (sign-up, PK and vote) the current user holds in a
 * group. It refreshes the group's members, reads the locally cached group and looks up the role by
 * the group's role id. Each permission flag is posted as true only if that code is in the role's
 * permission list. If the group or role is missing, or any exception is thrown, all three flags
 * are posted as false. mGetFinishLD is then set to true on the main thread whether the work
 * succeeded or failed, so it can serve as a completion signal.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.nd.sdp.android.ndvote.groupstatistics.core.BasicViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

public class PublishAuthorityViewModel extends BasicViewModel {
  /**
   * Posted from the IO thread with postValue, so observers get it on the main thread.
   */
  public MutableLiveData<Boolean> mCreateSignupLD = new MutableLiveData<>();
  public MutableLiveData<Boolean> mCreatePKLD = new MutableLiveData<>();
  public MutableLiveData<Boolean> mCreateVoteLD = new MutableLiveData<>();
  /**
   * Holds no real result. It is always set to true once getAuthority ends, on success or failure.
   */
  public MutableLiveData<Object> mGetFinishLD = new MutableLiveData<>();
  private static final String TAG = "PublishAuthorityViewMod";

  public PublishAuthorityViewModel(@NonNull Application application) {
    super(application);
  }

  public void getAuthority(Context context, String gid) {
    Observable.create(subscribe -> {
      try {
        // A gid that is not a number throws NumberFormatException here. The catch below turns it
        // into all-false flags plus an error.
        long lgid = Long.valueOf(gid);
        // Runs before the local lookup so that getLocalGroupByGid reads refreshed member data,
        // including the user's role id.
        MyGroups.INSTANCE.updateGroupMember(lgid);
        Group group = MyGroups.INSTANCE.getLocalGroupByGid(lgid);
        if (group == null) {
          postAllNoAuthority();
        } else {
          int roleId = group.getRoleID();
          RoleInfo roleInfo = GroupRoleManager.INSTANCE.getRoleById(context, gid, roleId);
          if (roleInfo == null) {
            postAllNoAuthority();
          } else {
            // Each flag is checked on its own. A role holding only the vote-create code gives
            // sign-up false, PK false and vote true.
            mCreateSignupLD.postValue(roleInfo.getPermList().contains("GRP_VOTE_SIGN_IN_CREATE"));
            mCreatePKLD.postValue(roleInfo.getPermList().contains("GRP_VOTE_PK_CREATE"));
            mCreateVoteLD.postValue(roleInfo.getPermList().contains("GRP_VOTE_VOTE_CREATE"));
          }
        }
        subscribe.onNext(true);
        subscribe.onComplete();
      } catch (Exception e) {
        // Resets the flags before the error reaches the stream, so observers never keep stale true
        // values after a failed check.
        postAllNoAuthority();
        subscribe.onError(e);
      }
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(o -> {
              // Success and error both set the same value, so observers can't tell the outcome
              // from this field alone.
              mGetFinishLD.setValue(true);
            },
            throwable -> {
              Log.e(TAG, "getAuthority fail.", throwable);
              mGetFinishLD.setValue(true);
            });

  }

  /**
   * Uses postValue because it is called from the IO-thread block, where setValue is not allowed.
   */
  private void postAllNoAuthority(){
    mCreateVoteLD.postValue(false);
    mCreatePKLD.postValue(false);
    mCreateSignupLD.postValue(false);
  }
}
