/*
 * Accepts a group invitation in the background and reports the outcome to the view on the main
 * thread. accept shows a pending state, parses the gid and calls InvitationUtils.acceptInvitation
 * on the network scheduler. On success the view gets onAcceptSuccess followed by
 * clearAcceptPending; on failure it gets onAcceptFaild followed by clearAcceptPending. mAcceptSub
 * tracks the one request in flight and is cleared when that request finishes.
 */
package com.nd.module_im.group.presenter.impl;

import com.nd.module_im.group.invitation.InvitationUtils;
import com.nd.module_im.group.presenter.IAcceptInvitationPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class AcceptInvitationPresenter implements IAcceptInvitationPresenter {
	/**
	 * Holds the running accept request; it is set to null again on completion or error.
	 */
	private Subscription mAcceptSub;
	private IView mView;
	
	public AcceptInvitationPresenter(IView pView) {
		mView = pView;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	@Override
    public void accept(final String gid) {
        
		
		// A repeat call cancels the earlier request, so only the latest gid's result reaches the
		// view.
		if (mAcceptSub != null) {
			mAcceptSub.unsubscribe();
		}
		
		
		mView.acceptPending();
        mAcceptSub = Observable.create(new Observable.OnSubscribe<Void>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Void> pT) {
                try {
					InvitationUtils.acceptInvitation(StringUtils.getLong(gid));
					// Emitting null before completing makes the subscriber call onAcceptSuccess
					// first and then clear the pending state in onCompleted.
					pT.onNext(null);
                    pT.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    pT.onError(e);
                }
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    	mAcceptSub = null;
                        mView.clearAcceptPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                    	mAcceptSub = null;
                        mView.onAcceptFaild(e);
                        mView.clearAcceptPending();
                    }

                    @Override
                    public void onNext(Void o) {
                        mView.onAcceptSuccess();
                    }
                });
    }
}
