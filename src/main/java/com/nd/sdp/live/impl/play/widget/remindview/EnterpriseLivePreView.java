/*
 * Shows a pre-live notice with a button to book or cancel a booking for one broadcast. init fills
 * in the notice text and asks the appointment service, off the main thread, whether the user has
 * already booked this bid, then sets the button state. The button's text stores that state:
 * onClick compares it with the "subscribed" string to choose between booking and cancelling. It
 * sends the request and applies the server's answer to the button, with a toast for each outcome.
 * The button is disabled while a request is pending.
 */
package com.nd.sdp.live.impl.play.widget.remindview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.list.dao.AppointBroadcastWithJudgeDao;
import com.nd.sdp.live.core.list.dao.MyAppointBroadcastDao;
import com.nd.sdp.live.core.list.dao.resp.AppointBroadcastResp;
import com.nd.sdp.live.core.list.dao.resp.MyAppointBroadcastResp;
import com.nd.sdp.live.core.rbac.RbacFactory;
import com.nd.sdp.live.impl.list.widget.SubscribeBroadcastNoIconToast;
import com.nd.sdp.live.impl.list.widget.SubscribeBroadcastToast;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EnterpriseLivePreView extends LinearLayout implements View.OnClickListener{

    private LayoutInflater mInflater;
    private View coreView;
    private TextView tvText;
    private Button btnSubscribe;

    /**
     * Broadcast id kept from init and sent with each book or cancel request.
     */
    private String bid;
    /**
     * Created on the first click, not in the constructor.
     */
    private AppointBroadcastWithJudgeDao mAppointBroadcastWithJudgeDao;
    private MyAppointBroadcastDao myAppointBroadcastDao = new MyAppointBroadcastDao();

    public EnterpriseLivePreView(Context context) {
        this(context,null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public EnterpriseLivePreView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnterpriseLivePreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mInflater = LayoutInflater.from(context);
        coreView = mInflater.inflate(R.layout.live_layout_reminds_live_pre_notice_enterprise, null);
        tvText = (TextView)coreView.findViewById(R.id.tv_text);
        btnSubscribe = (Button)coreView.findViewById(R.id.btn_subscribe);
        btnSubscribe.setOnClickListener(this);
        addView(coreView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The notice string resource is a format pattern that receives text. The lookup runs on the IO
     * scheduler and its result is handled on the main thread.
     */
    public void init(String text, String bid){
        this.bid = bid;
        tvText.setText(String.format(getContext().getResources().getString(R.string.live_remind_live_pre_notice), text));

        myAppointBroadcastDao.getObservable1(bid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MyAppointBroadcastResp>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(MyAppointBroadcastResp myAppointBroadcastResp) {
                        // A non-empty item list means an appointment for this bid exists, so the
                        // button starts in the subscribed state; a null or empty list gives the
                        // unsubscribed state.
                        if(myAppointBroadcastResp.getItems()!=null && myAppointBroadcastResp.getItems().size()>0){
                            setSubscribeState();
                        }else{
                            setUnsubscribeState();
                        }
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * The subscribed text is what onClick later reads to decide that a tap means cancel.
     */
    private void setSubscribeState(){
        btnSubscribe.setText(R.string.live_list_subscribed);
        btnSubscribe.setTextColor(getResources().getColor(R.color.color7));
        // Visibility depends only on RbacFactory.CLOSE_APPOINT_LIVE: the button is shown when it
        // is true and hidden but still laid out when it is false, in both states.
        if (RbacFactory.CLOSE_APPOINT_LIVE) {
            btnSubscribe.setVisibility(View.VISIBLE);
        } else {
            btnSubscribe.setVisibility(View.INVISIBLE);
        }
    }

    private void setUnsubscribeState(){
        btnSubscribe.setText(R.string.live_list_subscribe);
        btnSubscribe.setTextColor(getResources().getColor(R.color.color3));
        if (RbacFactory.CLOSE_APPOINT_LIVE) {
            btnSubscribe.setVisibility(View.VISIBLE);
        } else {
            btnSubscribe.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_subscribe){
            // Disabled here and re-enabled in both the success and the error handler, so repeated
            // taps cannot send overlapping requests.
            btnSubscribe.setEnabled(false);
            if (mAppointBroadcastWithJudgeDao == null) {
                mAppointBroadcastWithJudgeDao = new AppointBroadcastWithJudgeDao();
            }
            // The button currently reads "subscribed", so this tap cancels; any other text means
            // this tap books.
            boolean isUnsubscribe = getResources().getString(R.string.live_list_subscribed).equals(btnSubscribe.getText().toString());
            // Logs an analytics event whose label depends on whether this tap cancels or books.
            VLCEventDao.onEvent("vlc_live_appoint", isUnsubscribe?"取消预约":"预约");
            mAppointBroadcastWithJudgeDao.getObservable(String.valueOf(bid), isUnsubscribe).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<AppointBroadcastResp>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(AppointBroadcastResp appointBroadcastResp) {
                            // A null response gets a separate "unreachable" toast and leaves the
                            // button's state unchanged; otherwise getStatus() true means the
                            // broadcast is now booked and false means it is not.
                            if(appointBroadcastResp!=null){
                                if(appointBroadcastResp.getStatus()){
                                    SubscribeBroadcastToast.makeSubscribeSuccessShow(getContext());
                                    setSubscribeState();
                                }else{
                                    SubscribeBroadcastToast.makeSubscribeCancelShow(getContext());
                                    setUnsubscribeState();
                                }
                            }else{
                                SubscribeBroadcastNoIconToast.makeSubscribeUnreachShow(getContext(), isUnsubscribe);
                            }
                            btnSubscribe.setEnabled(true);
                        }
                    }, new Action1<Throwable>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(Throwable throwable) {
                            btnSubscribe.setEnabled(true);
                            SubscribeBroadcastNoIconToast.makeSubscribeFailShow(getContext());
                        }
                    });
        }
    }
}
