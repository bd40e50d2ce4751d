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
 * 接受Remind
 *
 * 参数：biz、uid、remind_id
 */
@Keep
@Service( IReroute.class )
public class ComPageAccepRequest extends AlarmComponentPage_Base implements IReroute {

    {
        if( Boolean.FALSE ){
            System.out.println( ImAppFix.class );
        }
    }

    private static final String Page_Accept = "accept";

    @Override
    public String getPageName() {
        return Page_Accept;
    }

    @Override
    public void goPage( final Context context, PageUri pageUri ) {
        // Parameters come from the URI; with no map there is nothing to act on, so the call
        // returns quietly.
        Map<String, String> paramMap = pageUri.getParam();
        if( paramMap == null ){
            return;
        }

        String biz = paramMap.get( Key_Biz );
        final String uid = paramMap.get( Key_Uid );
        final String requestID = paramMap.get( Key_Remind_ID );
        // All three of biz, uid and remind_id must be present and non-empty; otherwise nothing
        // happens and no message is shown. biz is checked but not used further.
        if( TextUtils.isEmpty( biz )||TextUtils.isEmpty( uid ) || TextUtils.isEmpty( requestID ) ){
            return;
        }

        // Chain: look up the request, accept it, then ask whether the sender should be offered for
        // the white list. Each false short-circuits to false.
        TMAlarmBusiness.getInstance()
                .getRemindRequestList()
                .getRequestByID( requestID )
                .flatMap( new Func1<IRemindRequest, Observable<Boolean>>() {
                    {
                        if( Boolean.FALSE ){
                            System.out.println( ImAppFix.class );
                        }
                    }

                    @Override
                    public Observable<Boolean> call(IRemindRequest pRequest) {
                        // Only a request still in the UnAuthorize state is accepted; any other
                        // state yields false, so accepting twice does not repeat the call.
                        return pRequest.getAuthStatus().equalsIgnoreCase( RemindAuthStatus.UnAuthorize.getValue() )
                                ? pRequest.accept() : Observable.just( false );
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
                        // uid must parse as a long; a non-numeric uid throws here and reaches
                        // onError as a failure toast.
                        return !pBoolean ? Observable.just( false )
                                : TMAlarmBusiness.getInstance().getWhiteUserList().isNeedAsk( Long.parseLong( uid ) );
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
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        toast( context, e, com.nd.app.factory.goodquestion.R.string.alarm_dealing_failed );
                    }

                    @Override
                    public void onNext(Boolean pBoolean) {
                        // True means the accept succeeded and the white list says to ask, so the
                        // dialog offers to add this user.
                        if( pBoolean ){
                            //弹框
                            showDialog( context, TMAlarmBusiness.getInstance().getWhiteUserList(), Long.parseLong( uid ) );
                        }
                    }
                } );
    }

    /**
     * Same dialog type as the refuse path; the list passed in decides whether it adds to the white
     * or black list.
     */
    private void showDialog( Context pContext, IUserList pUserList, long pUserID ){
        AddBlackWhiteUserDialog dialog = new AddBlackWhiteUserDialog( pContext, pUserList, pUserID );
        dialog.show();
    }
}
