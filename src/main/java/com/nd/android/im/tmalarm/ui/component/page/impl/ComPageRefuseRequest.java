package com.nd.android.im.tmalarm.ui.component.page.impl;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.android.im.remind.appFactory.page.IReroute;
import com.nd.android.im.remind.sdk.domainModel.remindRequest.IRemindRequest;
import com.nd.android.im.remind.sdk.domainModel.user.IUserList;
import com.nd.android.im.remind.sdk.enumConst.RemindAuthStatus;
import com.nd.android.im.remind.ui.view.dialog.user.AddBlackWhiteUserDialog;
import com.nd.android.im.tmalarm.ui.domainModel.TMAlarmBusiness;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 拒绝Remind
 *
 * 参数：biz、uid、remind_id
 */
@Keep
@Service( IReroute.class )
public class ComPageRefuseRequest extends AlarmComponentPage_Base implements IReroute {

    {
        if( Boolean.FALSE ){
            System.out.println( ImAppFix.class );
        }
    }

    private static final String Page_Refuse = "refuse";

    @Override
    public String getPageName() {
        return Page_Refuse;
    }

    @Override
    public void goPage( final Context context, PageUri pageUri ) {
        // Missing parameter map means nothing to do; returns without feedback.
        Map<String, String> paramMap = pageUri.getParam();
        if( paramMap == null ){
            return;
        }

        String biz = paramMap.get( Key_Biz );
        final String uid = paramMap.get( Key_Uid );
        String remindID = paramMap.get( Key_Remind_ID );

        // Requires biz, uid and remind_id to be non-empty; biz is only checked, never used
        // afterwards.
        if( TextUtils.isEmpty( biz )||TextUtils.isEmpty( uid ) || TextUtils.isEmpty( remindID ) ){
            return;
        }

        // Mirrors the accept page, but refuses the request and consults the black list instead of
        // the white list.
        TMAlarmBusiness.getInstance()
                .getRemindRequestList()
                .getRequestByID( remindID )
                .flatMap( new Func1<IRemindRequest, Observable<Boolean>>() {
                    {
                        if( Boolean.FALSE ){
                            System.out.println( ImAppFix.class );
                        }
                    }

                    @Override
                    public Observable<Boolean> call(IRemindRequest pRequest) {
                        // Refuses only while the request is still UnAuthorize; otherwise emits
                        // false and the chain stops without an error.
                        return pRequest.getAuthStatus().equalsIgnoreCase( RemindAuthStatus.UnAuthorize.getValue() )
                                ? pRequest.refuse() : Observable.just( false );
                    }
                } )
                .flatMap( new Func1<Boolean, Observable<Boolean>>() {
                    {
                        if( Boolean.FALSE ){
                            System.out.println( ImAppFix.class );
                        }
                    }

                    @Override
                    public Observable<Boolean> call(Boolean pBoolean) {
                        // A uid that does not parse as a long throws NumberFormatException, which
                        // ends in onError and a failure toast.
                        return !pBoolean ? Observable.just( false )
                                : TMAlarmBusiness.getInstance().getBlackUserList().isNeedAsk( Long.parseLong( uid ) );
                    }
                } )
                .subscribeOn( ImComExecutor.getInstance().getNetScheduler() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new Subscriber<Boolean>() {
                    {
                        if( Boolean.FALSE ){
                            System.out.println( ImAppFix.class );
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError( Throwable e ) {
                        e.printStackTrace();
                        // Shows the throwable's display message, or the generic dealing-failed
                        // string if there is none.
                        toast( context, e, com.nd.app.factory.goodquestion.R.string.alarm_dealing_failed );
                    }

                    @Override
                    public void onNext( Boolean pBoolean) {
                        // False, from either an already-handled request or no need to ask, ends
                        // silently.
                        if( pBoolean ){
                            //弹框
                            showDialog( context, TMAlarmBusiness.getInstance().getBlackUserList(), Long.parseLong( uid ) );
                        }
                    }
                } );
    }

    private void showDialog( Context pContext, IUserList pUserList, long pUserID ){
        AddBlackWhiteUserDialog dialog = new AddBlackWhiteUserDialog( pContext, pUserList, pUserID );
        dialog.show();
    }
}
