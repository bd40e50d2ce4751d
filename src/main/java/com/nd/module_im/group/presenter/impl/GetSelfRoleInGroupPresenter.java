/*
 * Looks up the current user's role in one group and hands it to the view on the main thread.
 * getRole reads the local group on the IO scheduler, then flatMaps the group's role id into
 * GroupRoleManager's role observable. The resulting RoleInfo goes to onGetRole, and any failure
 * goes to onError. mGetRoleSub works as a busy flag: it is set while a lookup runs, cleared on
 * completion or error, and quit cancels it.
 */
package com.nd.module_im.group.presenter.impl;

import android.content.Context;

import com.nd.module_im.group.presenter.IGetSelfRoleInGroupPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 *Func
 * 获取自身在某群里的角色类
 */
public class GetSelfRoleInGroupPresenter implements IGetSelfRoleInGroupPresenter {
	private Subscription mGetRoleSub;
	private IView mView;
	
	public GetSelfRoleInGroupPresenter(IView pIView) {
		mView = pIView;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	
	
	@Override
    public void getRole(final Context context, final long gid) {
		// Further calls are ignored while a lookup is in flight, even if they ask about a
		// different gid.
		if (mGetRoleSub != null) {
			return;
		}
		
        mGetRoleSub = Observable.create(new Observable.OnSubscribe<Group>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Group> pT) {
                // If this lookup yields null, pGroup.getRoleID in the flatMap throws, and RxJava
                // routes that exception to onError.
                pT.onNext(MyGroups.getInstance().getLocalGroupByGid(gid));
                pT.onCompleted();
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .flatMap(new Func1<Group, Observable<RoleInfo>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Observable<RoleInfo> call(Group pGroup) {
                        // The gid is passed as a string together with the group's role id; each
                        // RoleInfo that the returned observable emits reaches onGetRole.
                        return GroupRoleManager.INSTANCE.getRoleByIdObservable(context, String.valueOf(gid), pGroup.getRoleID());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RoleInfo>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    	// Clearing the field lets the next getRole call start a new lookup.
                    	mGetRoleSub = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                    	mGetRoleSub = null;
                        mView.onError(e);
                    }

                    @Override
                    public void onNext(RoleInfo roleInfo) {
                        mView.onGetRole(roleInfo);
                    }
                });
    }

	@Override
	public void quit() {
		if (mGetRoleSub != null) {
			mGetRoleSub.unsubscribe(); 
		}
	}
    
}
